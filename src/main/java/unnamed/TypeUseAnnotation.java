package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * With source retention the annotation is dropped at compile time and cannot be seen by reflection
 * at run time.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE})
@RetentionSpec(RetentionKind.SOURCE)
@TargetSpec(allowedTargets = TargetKind.TYPE)
public @interface TypeUseAnnotation {
}
