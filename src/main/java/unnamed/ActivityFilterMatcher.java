package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Component matching for {@link ActivityFilter}, done by androidx.window's public
 * {@link androidx.window.embedding.ActivityFilter} (its checks of wildcard names and its matching),
 * given the component alone: ActivityFilter checks the action itself.
 */
public final class ActivityFilterMatcher {
    public static final ActivityFilterMatcher INSTANCE = new ActivityFilterMatcher();

    private ActivityFilterMatcher() {
    }

    /** Throws IllegalArgumentException when a name is empty or holds a wildcard anywhere but at its end. */
    public void register(@NonNull String packageName, @NonNull String className) {
        // The filter is built and dropped; only the checks in its constructor matter.
        windowFilter(packageName, className);
    }

    public boolean matchesActivity(@NonNull Activity activity, @NonNull ActivityComponentInfo componentInfo) {
        // A new androidx filter is built per call.
        return windowFilter(componentInfo.getPackageName(), componentInfo.getClassName()).matchesActivity(activity);
    }

    public boolean matchesIntent(@NonNull Intent intent, @NonNull ActivityComponentInfo componentInfo) {
        return windowFilter(componentInfo.getPackageName(), componentInfo.getClassName()).matchesIntent(intent);
    }

    private static androidx.window.embedding.ActivityFilter windowFilter(String packageName, String className) {
        // The null action makes the androidx filter match the component only.
        return new androidx.window.embedding.ActivityFilter(new ComponentName(packageName, className), null);
    }
}
