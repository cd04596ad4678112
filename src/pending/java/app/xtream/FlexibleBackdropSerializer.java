package app.xtream;

import java.util.List;

public final class FlexibleBackdropSerializer implements lh.c_2 {
  public static final FlexibleBackdropSerializer INSTANCE = new FlexibleBackdropSerializer();

  public static final ph.f1_2 descriptor =
      lg.a_2.c("FlexibleBackdrop", nh.d_2.r);

  @Override
  public nh.e_2 getDescriptor() {
    return descriptor;
  }

  // Accepts a JSON primitive or an array whose element is taken as the value.
  @Override
  public Object deserialize(oh.d_2 decoder) {
    // Any exception yields null, so one malformed field does not fail the enclosing parse.
    try {
      var jsonDecoder = (decoder instanceof qh.l_2) ? (qh.l_2) decoder : null;
      if (jsonDecoder == null) {
        // Decoders that are not JSON must supply a plain string.
        return decoder.decodeString();
      }
      var element = jsonDecoder.a();

      return switch (element) {
        case qh.d0_2 p -> qh.o_2.b(p);
        case qh.f_2 a -> {
          var first = (qh.n_2) nf.n_2.t0((List) a);
          // A null element taken from the array yields null.
          yield first != null ? qh.o_2.b(qh.o_2.d(first)) : null;
        }
        // Objects and any other element kind yield null.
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
