/*
 * Annotation kept at runtime that names a class in with; the default is c_2.
 */
package lh;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface j_2 {

    Class with() default c_2.class;
}
