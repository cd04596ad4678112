/*
 * Implements Protobuf by hand, so a descriptor can carry a tag without a real annotation. The
 * reported encoding is always DEFAULT. equals compares member by member with any Protobuf, and
 * hashCode mixes the tag and encoding with fixed constants.
 */
package protobuf;

public final class ProtobufAnnotation
implements Protobuf {
    public final int tagNumber;

    public ProtobufAnnotation(int i) {
        this.tagNumber = i;
    }

    public final Class annotationType() {
        return Protobuf.class;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Protobuf)) {
            return false;
        }
        Protobuf protobuf = (Protobuf)object;
        int n = this.tagNumber;
        // Equal to any Protobuf, including a reflected annotation, that has the same tag and
        // DEFAULT encoding.
        if (n == protobuf.tag() && IntEncoding.DEFAULT.equals(protobuf.intEncoding())) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Uses the same two members as equals, so equal instances of this class get equal hashes.
        return (this.tagNumber ^ 14552422) + (IntEncoding.DEFAULT.hashCode() ^ 2041407134);
    }

    public final IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    public final int tag() {
        return this.tagNumber;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("@com.google.firebase.encoders.proto.Protobuf(tag=");
        stringBuilder.append(this.tagNumber);
        stringBuilder.append("intEncoding=");
        stringBuilder.append(IntEncoding.DEFAULT);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
