/*
 * Stores two arguments and a flags value for one of six composable calls and repeats that call
 * when invoked with a composer. The variant is fixed at construction and chooses both the callee
 * and how first and second are cast. Two constructors fix variant 5 and variant 3; the general
 * constructor accepts any variant, and every value outside 0 to 4 runs the last branch.
 */
package app.home3;

import com.evvatra.brariren.data.database.model.Channel;

import details.ChannelDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.ScreenButtons;
import screens.ScreenItems;
import screens.ScreenState;

import t0.d2_2;

/**
 * Recomposition restart lambdas for several composables, selected by {@link #variant}.
 */
public final class RestartGroupLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Fixes variant 5, with first holding the screen state and second the focus requester;
     * unusedDefaults is not stored.
     */
    public RestartGroupLambda(int flags, ScreenState state, n1.r_2 focusRequester, int unusedDefaults) {
        variant = 5;
        this.flags = flags;
        first = state;
        second = focusRequester;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    Function0 onClick = (Function0) first;
                    i1.r_2 modifier = (i1.r_2) second;
                    w0.l_2 composer = (w0.l_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Variants 0, 1, 2 and 4 pass H of flags with bit 0 set, so flags 6 becomes
                    // H(7).
                    HomeComponents.ActionButton(onClick, modifier, composer, w0.b_2.H(this.flags | 1));
                    break;
                }
            case 1:
                {
                    Channel channel = (Channel) first;
                    i1.r_2 modifier = (i1.r_2) second;
                    w0.l_2 composer = (w0.l_2) composerArg;
                    ((Integer) changedArg).getClass();
                    ChannelDetails.ChannelPoster(channel, modifier, composer, w0.b_2.H(this.flags | 1));
                    break;
                }
            case 2:
                {
                    s2.n0 style = (s2.n0) first;
                    e1.h_2 content = (e1.h_2) second;
                    w0.l_2 composer = (w0.l_2) composerArg;
                    ((Integer) changedArg).getClass();
                    d2_2.a(style, content, composer, w0.b_2.H(this.flags | 1));
                    break;
                }
            case 3:
                {
                    i1.r_2 modifier = (i1.r_2) second;
                    p1.q_2 value = (p1.q_2) first;
                    w0.l_2 composer = (w0.l_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // Variant 3 instead passes H(1) and hands flags through as a separate last
                    // argument.
                    r0.i_2.d(modifier, value, composer, w0.b_2.H(1), this.flags);
                    break;
                }
            case 4:
                {
                    Function0 onClick = (Function0) first;
                    e1.h_2 content = (e1.h_2) second;
                    w0.l_2 composer = (w0.l_2) composerArg;
                    ((Integer) changedArg).getClass();
                    ScreenButtons.Button(onClick, content, composer, w0.b_2.H(this.flags | 1));
                    break;
                }
            default:
                {
                    ScreenState state = (ScreenState) first;
                    n1.r_2 focusRequester = (n1.r_2) second;
                    w0.l_2 composer = (w0.l_2) composerArg;
                    ((Integer) changedArg).getClass();
                    // The default branch uses a fixed H(385) and passes flags as the first
                    // argument of ScreenItems.Item.
                    int changed = w0.b_2.H(385);
                    ScreenItems.Item(this.flags, state, focusRequester, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * The caller must pair variant with matching first and second types, or invoke fails with
     * ClassCastException; a variant of 6 or more runs the default branch and casts first to
     * ScreenState.
     */
    public RestartGroupLambda(int flags, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * The order is swapped here: modifier goes into second and value into first, which matches the
     * casts in branch 3.
     */
    public RestartGroupLambda(i1.r_2 modifier, p1.q_2 value, int unusedChanged, int flags) {
        variant = 3;
        this.second = modifier;
        first = value;
        this.flags = flags;
    }
}
