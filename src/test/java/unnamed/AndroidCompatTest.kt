/*
 * Exercises small compatibility helpers under Robolectric: the user-unlocked check,
 * MaterialElevationScale's paired scale and fade providers, TransitionCompat's ghost views and
 * StartupLogger. Each test stands alone and reads its results through Robolectric shadows.
 */
package unnamed

import android.animation.AnimatorSet
import android.app.Activity
import android.os.UserManager
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.transition.FadeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AndroidCompatTest {
    @Test
    fun userUnlockedStateIsRead() {
        val context = RuntimeEnvironment.getApplication()
        // Robolectric reports the user as unlocked by default. The shadow then flips that state,
        // which shows the helper reads it live rather than caching it.
        assertTrue(UserManagerCompat.isUserUnlocked(context))
        shadowOf(context.getSystemService(UserManager::class.java)).setUserUnlocked(false)
        assertFalse(UserManagerCompat.isUserUnlocked(context))
    }

    @Test
    fun elevationScaleScalesAndFadesTogether() {
        val transition = MaterialElevationScale(true)
        // The growing flag given to the constructor is passed through to the primary scale
        // provider.
        assertTrue(transition.isGrowing && transition.primaryAnimatorProvider.isGrowing)
        // 0.85 is both the end scale of the outgoing view and the start scale of the incoming one,
        // so the two halves of the transition mirror each other.
        assertEquals(0.85f, transition.primaryAnimatorProvider.outgoingEndScale)
        assertEquals(0.85f, transition.primaryAnimatorProvider.incomingStartScale)
        assertTrue(transition.secondaryAnimatorProvider is FadeProvider)
        val root = FrameLayout(RuntimeEnvironment.getApplication())
        val view = View(root.context).also { root.addView(it) }
        // onAppear combines the scale animator and the fade animator into one AnimatorSet, hence
        // exactly two child animations.
        assertEquals(2, (transition.onAppear(root, view, null, null) as AnimatorSet).childAnimations.size)
        assertFalse(MaterialElevationScale(false).primaryAnimatorProvider.isGrowing)
    }

    @Test
    fun ghostViewIsAddedToTheRootAndRemoved() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val view = View(activity).also { root.addView(it, 40, 30) }
        activity.setContentView(root)
        // The ghost is attached under the root and recorded on the view under the transition
        // library's ghost_view tag; removeGhost undoes both.
        val ghost = TransitionCompat.addGhost(view, root, null)
        assertNotNull(ghost!!.parent)
        assertSame(ghost, view.getTag(androidx.transition.R.id.ghost_view))
        TransitionCompat.removeGhost(view)
        assertNull(ghost.parent)
        assertNull(view.getTag(androidx.transition.R.id.ghost_view))
    }

    @Test
    fun startupLoggerWritesToTheLog() {
        val failure = IllegalStateException("no initializer")
        StartupLogger.logError("init failed", failure)
        // single() fails if the logger wrote anything other than exactly one entry under TAG.
        val entry = ShadowLog.getLogsForTag(StartupLogger.TAG).single()
        assertEquals(listOf(Log.ERROR, "init failed", failure), listOf(entry.type, entry.msg, entry.throwable))
    }
}
