/*
 * Decoding contract: read an object from a Decoder and expose the SerialDescriptor that describes
 * it.
 */
package lh;

import nh.SerialDescriptor;
import oh.Decoder;

public interface b_2 {
    Object deserialize(Decoder decoder);

    SerialDescriptor getDescriptor();
}
