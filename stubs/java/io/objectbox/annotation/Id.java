// Stand-in for ObjectBox 1.x (io.objectbox): marks the id field; an assignable id is kept as put.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Id {
    boolean assignable() default false;
}
