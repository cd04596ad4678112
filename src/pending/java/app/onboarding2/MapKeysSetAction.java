/*
 * Acts as a no-argument click action that replaces the Set held by one state with a result
 * combining it with every key of a map. When add is true the new value comes from nf.e0_2.X, and
 * otherwise from nf.e0_2.Z. The map's values are never read. All six classId branches run the same
 * code, so the id does not change the result.
 */
package app.onboarding2;

import java.util.Map;
import java.util.Set;

public final class MapKeysSetAction implements ag.a_2 {
    /**
     * Only stored and switched on. FilterSectionContent builds instances with 0 and 3.
     */
    public final int classId;
    /**
     * Fixed at construction, so an instance always goes the same direction. FilterSectionContent
     * builds a new instance when its checked flag changes.
     */
    public final boolean add;
    public final Map keys;
    /**
     * Must hold a Set, or the cast in invoke throws ClassCastException. keys must be non-null,
     * since keySet is called on it at every invoke.
     */
    public final w0.y0_2 selectionState;

    public MapKeysSetAction(boolean z, Map map, w0.y0_2 settableValue, int i) {
        this.classId = i;
        this.add = z;
        this.keys = map;
        this.selectionState = settableValue;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                if (this.add) {
                    w0.y0_2 settableValue = this.selectionState;
                    // The current value is read and the result written back within one call.
                    // Repeated clicks therefore act on the latest set, not the one present at
                    // construction.
                    settableValue.setValue(nf.e0_2.X((Set) settableValue.getValue(), this.keys.keySet()));
                } else {
                    w0.y0_2 settableValue2 = this.selectionState;
                    settableValue2.setValue(nf.e0_2.Z((Set) settableValue2.getValue(), this.keys.keySet()));
                }
                return mf.d0_2.a;
            case 1:
                if (this.add) {
                    w0.y0_2 settableValue3 = this.selectionState;
                    settableValue3.setValue(nf.e0_2.X((Set) settableValue3.getValue(), this.keys.keySet()));
                } else {
                    w0.y0_2 settableValue4 = this.selectionState;
                    settableValue4.setValue(nf.e0_2.Z((Set) settableValue4.getValue(), this.keys.keySet()));
                }
                return mf.d0_2.a;
            case 2:
                if (this.add) {
                    w0.y0_2 settableValue5 = this.selectionState;
                    settableValue5.setValue(nf.e0_2.X((Set) settableValue5.getValue(), this.keys.keySet()));
                } else {
                    w0.y0_2 settableValue6 = this.selectionState;
                    settableValue6.setValue(nf.e0_2.Z((Set) settableValue6.getValue(), this.keys.keySet()));
                }
                return mf.d0_2.a;
            case 3:
                if (this.add) {
                    w0.y0_2 settableValue7 = this.selectionState;
                    settableValue7.setValue(nf.e0_2.X((Set) settableValue7.getValue(), this.keys.keySet()));
                } else {
                    w0.y0_2 settableValue8 = this.selectionState;
                    settableValue8.setValue(nf.e0_2.Z((Set) settableValue8.getValue(), this.keys.keySet()));
                }
                return mf.d0_2.a;
            case 4:
                if (this.add) {
                    w0.y0_2 settableValue9 = this.selectionState;
                    settableValue9.setValue(nf.e0_2.X((Set) settableValue9.getValue(), this.keys.keySet()));
                } else {
                    w0.y0_2 settableValue10 = this.selectionState;
                    settableValue10.setValue(nf.e0_2.Z((Set) settableValue10.getValue(), this.keys.keySet()));
                }
                return mf.d0_2.a;
            default:
                if (this.add) {
                    w0.y0_2 settableValue11 = this.selectionState;
                    settableValue11.setValue(nf.e0_2.X((Set) settableValue11.getValue(), this.keys.keySet()));
                } else {
                    w0.y0_2 settableValue12 = this.selectionState;
                    settableValue12.setValue(nf.e0_2.Z((Set) settableValue12.getValue(), this.keys.keySet()));
                }
                return mf.d0_2.a;
        }
    }
}
