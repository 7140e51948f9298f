package unnamed;

import androidx.annotation.RestrictTo;
import androidx.window.layout.WindowInfoTracker;

import org.jetbrains.annotations.NotNull;

/**
 * Lint flags callers outside the library group; an implementation may return the given tracker or
 * a new one.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface WindowInfoTrackerDecorator {

    /**
     * Returns a WindowInfoTracker that wraps or replaces the given one.
     */
    @NotNull
    WindowInfoTracker decorate(@NotNull WindowInfoTracker tracker);
}
