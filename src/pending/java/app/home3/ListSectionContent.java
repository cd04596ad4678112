/*
 * Two-argument content callback that lays out a list section for $groups through m6.q_2.e, with
 * 4-unit padding on each side and 8-unit spacing from a0.k_2.h. The four branches are the same
 * except for the variant number given to ListSectionBuilder: classId 0 passes 4, 1 passes 1, 2
 * passes 3, and any other value passes 2. The selection holder goes to every builder as the same
 * object, so each builder and its caller share one state.
 */
package app.home3;

import java.util.List;

public final class ListSectionContent implements he.p_2 {
    public final int classId;
    /**
     * Compared through composer.g on every pass; a different list causes the remembered builder to
     * be replaced.
     */
    public final List $groups;
    public final w0.z0_2 $selectionHolder;

    public ListSectionContent(List list, w0.z0_2 mutableState, int i) {
        this.classId = i;
        this.$groups = list;
        this.$selectionHolder = mutableState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        boolean shouldExecute;
        switch (this.classId) {
            case 0:
                w0.o_2 composer = (w0.o_2) obj;
                int changed = ((Integer) obj2).intValue();
                // This is false only when the low two bits are exactly 2. For example, changed 2
                // gives false, while 0, 1 and 3 give true. P receives the result together with bit
                // 0.
                if ((changed & 3) != 2) {
                    shouldExecute = true;
                } else {
                    shouldExecute = false;
                }
                if (composer.P(changed & 1, shouldExecute)) {
                    a0.h_2 arrangement = a0.k_2.h(8);
                    a0.v0_2 padding = new a0.v0_2(4, 4, 4, 4);
                    // the content lambda is remembered and rebuilt when the groups change
                    boolean groupsChanged = composer.g(this.$groups);
                    Object rememberedValue = composer.M();
                    if (groupsChanged || rememberedValue == w0.k_2.a) {
                        // Only $groups is checked, not $selectionHolder, so a builder kept from an
                        // earlier pass still holds the selection holder it was built with.
                        rememberedValue = new ListSectionBuilder(this.$groups, this.$selectionHolder, 4);
                        composer.j0(rememberedValue);
                    }
                    // The remembered value is cast to he.l_2 here, so ListSectionBuilder must keep
                    // implementing that interface. The numbers 24960 and 491 are passed unchanged
                    // in all four branches.
                    m6.q_2.e(null, null, padding, arrangement, null, null, false, null, (he.l_2) rememberedValue, composer, 24960, 491);
                    break;
                } else {
                    // When P returns false, the layout is not called and S is called instead.
                    composer.S();
                    break;
                }
            case 1:
                w0.o_2 composer2 = (w0.o_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                if ((changed2 & 3) != 2) {
                    shouldExecute = true;
                } else {
                    shouldExecute = false;
                }
                if (composer2.P(changed2 & 1, shouldExecute)) {
                    a0.h_2 arrangement2 = a0.k_2.h(8);
                    a0.v0_2 padding2 = new a0.v0_2(4, 4, 4, 4);
                    boolean groupsChanged2 = composer2.g(this.$groups);
                    Object rememberedValue2 = composer2.M();
                    if (groupsChanged2 || rememberedValue2 == w0.k_2.a) {
                        // classId 1 uses variant 1; the rest of this branch matches case 0.
                        rememberedValue2 = new ListSectionBuilder(this.$groups, this.$selectionHolder, 1);
                        composer2.j0(rememberedValue2);
                    }
                    m6.q_2.e(null, null, padding2, arrangement2, null, null, false, null, (he.l_2) rememberedValue2, composer2, 24960, 491);
                    break;
                } else {
                    composer2.S();
                    break;
                }
            case 2:
                w0.o_2 composer3 = (w0.o_2) obj;
                int changed3 = ((Integer) obj2).intValue();
                if ((changed3 & 3) != 2) {
                    shouldExecute = true;
                } else {
                    shouldExecute = false;
                }
                if (composer3.P(changed3 & 1, shouldExecute)) {
                    a0.h_2 arrangement3 = a0.k_2.h(8);
                    a0.v0_2 padding3 = new a0.v0_2(4, 4, 4, 4);
                    boolean groupsChanged3 = composer3.g(this.$groups);
                    Object rememberedValue3 = composer3.M();
                    if (groupsChanged3 || rememberedValue3 == w0.k_2.a) {
                        // classId 2 uses variant 3.
                        rememberedValue3 = new ListSectionBuilder(this.$groups, this.$selectionHolder, 3);
                        composer3.j0(rememberedValue3);
                    }
                    m6.q_2.e(null, null, padding3, arrangement3, null, null, false, null, (he.l_2) rememberedValue3, composer3, 24960, 491);
                    break;
                } else {
                    composer3.S();
                    break;
                }
            default:
                w0.o_2 composer4 = (w0.o_2) obj;
                int changed4 = ((Integer) obj2).intValue();
                if ((changed4 & 3) != 2) {
                    shouldExecute = true;
                } else {
                    shouldExecute = false;
                }
                if (composer4.P(changed4 & 1, shouldExecute)) {
                    a0.h_2 arrangement4 = a0.k_2.h(8);
                    a0.v0_2 padding4 = new a0.v0_2(4, 4, 4, 4);
                    boolean groupsChanged4 = composer4.g(this.$groups);
                    Object rememberedValue4 = composer4.M();
                    if (groupsChanged4 || rememberedValue4 == w0.k_2.a) {
                        // Any classId other than 0, 1 and 2 lands here and uses variant 2.
                        rememberedValue4 = new ListSectionBuilder(this.$groups, this.$selectionHolder, 2);
                        composer4.j0(rememberedValue4);
                    }
                    m6.q_2.e(null, null, padding4, arrangement4, null, null, false, null, (he.l_2) rememberedValue4, composer4, 24960, 491);
                    break;
                } else {
                    composer4.S();
                    break;
                }
        }
        return sd.b0_2.a;
    }
}
