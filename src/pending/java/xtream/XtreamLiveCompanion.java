/*
 * Returns the one shared XtreamLiveSerializer instance whenever serializer() is called.
 */
package xtream;

import tf.KSerializer;

public final class XtreamLiveCompanion {
   public final KSerializer serializer() {
      return XtreamLiveSerializer.INSTANCE;
   }
}
