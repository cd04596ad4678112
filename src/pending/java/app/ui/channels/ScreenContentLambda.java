/*
 * Composable body with two forms. Each constructor fixes variant and stores differently typed
 * values in shared Object and callback fields. Variant 0, from the list constructor, calls
 * ChannelComponents.ItemsSection with two lists, two TrackInfo values, two item callbacks, the
 * modifier and two actions. Variant 1, from the navigation constructor, calls cg.a_2.d with the
 * nav value, the start destination string, the modifier, the alignment and five callbacks. Both
 * pass the stored changed with bit 0 set through w0.b_2.H, together with the stored defaults.
 */
package app.ui.channels;

import java.util.List;

public final class ScreenContentLambda implements ag.n_2 {
    public final int variant;
    public final java.lang.Object navControllerOrList;
    public final java.lang.Object startDestinationOrList;
    public final i1.r_2 modifier;
    public final java.lang.Object alignmentOrTrack;
    public final ag.k firstCallback;
    public final ag.k secondCallback;
    public final java.lang.Object callbackOrTrack;
    /**
     * Typed as mf.e_2 because it holds an ag.a_2 in variant 0 and an ag.k in variant 1; each
     * branch casts it back to its own type.
     */
    public final mf.e_2 thirdCallback;
    public final mf.e_2 fourthCallback;
    public final int changed;
    public final int defaults;

    public ScreenContentLambda(
            i5.b0_2 nav, java.lang.String startDestination, i1.r_2 contentAlignment, i1.e_2 propagateMinConstraints,
            ag.k cancelAction, ag.k confirmAction, ag.k dismissAction,
            ag.k popBack, ag.k popUpTo, int changed, int defaults) {
        this.variant = 1;
        this.navControllerOrList = nav;
        this.startDestinationOrList = startDestination;
        // In this form the i1.r_2 argument becomes the modifier and the i1.e_2 argument goes into
        // alignmentOrTrack.
        this.modifier = contentAlignment;
        this.alignmentOrTrack = propagateMinConstraints;
        this.firstCallback = cancelAction;
        this.secondCallback = confirmAction;
        this.callbackOrTrack = dismissAction;
        this.thirdCallback = popBack;
        this.fourthCallback = popUpTo;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changedFlags) {
        switch (this.variant) {
            case 0: {
                List row = (List) this.navControllerOrList;
                List column = (List) this.startDestinationOrList;
                TrackInfo trackInfo1 = (TrackInfo) this.alignmentOrTrack;
                TrackInfo trackInfo2 = (TrackInfo) this.callbackOrTrack;
                // These casts only hold for values stored by the list constructor; the navigation
                // constructor puts ag.k values in the same fields.
                ag.a_2 onFirstItem = (ag.a_2) this.thirdCallback;
                ag.a_2 onBack = (ag.a_2) this.fourthCallback;
                w0.l_2 composer1 = (w0.l_2) composer;
                ((java.lang.Number) changedFlags).intValue();
                int updateChangedFlags = w0.b_2.H(this.changed | 1);
                // Call order differs from storage order: onFirstItem comes before the modifier and
                // onBack after it.
                ChannelComponents.ItemsSection(row, column, trackInfo1, trackInfo2, this.firstCallback, this.secondCallback, onFirstItem, this.modifier, onBack, composer1, updateChangedFlags, this.defaults);
                mf.d0_2 unit = mf.d0_2.a;
                return unit;
            }
            default: {
                i5.b0_2 nav = (i5.b0_2) this.navControllerOrList;
                java.lang.String startDestination = (java.lang.String) this.startDestinationOrList;
                i1.e_2 contentAlignment = (i1.e_2) this.alignmentOrTrack;
                ag.k dismissAction = (ag.k) this.callbackOrTrack;
                ag.k popBack = (ag.k) this.thirdCallback;
                ag.k popUpTo = (ag.k) this.fourthCallback;
                w0.l_2 composer2 = (w0.l_2) composer;
                ((java.lang.Number) changedFlags).intValue();
                int updateChangedFlags = w0.b_2.H(this.changed | 1);
                // The modifier sits third here, between the start destination and the alignment,
                // while in ItemsSection it comes after the item callbacks.
                cg.a_2.d(nav, startDestination, this.modifier, contentAlignment, this.firstCallback, this.secondCallback, dismissAction, popBack, popUpTo, composer2, updateChangedFlags, this.defaults);
                mf.d0_2 unit2 = mf.d0_2.a;
                return unit2;
            }
        }
    }

    public ScreenContentLambda(java.util.List list1, java.util.List list2, TrackInfo trackInfo1, TrackInfo trackInfo2,
                               ag.k channelAction, ag.k categoryAction, ag.a_2 popBack,
                               i1.r_2 contentAlignment, ag.a_2 propagateMinConstraints,
                               int changed, int defaults) {
        this.variant = 0;
        this.navControllerOrList = list1;
        this.startDestinationOrList = list2;
        this.alignmentOrTrack = trackInfo1;
        this.callbackOrTrack = trackInfo2;
        this.firstCallback = channelAction;
        this.secondCallback = categoryAction;
        this.thirdCallback = popBack;
        // The i1.r_2 argument is the modifier, and the ag.a_2 after it lands in fourthCallback,
        // which becomes the onBack action passed last to ItemsSection.
        this.modifier = contentAlignment;
        this.fourthCallback = propagateMinConstraints;
        this.changed = changed;
        this.defaults = defaults;
    }
}
