/*
 * Returns the one shared XtreamVodSerializer instance whenever serializer() is called.
 */
package xtream;

import tf.KSerializer;

public final class XtreamVodCompanion {
   public final KSerializer serializer() {
      return XtreamVodSerializer.INSTANCE;
   }
}
