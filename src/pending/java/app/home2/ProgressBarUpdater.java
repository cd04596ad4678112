/*
 * Layer-update callback that, on each call, reads the current value of $progress$delegate,
 * converts it to float and passes it to b on the argument cast to o0. The eight switch branches do
 * identical work; classId only picks which branch runs.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import p1.o0;

import app.slots.k2_2;

public final class ProgressBarUpdater implements Function1 {
    public final k2_2 $progress$delegate;
    // Selects the variant; every variant applies the current state value to the layer scope.
    public final int classId;

    public ProgressBarUpdater(k2_2 progress$delegate, int i) {
        this.classId = i;
        this.$progress$delegate = progress$delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                ((p1.y_2) obj).getClass();
                // Reading inside invoke rather than in the constructor means each call sees the
                // latest state value; the value must be a Number, so an Integer 1 becomes 1.0f and
                // a non-Number throws ClassCastException.
                float progress = ((Number) this.$progress$delegate.getValue()).floatValue();
                ((o0) (p1.y_2) obj).b(progress);
                break;
            case 1:
                ((p1.y_2) obj).getClass();
                float progress2 = ((Number) this.$progress$delegate.getValue()).floatValue();
                ((o0) (p1.y_2) obj).b(progress2);
                break;
            case 2:
                ((p1.y_2) obj).getClass();
                float progress3 = ((Number) this.$progress$delegate.getValue()).floatValue();
                ((o0) (p1.y_2) obj).b(progress3);
                break;
            case 3:
                ((p1.y_2) obj).getClass();
                float progress4 = ((Number) this.$progress$delegate.getValue()).floatValue();
                ((o0) (p1.y_2) obj).b(progress4);
                break;
            case 4:
                ((p1.y_2) obj).getClass();
                float progress5 = ((Number) this.$progress$delegate.getValue()).floatValue();
                ((o0) (p1.y_2) obj).b(progress5);
                break;
            case 5:
                ((p1.y_2) obj).getClass();
                float progress6 = ((Number) this.$progress$delegate.getValue()).floatValue();
                ((o0) (p1.y_2) obj).b(progress6);
                break;
            case 6:
                // This branch has no separate getClass check, but a null argument still fails with
                // NullPointerException at the b call.
                float progress7 = ((Number) this.$progress$delegate.getValue()).floatValue();
                ((o0) (p1.y_2) obj).b(progress7);
                break;
            // Any classId outside 0 to 6, negative ones included, lands here with the same
            // behaviour.
            default:
                ((p1.y_2) obj).getClass();
                float progress8 = ((Number) this.$progress$delegate.getValue()).floatValue();
                ((o0) (p1.y_2) obj).b(progress8);
                break;
        }
        return Unit.INSTANCE;
    }
}
