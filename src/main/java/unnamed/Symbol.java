package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An instance is meant to be compared by identity in castUnlessSelf, so two instances with the
 * same label are still distinct markers.
 */
public final class Symbol {
    /**
     * Read only by toString; castUnlessSelf compares the instance, never the label.
     */
    @NotNull
    @JvmField
    public final String label;

    /**
     * equals is not overridden, so two symbols are equal only when they are the same instance.
     */
    public Symbol(@NotNull String label) {
        this.label = label;
    }

    // This instance serves as a marker: passing it yields null, anything else is returned as the expected type.
    public final <T> T castUnlessSelf(@Nullable Object other) {
        // The cast is unchecked, so a wrong type fails only later, where the caller uses the
        // result. A null argument also returns null.
        return other == this ? null : (T) other;
    }

    @NotNull
    @Override
    public String toString() {
        // A label of "x" prints as "<x>".
        return "<" + this.label + ">";
    }
}
