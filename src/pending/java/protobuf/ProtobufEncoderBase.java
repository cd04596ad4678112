/*
 * Gives subclasses of this abstract va.a_2 base a shared wa.a_2 constant, built with 2.
 */
package protobuf;

public abstract class ProtobufEncoderBase
implements va.a_2 {
    public static final wa.a_2 DEFAULT_TYPE;
    static {
        DEFAULT_TYPE = new wa.a_2(2);
    }
}
