package unnamed;

import androidx.annotation.RestrictTo;
import androidx.window.layout.WindowInfoTracker;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ResultTransformer2 {

    /**
     * Maps one result to a non-null result of the same type.
     */
    @NotNull
    WindowInfoTracker process(@NotNull WindowInfoTracker input);
}
