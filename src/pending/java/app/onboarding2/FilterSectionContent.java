/*
 * Draws a filter chip for one entry, and classId picks the flavour: 0 treats type as a Category
 * and calls SectionKeyResolver.filterChip, while any other value treats it as a ContentType2 and
 * calls ProfileScreensKt.filterChip. Before drawing, each branch takes two click actions from the
 * composer's stored slots. One is a SetToggleAction that adds or removes label in one set state.
 * The other is a MapKeysSetAction that does the same for every key of options in the other state.
 * The two branches write to opposite states, so selectionState and valueState swap roles between
 * them.
 */
package app.onboarding2;

import java.util.Map;

import app.playlist.ui.ContentType2;
import app.playlist.ui.ProfileScreensKt;

public final class FilterSectionContent implements ag.o_2 {
    /**
     * Taken from the constructor's last argument. Only 0 has its own branch.
     */
    public final int classId;
    public final Enum type;
    public final Map options;
    /**
     * enabled becomes the add flag of the SetToggleAction, and checked becomes the add flag of the
     * MapKeysSetAction. With enabled true a click puts label into the set, and with enabled false
     * a click takes it out.
     */
    public final boolean enabled;
    public final boolean checked;
    public final int flags;
    public final boolean expanded;
    public final n1.r_2 modifier;
    public final String label;
    public final w0.y0_2 selectionState;
    public final w0.y0_2 valueState;

    public FilterSectionContent(Enum r1, Map map, boolean z, boolean z2, int i, boolean z3, n1.r_2 modifier, String str, w0.y0_2 settableValue, w0.y0_2 settableValue2, int i2) {
        this.classId = i2;
        this.type = r1;
        this.options = map;
        this.enabled = z;
        this.checked = z2;
        this.flags = i;
        this.expanded = z3;
        this.modifier = modifier;
        this.label = str;
        this.selectionState = settableValue;
        this.valueState = settableValue2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ag.a_2 action;
        switch (this.classId) {
            case 0:
                Category category = (Category) this.type;
                int intValue = ((Number) obj3).intValue();
                w0.o_2 composerImpl = (w0.o_2) obj2;
                if (composerImpl.P(intValue & 1, (intValue & 17) != 16)) {
                    Map map = this.options;
                    boolean z = this.enabled;
                    boolean z2 = this.checked;
                    int i = this.flags;
                    i1.r_2 modifier = i1.o_2.a;
                    // When expanded is true, the stored modifier is combined with the base
                    // i1.o_2.a through androidx.compose.ui.focus.a_2.b. Otherwise the base is used
                    // alone.
                    i1.r_2 b = this.expanded ? androidx.compose.ui.focus.a_2.b(modifier, this.modifier) : modifier;
                    // Remembered callbacks are rebuilt only when their inputs change.
                    boolean h = composerImpl.h(z);
                    String str = this.label;
                    boolean z3 = h | composerImpl.g(str);
                    // M returns what is stored at this slot. If it is the marker w0.k.a, a new
                    // action is created and stored with j0, just as when a key has changed.
                    Object M = composerImpl.M();
                    w0.s0_2 composerStateKey = w0.k.a;
                    if (z3 || M == composerStateKey) {
                        M = new SetToggleAction(z, str, this.valueState, 0);
                        composerImpl.j0(M);
                    }
                    ag.a_2 action2 = (ag.a_2) M;
                    // This key covers selectionState, checked and options. A new map or flag
                    // therefore yields a new MapKeysSetAction that writes into selectionState.
                    boolean g = composerImpl.g(this.selectionState) | composerImpl.h(z2) | composerImpl.g(map);
                    Object M2 = composerImpl.M();
                    if (g || M2 == composerStateKey) {
                        action = action2;
                        M2 = new MapKeysSetAction(z2, map, this.selectionState, 0);
                        composerImpl.j0(M2);
                    } else {
                        action = action2;
                    }
                    // The weight slot gets 0.0f. The toggle action is passed before the keys
                    // action.
                    SectionKeyResolver.filterChip(category, map, z, z2, i, 0.0f, b, action, (ag.a_2) M2, composerImpl, 196608);
                } else {
                    composerImpl.S();
                }
                return mf.d0_2.a;
            default:
                ContentType2 contentType2 = (ContentType2) this.type;
                int intValue2 = ((Number) obj3).intValue();
                w0.o_2 composerImpl2 = (w0.o_2) obj2;
                if (composerImpl2.P(intValue2 & 1, (intValue2 & 17) != 16)) {
                    Map map2 = this.options;
                    boolean z4 = this.enabled;
                    boolean z5 = this.checked;
                    int i2 = this.flags;
                    i1.r_2 modifier2 = i1.o_2.a;
                    i1.r_2 b2 = this.expanded ? androidx.compose.ui.focus.a_2.b(modifier2, this.modifier) : modifier2;
                    boolean h2 = composerImpl2.h(z4);
                    String str2 = this.label;
                    boolean z6 = h2 | composerImpl2.g(str2);
                    Object M3 = composerImpl2.M();
                    w0.s0_2 composerStateKey2 = w0.k.a;
                    if (z6 || M3 == composerStateKey2) {
                        // In this branch the toggle writes selectionState with classId 3, the
                        // reverse of branch 0.
                        M3 = new SetToggleAction(z4, str2, this.selectionState, 3);
                        composerImpl2.j0(M3);
                    }
                    ag.a_2 action3 = (ag.a_2) M3;
                    // Unlike branch 0, this key leaves out the state itself, so swapping in a
                    // different valueState alone does not replace the stored action.
                    boolean h3 = composerImpl2.h(z5) | composerImpl2.g(map2);
                    Object M4 = composerImpl2.M();
                    if (h3 || M4 == composerStateKey2) {
                        M4 = new MapKeysSetAction(z5, map2, this.valueState, 3);
                        composerImpl2.j0(M4);
                    }
                    // The trailing 0 is one more argument than SectionKeyResolver.filterChip takes
                    // in branch 0.
                    ProfileScreensKt.filterChip(contentType2, map2, z4, z5, i2, 0.0f, b2, action3, (ag.a_2) M4, composerImpl2, 196608, 0);
                } else {
                    composerImpl2.S();
                }
                return mf.d0_2.a;
        }
    }
}
