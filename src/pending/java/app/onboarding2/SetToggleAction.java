/*
 * Acts as a no-argument action that replaces the Set held in a state with that Set combined with
 * one string item. It uses nf.e0_2.W when add is true and nf.e0_2.a0 otherwise. The six classId
 * branches hold identical code, so classId does not alter what happens.
 */
package app.onboarding2;

import java.util.Set;

public final class SetToggleAction implements ag.a_2 {
    /**
     * Only stored and switched on. FilterSectionContent builds instances with 0 and 3.
     */
    public final int classId;
    /**
     * Fixed per instance. FilterSectionContent builds a new instance whenever this flag or the
     * item changes.
     */
    public final boolean add;
    public final String item;
    /**
     * Must hold a Set, or the cast fails at invoke time.
     */
    public final w0.y0_2 selectionState;

    public SetToggleAction(boolean z, String str, w0.y0_2 settableValue, int i) {
        this.classId = i;
        this.add = z;
        this.item = str;
        this.selectionState = settableValue;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                if (this.add) {
                    w0.y0_2 settableValue = this.selectionState;
                    // The set is read when the action runs, not at construction. Two clicks in a
                    // row therefore act on the result of the first.
                    settableValue.setValue(nf.e0_2.W((Set) settableValue.getValue(), this.item));
                } else {
                    w0.y0_2 settableValue2 = this.selectionState;
                    settableValue2.setValue(nf.e0_2.a0((Set) settableValue2.getValue(), this.item));
                }
                return mf.d0_2.a;
            case 1:
                if (this.add) {
                    w0.y0_2 settableValue3 = this.selectionState;
                    settableValue3.setValue(nf.e0_2.W((Set) settableValue3.getValue(), this.item));
                } else {
                    w0.y0_2 settableValue4 = this.selectionState;
                    settableValue4.setValue(nf.e0_2.a0((Set) settableValue4.getValue(), this.item));
                }
                return mf.d0_2.a;
            case 2:
                if (this.add) {
                    w0.y0_2 settableValue5 = this.selectionState;
                    settableValue5.setValue(nf.e0_2.W((Set) settableValue5.getValue(), this.item));
                } else {
                    w0.y0_2 settableValue6 = this.selectionState;
                    settableValue6.setValue(nf.e0_2.a0((Set) settableValue6.getValue(), this.item));
                }
                return mf.d0_2.a;
            case 3:
                if (this.add) {
                    w0.y0_2 settableValue7 = this.selectionState;
                    settableValue7.setValue(nf.e0_2.W((Set) settableValue7.getValue(), this.item));
                } else {
                    w0.y0_2 settableValue8 = this.selectionState;
                    settableValue8.setValue(nf.e0_2.a0((Set) settableValue8.getValue(), this.item));
                }
                return mf.d0_2.a;
            case 4:
                if (this.add) {
                    w0.y0_2 settableValue9 = this.selectionState;
                    settableValue9.setValue(nf.e0_2.W((Set) settableValue9.getValue(), this.item));
                } else {
                    w0.y0_2 settableValue10 = this.selectionState;
                    settableValue10.setValue(nf.e0_2.a0((Set) settableValue10.getValue(), this.item));
                }
                return mf.d0_2.a;
            default:
                if (this.add) {
                    w0.y0_2 settableValue11 = this.selectionState;
                    settableValue11.setValue(nf.e0_2.W((Set) settableValue11.getValue(), this.item));
                } else {
                    w0.y0_2 settableValue12 = this.selectionState;
                    settableValue12.setValue(nf.e0_2.a0((Set) settableValue12.getValue(), this.item));
                }
                return mf.d0_2.a;
        }
    }
}
