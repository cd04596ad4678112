package app.xtream;

public final class FlexibleStringSerializer implements lh.c_2 {
  public static final FlexibleStringSerializer INSTANCE = new FlexibleStringSerializer();

  public static final ph.f1_2 descriptor =
      lg.a_2.c("FlexibleString", nh.d_2.r);

  @Override
  public nh.e_2 getDescriptor() {
    return descriptor;
  }

  // Integer primitives are written back as their decimal text, other primitives as their content.
  @Override
  public Object deserialize(oh.d_2 decoder) {
    try {
      var jsonDecoder = (decoder instanceof qh.l_2) ? (qh.l_2) decoder : null;
      if (jsonDecoder == null) {
        return decoder.decodeString();
      }
      var element = jsonDecoder.a();

      return switch (element) {
        case qh.d0_2 p -> {
          Integer aVoid = qh.o_2.c(p);
          yield aVoid != null ? aVoid.toString() : p.b();
        }
        default -> null;
      };
    }
    catch (Exception e) { return null; }
  }

  @Override
  public void serialize(oh.e_2 encoder, Object obj) {
    String value = (String) obj;
    if (value != null) {
      encoder.o(value);
    }
    else {
      encoder.f();
    }
  }

}
