/*
 * Returns the one shared XtreamCategorySerializer instance whenever serializer() is called.
 */
package xtream;

import tf.KSerializer;

public final class XtreamCategoryCompanion {
   public final KSerializer serializer() {
      return XtreamCategorySerializer.INSTANCE;
   }
}
