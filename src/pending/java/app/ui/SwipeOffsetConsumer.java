/*
 * Returns offset minus anchor as the distance to move, but 0 while the Boolean state holds false.
 */
package app.ui;

public final class SwipeOffsetConsumer implements w.c_2 {
    public final w0.z0_2 enabled;
    public final float anchor;

    public SwipeOffsetConsumer(w0.z0_2 enabled, float anchor) {
        this.enabled = enabled;
        this.anchor = anchor;
    }

    @Override
    public final float a(float offset, float size, float containerSize) {
        if (!((Boolean) this.enabled.getValue()).booleanValue()) {
            return 0.0f;
        }
        float anchor = this.anchor;
        // The factor of 0 makes spread 0 for finite sizes, so delta is offset minus anchor, e.g.
        // anchor 16 with offset 50 gives 34, and offset 17 gives 1, which becomes 0.
        float spread = (size - anchor) * 0.0f;
        // Distance that brings the item's start to the anchor; tiny distances are ignored.
        float delta = offset - (spread + anchor);
        if (Math.abs(delta) < 2.0f) {
            delta = 0.0f;
        }
        return delta;
    }
}
