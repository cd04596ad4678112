/*
 * Zero-argument action that either toggles a selected index in a state holder (classId 0 and 1) or
 * runs a click action unless the index falls in the skipped range (any other classId).
 * $selectedIndexState$inlined holds a w0.z0_2 in the first case and an he.a_2 in the second.
 */
package app.home3;

public final class ToggleSelection implements he.a_2 {
    public final int classId;
    public final Object $selectedIndexState$inlined;
    public final int $this_toggleSelectedIndex;

    public ToggleSelection(int i, Object obj, int i2) {
        this.classId = i2;
        this.$this_toggleSelectedIndex = i;
        this.$selectedIndexState$inlined = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                w0.z0_2 mutableState = (w0.z0_2) this.$selectedIndexState$inlined;
                Integer num = (Integer) mutableState.getValue();
                int i = this.$this_toggleSelectedIndex;
                // Choosing the already selected index clears it, and any other index is selected.
                // For example, with index 3, a state of 3 becomes null, while null or 5 becomes 3.
                if (num == null || num.intValue() != i) {
                    num = Integer.valueOf(i);
                } else {
                    num = null;
                }
                mutableState.setValue(num);
                return sd.b0_2.a;
            case 1:
                w0.z0_2 mutableState2 = (w0.z0_2) this.$selectedIndexState$inlined;
                Integer num2 = (Integer) mutableState2.getValue();
                int i2 = this.$this_toggleSelectedIndex;
                if (num2 == null || num2.intValue() != i2) {
                    num2 = Integer.valueOf(i2);
                } else {
                    num2 = null;
                }
                mutableState2.setValue(num2);
                return sd.b0_2.a;
            default:
                he.a_2 clickAction = (he.a_2) this.$selectedIndexState$inlined;
                int i3 = this.$this_toggleSelectedIndex;
                // indices 6 to 8 don't run the action
                if (6 <= i3 && i3 < 9) {
                    return sd.b0_2.a;
                }
                // For example, index 5 or 9 runs the action, while 6, 7 and 8 return at once.
                clickAction.invoke();
                return sd.b0_2.a;
        }
    }
}
