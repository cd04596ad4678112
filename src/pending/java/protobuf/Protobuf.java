package protobuf;

/**
 * Gives a field its protobuf tag number and its integer encoding, which is plain by default.
 */
public @interface Protobuf {
    public IntEncoding intEncoding() default IntEncoding.DEFAULT;
    public int tag();
}
