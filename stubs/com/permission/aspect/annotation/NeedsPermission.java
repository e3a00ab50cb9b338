package com.permission.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for a permission aspect's marker (com.permission.aspect, the maker's own aspect library,
 * which no registry serves): names the permissions that the marked method needs. The check that the
 * aspect weaves in is already in the calling code, so the marker only records them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NeedsPermission {
    String[] permissions();
}
