/*
 * Holds a list of activities together with an empty flag, both supplied by the caller. The flag is
 * stored as given rather than computed from the list, so the two can disagree. Equality and
 * hashing combine both fields.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.RestrictTo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ActivityStack {
    @NotNull
    public final List<Activity> activities;
    public final boolean empty;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ActivityStack(@NotNull List<? extends Activity> activitiesInProcess, boolean isEmpty) {
        // This is a cast, not a copy, so later changes to the caller's list show through this
        // object.
        this.activities = (List<Activity>) activitiesInProcess;
        this.empty = isEmpty;
    }

    public final boolean containsActivity(@NotNull Activity activity) {
        return activities.contains(activity);
    }

    @NotNull
    public final List<Activity> getActivities() {
        return activities;
    }

    public final boolean isEmpty() {
        return empty;
    }

    @NotNull
    @Override
    public String toString() {
        return "ActivityStack{activitiesInProcess=" + activities + ", isEmpty=" + empty + "}";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityStack)) {
            return false;
        }
        return Intrinsics.areEqual(activities, ((ActivityStack) obj).activities)
                && empty == ((ActivityStack) obj).empty;
    }

    @Override
    public int hashCode() {
        // Combines the list hash with the flag, so stacks with equal lists but different flags
        // hash differently.
        return activities.hashCode() * 31 + Boolean.hashCode(empty);
    }
}
