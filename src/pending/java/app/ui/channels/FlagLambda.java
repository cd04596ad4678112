/*
 * Function with two behaviours, fixed by the constructor that built it. The Action constructor
 * (variant 0) sets an animation target to 1 when either flag is true or the Action returns true,
 * and to 0 otherwise; a null Action counts as false. The StringBuilder constructor (variant 1)
 * passes both flags, the builder and each incoming byte to CodecsKt.d and returns its result.
 */
package app.ui.channels;

import ag.Action;
import ag.Function1;
import io.ktor.http.CodecsKt;
import mf.Unit;
import p1.AnimatedValue;
import p1.AnimationScope;

public final class FlagLambda implements Function1 {
    public final int variant;
    public final boolean onOwnerClick;
    /**
     * Holds an Action in variant 0 and a StringBuilder in variant 1. The casts in invoke depend on
     * that pairing.
     */
    public final Object filterRecent;
    public final boolean showRecent;

    public FlagLambda(boolean onOwnerClick, StringBuilder builder, boolean showRecent) {
        this.variant = 1;
        this.onOwnerClick = onOwnerClick;
        this.filterRecent = builder;
        this.showRecent = showRecent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                Action filterRecent = (Action) this.filterRecent;
                AnimationScope animationScope = (AnimationScope) obj;
                animationScope.getClass();
                float target = !this.onOwnerClick && !this.showRecent && (filterRecent == null || !((Boolean) filterRecent.invoke()).booleanValue()) ? 0.0f : 1.0f;
                ((AnimatedValue) animationScope).setTargetValue(target);
                return Unit.INSTANCE;
            }
            default: {
                StringBuilder builder = (StringBuilder) this.filterRecent;
                byte byteValue = (Byte) obj;
                return CodecsKt.d(this.onOwnerClick, builder, this.showRecent, byteValue);
            }
        }
    }

    public FlagLambda(boolean onOwnerClick, boolean showRecent, Action filterRecent) {
        this.variant = 0;
        this.onOwnerClick = onOwnerClick;
        this.showRecent = showRecent;
        this.filterRecent = filterRecent;
    }
}
