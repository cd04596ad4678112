package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Annotation type declaration
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {

}
