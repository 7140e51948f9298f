/*
 * Checks that Robolectric, following the manifest, creates the app's own MainApplication, attaches
 * its base context, and resolves its resources, shown by a non-empty app_name.
 */
package com.braratix.translation

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    @Test
    fun manifestStartsMainApplicationThroughAttachBaseContext() {
        val app = RuntimeEnvironment.getApplication()
        // The message names the actual class, so a failure shows which Application was created
        // instead.
        assertTrue("application is ${app.javaClass}", app is MainApplication)
        assertNotNull(app.baseContext)
        assertTrue(app.getString(R.string.app_name).isNotEmpty())
    }
}
