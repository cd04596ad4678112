/*
 * Forwards one index, its previous, select and next callbacks and the view model to
 * SeriesDetailScreens.ItemSelector, together with the w0.l_2 passed to invoke.
 */
package app.playback2;

import app.seriesdetail.SeriesDetailViewModel;

public final class ItemSelectionAction implements ag.n_2 {
    public final int variant;
    public final int index;
    public final ag.a_2 onNext;
    public final ag.a_2 onPrevious;
    public final ag.k onSelect;
    public final SeriesDetailViewModel viewModel;

    /**
     * Arguments are stored out of declaration order: action becomes onPrevious, function1 becomes
     * onSelect, action2 becomes onNext and i3 becomes the variant.
     */
    public ItemSelectionAction(int i, ag.a_2 action, ag.k function1, ag.a_2 action2, SeriesDetailViewModel seriesDetailViewModel, int i2, int i3) {
        this.variant = i3;
        this.index = i;
        this.onPrevious = action;
        this.onSelect = function1;
        this.onNext = action2;
        this.viewModel = seriesDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All three branches are identical. obj must be a w0.l_2, and obj2 must be a non-null
        // Integer or the cast or getClass call throws. Its value is not forwarded; w0.b_2.H(1) is
        // passed instead.
        switch (this.variant) {
            case 0:
                w0.l_2 composer = (w0.l_2) obj;
                ((Integer) obj2).getClass();
                SeriesDetailScreens.ItemSelector(this.index, this.onPrevious, this.onSelect, this.onNext, this.viewModel, composer, w0.b_2.H(1));
                return mf.d0_2.a;
            case 1:
                w0.l_2 composer2 = (w0.l_2) obj;
                ((Integer) obj2).getClass();
                SeriesDetailScreens.ItemSelector(this.index, this.onPrevious, this.onSelect, this.onNext, this.viewModel, composer2, w0.b_2.H(1));
                return mf.d0_2.a;
            default:
                w0.l_2 composer3 = (w0.l_2) obj;
                ((Integer) obj2).getClass();
                SeriesDetailScreens.ItemSelector(this.index, this.onPrevious, this.onSelect, this.onNext, this.viewModel, composer3, w0.b_2.H(1));
                return mf.d0_2.a;
        }
    }
}
