/*
 * Checks ActivityFilter under Robolectric against a live activity and against an explicit intent.
 * A filter is a ComponentName pattern, in which "*" works as a trailing wildcard, plus an optional
 * action.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityFilterTest {
    @Test
    fun activitiesAndIntentsMatchByComponentWithWildcardAndAction() {
        // The activity gets action app.VIEW, so its own intent supplies the action that the
        // filters below compare against.
        val activity = Robolectric.buildActivity(Activity::class.java, Intent("app.VIEW")).get()
        val pkg = activity.packageName
        // A null action matches any action, and "*" as the class name matches every class in the
        // activity's package.
        assertTrue(ActivityFilter(ComponentName(pkg, "*"), null).matchesActivity(activity))
        assertTrue(ActivityFilter(ComponentName(pkg, "android.app.*"), "app.VIEW").matchesActivity(activity))
        // The class name matches but app.EDIT differs from app.VIEW, so the filter fails: both
        // parts must match.
        assertFalse(ActivityFilter(ComponentName(pkg, "android.app.Activity"), "app.EDIT").matchesActivity(activity))
        assertFalse(ActivityFilter(ComponentName("other.pkg", "*"), null).matchesActivity(activity))

        val intent = Intent("app.VIEW").setComponent(ComponentName("com.x", "com.x.Main"))
        assertTrue(ActivityFilter(ComponentName("com.x", "com.x.Main"), "app.VIEW").matchesIntent(intent))
        // "com.*" covers the package com.x, and "*" covers any class in it.
        assertTrue(ActivityFilter(ComponentName("com.*", "*"), null).matchesIntent(intent))
        assertFalse(ActivityFilter(ComponentName("com.x", "com.x.Other"), null).matchesIntent(intent))
        assertFalse(ActivityFilter(ComponentName("com.x", "*"), "app.EDIT").matchesIntent(intent))

        // A "*" in the middle of a package name is rejected when the filter is built, not when it
        // is matched.
        assertThrows(IllegalArgumentException::class.java) { ActivityFilter(ComponentName("com.*.x", "*"), null) }
    }
}
