package app.xtream;

public final class FlexibleIntSerializer implements lh.c_2 {
  public static final FlexibleIntSerializer INSTANCE = new FlexibleIntSerializer();

  public static final ph.f1_2 descriptor =
      lg.a_2.c("FlexibleInt", nh.d_2.o);

  @Override
  public nh.e_2 getDescriptor() {
    return descriptor;
  }

  @Override
  public Object deserialize(oh.d_2 decoder) {
    // Failures decode to null instead of aborting the enclosing object.
    try {
      var jsonDecoder = (decoder instanceof qh.l_2) ? (qh.l_2) decoder : null;
      if (jsonDecoder == null) {
        // Outside JSON the value must be a real int.
        return decoder.decodeInt();
      }
      var element = jsonDecoder.a();

      return switch (element) {
        // Only primitives are accepted; arrays and objects become null.
        case qh.d0_2 p -> qh.o_2.c(p);
        default -> null;
      };
    }
    catch (Exception e) { return null; }
  }

  @Override
  public void serialize(oh.e_2 encoder, Object obj) {
    Integer value = (Integer) obj;
    if (value != null) {
      encoder.n(value);
    }
    else {
      encoder.f();
    }
  }

}
