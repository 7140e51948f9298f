package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import unnamed.ReportHelper.AdPosition

object SingleReceiverEventBus {
    /**
     * Conflated: trySend never fails for lack of space (a newer event replaces one not yet
     * received); it fails only once the channel is closed.
     */
    val events: Channel<AdPosition> = Channel(Channel.CONFLATED)
    val observing = AtomicBoolean(false)

    fun observe(
        owner: LifecycleOwner,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        onEvent: (AdPosition) -> Unit
    ) {
        // Set before launching, so a send right after observe() is accepted even before collection
        // starts.
        observing.set(true)
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(minActiveState) {
                for (event in events) {
                    onEvent(event)
                }
            }
        }.invokeOnCompletion { observing.set(false) }
    }

    fun sendSafely(
        owner: LifecycleOwner,
        event: AdPosition,
        onFinished: (Boolean) -> Unit = {}
    ) {
        owner.lifecycleScope.launch {
            onFinished(tryPost(event))
        }
    }

    // Only delivers while an observer is active.
    private fun tryPost(event: AdPosition): Boolean {
        // With no observer the event is dropped and false is reported, rather than buffered.
        return observing.get() && events.trySend(event).isSuccess
    }
}
