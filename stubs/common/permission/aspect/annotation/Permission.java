package common.permission.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for a permission aspect's marker (common.permission.aspect, the maker's own aspect library, which no
 * registry serves): names the permissions that the marked method needs. The checks that the
 * aspect weaves in are already in the calling code, so the marker only records them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    String[] permissions();
}
