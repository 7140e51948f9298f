package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * Base of the cold-start splash screens: they show their ad themselves, so SplashAdManager starts
 * no hot splash over them and always lets them show.
 */
abstract class ColdSplashActivity : FragmentActivity()
