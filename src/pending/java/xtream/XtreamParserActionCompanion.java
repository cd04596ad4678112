/*
 * Returns the one shared XtreamParserActionSerializer instance whenever serializer() is called.
 */
package xtream;

import tf.KSerializer;

public final class XtreamParserActionCompanion {
   public final KSerializer serializer() {
      return XtreamParserActionSerializer.INSTANCE;
   }
}
