/*
 * Pairs an activity component (package and class name) with an optional intent action, and tests
 * activities or intents against both. Each constructor hands the component's names to the shared
 * ActivityFilterMatcher instance. That matcher then does the component check in matchesActivity
 * and matchesIntent. The action is compared only after that check passes, and equality and hashing
 * cover both fields.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityFilter {
    @NotNull
    public final ActivityComponentInfo componentInfo;
    @Nullable
    public final String intentAction;

    public ActivityFilter(@NotNull ComponentName componentName, @Nullable String intentAction) {
        this(new ActivityComponentInfo(componentName), intentAction);
    }

    public ActivityFilter(@NotNull ActivityComponentInfo componentInfo, @Nullable String intentAction) {
        this.componentInfo = componentInfo;
        this.intentAction = intentAction;
        // Registration runs on every construction, so two equal filters pass the same names to the
        // matcher twice.
        ActivityFilterMatcher.INSTANCE.register(componentInfo.getPackageName(), componentInfo.getClassName());
    }

    @NotNull
    public final ActivityComponentInfo getComponentInfo() {
        return componentInfo;
    }

    @NotNull
    public final ComponentName getComponentName() {
        // A fresh ComponentName is built from the stored names on each call instead of being kept.
        return new ComponentName(componentInfo.getPackageName(), componentInfo.getClassName());
    }

    @Nullable
    public final String getIntentAction() {
        return intentAction;
    }

    public final boolean matchesActivity(@NotNull Activity activity) {
        if (!ActivityFilterMatcher.INSTANCE.matchesActivity(activity, componentInfo)) {
            return false;
        }
        // A null filter action accepts any action, even when the activity has no intent.
        if (intentAction == null) {
            return true;
        }
        Intent intent = activity.getIntent();
        // The filter action is non-null here, so an activity whose intent is null is compared
        // against null and yields false.
        return Intrinsics.areEqual(intentAction, intent != null ? intent.getAction() : null);
    }

    public final boolean matchesIntent(@NotNull Intent intent) {
        // Follows the same order as matchesActivity: the component check comes first, then a null
        // filter action accepts everything, and otherwise the action must be an exact match. For
        // example, a filter action "VIEW" against an intent with no action gives false.
        return !ActivityFilterMatcher.INSTANCE.matchesIntent(intent, componentInfo)
                ? false
                : intentAction == null
                || Intrinsics.areEqual(intentAction, intent.getAction());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ActivityFilter
                && Intrinsics.areEqual(componentInfo, ((ActivityFilter) obj).componentInfo)
                && Intrinsics.areEqual(intentAction, ((ActivityFilter) obj).intentAction);
    }

    @Override
    public int hashCode() {
        // The result is 31 times the component hash plus the action hash, and a null action adds
        // 0, matching equals treating two null actions as equal.
        int result = componentInfo.hashCode() * 31;
        if (intentAction != null) {
            result += intentAction.hashCode();
        }
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "ActivityFilter(componentName=" + componentInfo + ", intentAction=" + intentAction + ")";
    }
}
