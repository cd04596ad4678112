/*
 * Returns the one shared XtreamParserSerializer instance whenever serializer() is called.
 */
package xtream;

import tf.KSerializer;

public final class XtreamParserCompanion {
   public final KSerializer serializer() {
      return XtreamParserSerializer.INSTANCE;
   }
}
