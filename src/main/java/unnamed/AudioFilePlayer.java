package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.youdao.audio.player.AudioPlayerConfig;
import com.youdao.audio.player.AudioWavFilePlayer;
import com.youdao.audio.wav.WavFileReader;

import java.io.File;
import java.io.IOException;

/**
 * Plays a WAV file through the audio layer's AudioWavFilePlayer, with the track set up from the
 * file's own header. play throws when the file is missing or not a WAV.
 */
public class AudioFilePlayer {
    private AudioWavFilePlayer player;
    private boolean playing;

    /**
     * play and stop share the lock, so a stop cannot land between building and starting a player.
     */
    public synchronized void play(String path) throws IOException {
        // Ends the current playback before the file is checked.
        stop();
        WavFileReader reader = new WavFileReader();
        reader.openFile(path);
        // The reader is opened only for the header; AudioWavFilePlayer reads the file itself.
        reader.closeFile();
        AudioPlayerConfig config = new AudioPlayerConfig(AudioManager.STREAM_MUSIC, reader.getSampleRate(),
                reader.getNumChannels() == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                reader.getBitsPerSample() == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT,
                AudioTrack.MODE_STREAM);
        // The old player is released even when it was already stopped, before it is replaced.
        if (player != null) {
            player.release();
        }
        player = new AudioWavFilePlayer(config, new File(path));
        player.start();
        playing = true;
    }

    public synchronized void stop() {
        if (player != null && playing) {
            player.stop();
            playing = false;
        }
    }
}
