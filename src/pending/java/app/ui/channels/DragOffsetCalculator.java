/*
 * Computes how far an item sits from the fixed maxOffset anchor. It returns zero when the enabled
 * flag is false or when the gap is smaller than 2 either way.
 */
package app.ui.channels;

import app.iptv.OffsetFunction;
import app.slots.SettableValue;

public final class DragOffsetCalculator implements OffsetFunction {
    public final SettableValue enabled;
    public final float maxOffset;

    public DragOffsetCalculator(SettableValue enabled, float maxOffset) {
        this.enabled = enabled;
        this.maxOffset = maxOffset;
    }

    @Override
    public final float offsetFor(float offset, float size, float containerSize) {
        if (!((Boolean) this.enabled.getValue()).booleanValue()) {
            return 0.0f;
        }
        float maxOffset = this.maxOffset;
        // The containerSize term is multiplied by zero, so the anchor is just maxOffset. Example:
        // offset 10 and maxOffset 4 give 6, while offset 5 gives 1, which is then reported as 0.
        float distance = offset - ((containerSize - maxOffset) * 0.0f + maxOffset);
        // distances under 2 are treated as already in place
        if (!(Math.abs(distance) < 2.0f)) {
            return distance;
        }
        return 0.0f;
    }
}
