/*
 * Holds a ComponentName's two names as a value. Equality and hashCode both use the two names, so
 * equal filters collapse in sets and as map keys.
 */
package unnamed;

import android.content.ComponentName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The package and class names of an activity filter; either may end in the wildcard "*". */
public final class ActivityComponentInfo {
    private final String packageName;
    private final String className;

    /**
     * Only the two names are kept; the ComponentName is not consulted again.
     */
    public ActivityComponentInfo(@NonNull ComponentName componentName) {
        this.packageName = componentName.getPackageName();
        this.className = componentName.getClassName();
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    @NonNull
    public String getClassName() {
        return className;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof is false for null, so equals(null) is false.
        return obj instanceof ActivityComponentInfo
                && packageName.equals(((ActivityComponentInfo) obj).packageName)
                && className.equals(((ActivityComponentInfo) obj).className);
    }

    @Override
    public int hashCode() {
        // Package hash times 31 plus class hash, so it agrees with equals.
        return packageName.hashCode() * 31 + className.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        // The class name comes first here, unlike the constructor's order.
        return "ClassName: " + className + ", PackageName: " + packageName;
    }
}
