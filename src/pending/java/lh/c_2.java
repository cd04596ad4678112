/*
 * Adds serialize to b_2, so one object both encodes and decodes.
 */
package lh;

import oh.Encoder;

public interface c_2 extends b_2 {
    void serialize(Encoder encoder, Object value);
}
