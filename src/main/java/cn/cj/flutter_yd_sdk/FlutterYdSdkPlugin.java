/*
 * Connects Flutter to a native voice recognizer and a realtime translator, both created once per
 * plugin instance. Engine attachment registers the plugin twice: on a plain method channel that
 * only answers getPlatformVersion, and as the HostApi handler that Messages dispatches typed calls
 * to. It also creates a TranslateApi on the same messenger, which is passed to the translator so
 * results can flow back to Dart. Activity attachment supplies the context, lifecycle and activity
 * the calls depend on, and a full activity detach releases both engines and clears that state, so
 * calls made outside an attached activity see null references.
 */
package cn.cj.flutter_yd_sdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterYdSdkPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, Messages.HostApi {
    public MethodChannel channel;
    public final RealtimeTranslator realtimeTranslator = new RealtimeTranslator();
    public final VoiceRecognizer voiceRecognizer = new VoiceRecognizer();
    public Context context;
    public Lifecycle lifecycle;
    public Activity activity;
    public Messages.TranslateApi flutterApi;

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Any other method name gets notImplemented, which the Dart side reports as a
        // MissingPluginException.
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        Activity activity = binding.getActivity();
        // The cast requires the host activity to implement LifecycleOwner; any other activity
        // throws ClassCastException here.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
        // context holds the application context, while activity keeps the Activity itself, which
        // startRealtimeTranslate passes to the translator.
        context = activity.getApplicationContext();
        lifecycle = lifecycleOwner.getLifecycle();
        this.activity = activity;
    }

    /**
     * Nothing is released here, unlike onDetachedFromActivity, so both engines keep running across
     * a configuration change until the reattach refreshes the references.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onDetachedFromActivity() {
        // Both engines are released before the references are cleared; later calls that read
        // context pass null to them.
        realtimeTranslator.release();
        voiceRecognizer.release();
        context = null;
        lifecycle = null;
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_yd_sdk");
        channel.setMethodCallHandler(this);
        // flutterApi shares the engine messenger, so startRealtimeTranslate can hand it to the
        // translator for pushing results to Dart.
        flutterApi = new Messages.TranslateApi(flutterPluginBinding.getBinaryMessenger());
        Messages.HostApi.setUp(flutterPluginBinding.getBinaryMessenger(), this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        // Passing null unregisters every HostApi channel that onAttachedToEngine set up.
        Messages.HostApi.setUp(binding.getBinaryMessenger(), null);
        flutterApi = null;
    }

    @Override
    public void prepareVoiceRecognize(@NonNull Messages.Result<Boolean> result) {
        // init runs before start. Success is sent as soon as start returns.
        voiceRecognizer.init(context, "YOUR_APP_KEY");
        voiceRecognizer.start(context);
        result.success(true);
    }

    @Override
    public void cancelVoiceRecognize(@NonNull Messages.Result<Boolean> result) {
        voiceRecognizer.stop();
        result.success(true);
    }

    @Override
    public void completeVoiceRecognize(@NonNull Messages.RecognizeRequest msg, @NonNull Messages.Result<Messages.RecognizeResult> result) {
        // This method does not reply itself; the recognizer receives result and must answer Dart
        // through it.
        voiceRecognizer.stopAndRecognize(msg,result);
    }

    @Override
    public void startRealtimeTranslate(@NonNull Messages.RealtimeTranslateRequest msg, @NonNull Messages.Result<Boolean> result) {
        // Without an attached activity the call answers false rather than an error, and nothing is
        // started.
        if (activity == null) {
            result.success(false);
            return;
        }

        // audioSource arrives as a Long and is narrowed with intValue; speakerName and speakerId
        // may be null.
        realtimeTranslator.init(
                activity, msg.getAudioSource().intValue(),msg.getSpeakerName(),msg.getSpeakerId(),
                "YOUR_APP_KEY", "stream");
        realtimeTranslator.start(msg.getFromLanguageCode(), msg.getToLanguageCode(), flutterApi);
        result.success(true);
    }

    @Override
    public void stopRealtimeTranslate(@NonNull Messages.Result<Boolean> result) {
        // stop runs before release, and success is sent once both have returned.
        realtimeTranslator.stop();
        realtimeTranslator.release();
        result.success(true);
    }

    @Override
    public void controllerPlayer(@NonNull Long msg) {
        // The Messages handler replies null once this returns, or an error list if it throws.
        realtimeTranslator.playTestAudio(context,msg.intValue());
    }
}
