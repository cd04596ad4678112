/*
 * Serializes XtreamParserAction as a bare string. The inline-class descriptor holds a single
 * element, path, so encoding and decoding read or write only that string with no surrounding
 * structure.
 */
package xtream;

import tf.KSerializer;
import vf.SerialDescriptor;
import wf.Decoder;
import wf.Encoder;
import xf.GeneratedSerializer;
import xf.InlineClassDescriptor;
import xf.StringSerializer;

public final class XtreamParserActionSerializer implements GeneratedSerializer {
   public static final XtreamParserActionSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      XtreamParserActionSerializer instance = new XtreamParserActionSerializer();
      INSTANCE = instance;
      // An inline descriptor with one String element lets formats treat the wrapper as its
      // underlying string. That is why childSerializers lists only the string serializer.
      InlineClassDescriptor inlineDescriptor = new InlineClassDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamParser.Action", instance);
      inlineDescriptor.addElement("path", false);
      descriptor = inlineDescriptor;
   }

   @Override
   public KSerializer[] childSerializers() {
      return new KSerializer[]{StringSerializer.INSTANCE};
   }

   @Override
   public Object deserialize(Decoder decoder) {
      // decodeInline returns a decoder for the wrapped value. Reading its string and wrapping it
      // in a new XtreamParserAction mirrors serialize step for step.
      String path = decoder.decodeInline(this.getDescriptor()).decodeString();
      return new XtreamParserAction(path);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      String path = ((XtreamParserAction)value).path;
      encoder.encodeInline(this.getDescriptor()).encodeString(path);
   }

   @Override
   public KSerializer[] typeParametersSerializers() {
      return xf.b1_2.b;
   }
}
