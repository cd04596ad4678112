/*
 * Draws one selectable card inside a composable content slot. Mode 0 casts target to GroupType and
 * calls ColumnScope.GroupTypeCard, and any other mode casts it to OnboardingContentLambda and
 * calls ProfileComposablesKt.ContentTypeCard. Both branches build the same optional focus
 * modifier. Each branch then takes two handler objects from the composer, builds a new
 * SetToggleAction or SelectionToggler when its inputs report a change, and passes both to the card
 * with the stored items, flags and booleans. The two branches swap which of queryState and
 * selection goes to each handler.
 */
package app.onboarding2;

import app.home3.OnboardingContentLambda;
import app.home3.ProfileComposablesKt;
import java.util.Map;

/**
 * Composable lambda that shows a selectable card, optionally with a focus requester;
 * the mode picks which card.
 */
public final class CompositeLambda implements he.q_2 {
    /**
     * Cast to GroupType in mode 0 and to OnboardingContentLambda otherwise, so the caller must
     * pair the mode with the matching enum type or invoke throws ClassCastException.
     */
    public final Enum target;
    public final Map items;
    public final boolean selected;
    public final boolean multiSelect;
    public final int flags;
    public final boolean fill;
    public final n1.r_2 modifier;
    public final String query;
    public final w0.z0_2 queryState;
    public final w0.z0_2 selection;
    public final int mode;

    /**
     * Parameter names do not match the fields they fill; go by the assignments, for example the
     * boolean query becomes selected and the int modifier becomes flags.
     */
    public CompositeLambda(Enum keyValue, Map contentType, boolean query, boolean url, int modifier, boolean composableLambda1, n1.r_2 focusRequester, String invoke, w0.z0_2 set, w0.z0_2 xtreamValidationResult, int mode) {
        this.mode = mode;
        this.target = keyValue;
        this.items = contentType;
        this.selected = query;
        this.multiSelect = url;
        this.flags = modifier;
        this.fill = composableLambda1;
        this.modifier = focusRequester;
        this.query = invoke;
        this.queryState = set;
        this.selection = xtreamValidationResult;
    }

    @Override
    public Object invoke(Object active, Object queryValue, Object options) {
        // Mode 0 takes the group card branch, and every other value takes the default branch.
        switch (mode) {
            case 0:
                GroupType groupType = (GroupType) target;
                c0.c_2 composeScope = (c0.c_2) active;
                w0.l_2 composer = (w0.l_2) queryValue;
                // options must be a Number. Bit 0 and the test (bits & 17) != 16 are both passed
                // to P: for example 16 and 18 give false for the test, while 1 and 17 give true.
                int intValue = ((Number) options).intValue();
                // getClass is called only to throw NullPointerException when the scope is null.
                composeScope.getClass();
                w0.o_2 composer2 = (w0.o_2) composer;
                if (composer2.P(intValue & 1, (intValue & 17) != 16)) {
                    float f = 0;
                    // The modifier starts as i1.r_2.a and is wrapped with the stored n1.r_2 value
                    // only when fill is true.
                    i1.u_2 modifier = i1.r_2.a;
                    if (fill) {
                        modifier = androidx.compose.ui.focus.a_2.b(modifier, this.modifier);
                    }
                    // The non-short-circuit | makes h and g both run every time, whatever the
                    // first one returns.
                    boolean changed = composer2.h(this.selected) | composer2.g(this.query);
                    Object cached = composer2.M();
                    w0.t0_2 composerImpl = w0.k_2.a;
                    // A new SetToggleAction with variant 2 replaces the value from M when an input
                    // changed or M returned w0.k_2.a, and that new object is handed to j0;
                    // otherwise the earlier object is reused.
                    if (changed || cached == composerImpl) {
                        cached = new SetToggleAction(this.selected, this.query, this.selection, 2);
                        composer2.j0(cached);
                    }
                    he.a_2 toggleAction = (he.a_2) cached;
                    // This check also watches queryState, while the default branch watches only
                    // multiSelect and items for its select handler.
                    boolean changed2 = composer2.g(this.queryState) | composer2.h(this.multiSelect) | composer2.g(this.items);
                    Object cached2 = composer2.M();
                    if (changed2 || cached2 == composerImpl) {
                        // Mode 0 gives selection to the toggle action and queryState to the
                        // toggler; the default branch does the reverse.
                        cached2 = new SelectionToggler(this.multiSelect, this.items, this.queryState, 2);
                        composer2.j0(cached2);
                    }
                    he.a_2 selectAction = (he.a_2) cached2;
                    // The float argument is always 0, and 196608 is passed unchanged.
                    ColumnScope.GroupTypeCard(groupType, this.items, this.selected, this.multiSelect, this.flags, f, modifier, toggleAction, selectAction, composer2, 196608);
                    break;
                } else {
                    // When P returns false, no card is drawn and S is called instead.
                    composer2.S();
                    break;
                }
            default:
                OnboardingContentLambda onboardingContentLambda = (OnboardingContentLambda) target;
                c0.c_2 composeScope2 = (c0.c_2) active;
                w0.l_2 composer3 = (w0.l_2) queryValue;
                int intValue2 = ((Number) options).intValue();
                composeScope2.getClass();
                w0.o_2 composer4 = (w0.o_2) composer3;
                if (composer4.P(intValue2 & 1, (intValue2 & 17) != 16)) {
                    float f2 = 0;
                    i1.u_2 modifier2 = i1.r_2.a;
                    if (fill) {
                        modifier2 = androidx.compose.ui.focus.a_2.b(modifier2, this.modifier);
                    }
                    boolean changed3 = composer4.h(this.selected) | composer4.g(this.query);
                    Object cached3 = composer4.M();
                    w0.t0_2 composerImpl2 = w0.k_2.a;
                    if (changed3 || cached3 == composerImpl2) {
                        cached3 = new SetToggleAction(this.selected, this.query, this.queryState, 3);
                        composer4.j0(cached3);
                    }
                    he.a_2 toggleAction2 = (he.a_2) cached3;
                    boolean changed4 = composer4.h(this.multiSelect) | composer4.g(this.items);
                    Object cached4 = composer4.M();
                    if (changed4 || cached4 == composerImpl2) {
                        cached4 = new SelectionToggler(this.multiSelect, this.items, this.selection, 3);
                        composer4.j0(cached4);
                    }
                    he.a_2 selectAction2 = (he.a_2) cached4;
                    // ContentTypeCard takes one more trailing int, which is passed as 0.
                    ProfileComposablesKt.ContentTypeCard(onboardingContentLambda, this.items, this.selected, this.multiSelect, this.flags, f2, modifier2, toggleAction2, selectAction2, composer4, 196608, 0);
                    break;
                } else {
                    composer4.S();
                    break;
                }
        }
        // Both branches break to this line, so every call returns sd.b0_2.a.
        return sd.b0_2.a;
    }
}
