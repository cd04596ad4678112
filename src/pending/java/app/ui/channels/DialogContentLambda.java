/*
 * Composable body with two forms in one class. Each constructor fixes variant and fills the shared
 * fields with differently typed values. Variant 0, from the TrackInfo constructor, renders
 * ChannelComponents.channelChip with the track, the selected flag, the action and the modifier.
 * Variant 1, from the two-action constructor, renders RoomFlowFactory.showPaywallButton with both
 * actions, the flag and the string. The int given at call time is ignored.
 */
package app.ui.channels;

public final class DialogContentLambda implements ag.n_2 {
    public final int variant;
    public final ag.a_2 onAction;
    public final java.lang.Object item;
    public final boolean selected;
    public final java.lang.Object detail;

    /**
     * The first action goes to onAction, the second to item and the String to detail. The trailing
     * int is not stored.
     */
    public DialogContentLambda(ag.a_2 dismissAction, ag.a_2 confirmAction, boolean dismissable,
                               java.lang.String cardContentAlignment, int cardShape) {
        this.variant = 1;
        this.onAction = dismissAction;
        this.item = confirmAction;
        this.selected = dismissable;
        this.detail = cardContentAlignment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object changed) {
        switch (this.variant) {
            case 0: {
                TrackInfo action = (TrackInfo) this.item;
                i1.r_2 modifier = (i1.r_2) this.detail;
                w0.l_2 composer1 = (w0.l_2) composer;
                ((java.lang.Number) changed).intValue();
                // Flags are rebuilt from the constant 1 rather than from a saved value, because
                // neither constructor keeps its int.
                int updateChangedFlags = w0.b_2.H(1);
                ChannelComponents.channelChip(action, this.selected, this.onAction, modifier, composer1, updateChangedFlags);
                mf.d0_2 unit = mf.d0_2.a;
                return unit;
            }
            default: {
                ag.a_2 action = (ag.a_2) this.item;
                java.lang.String mode = (java.lang.String) this.detail;
                w0.l_2 composer2 = (w0.l_2) composer;
                ((java.lang.Number) changed).intValue();
                int updateChangedFlags2 = w0.b_2.H(1);
                app.paywall.RoomFlowFactory.showPaywallButton(this.onAction, action, this.selected, mode, composer2, updateChangedFlags2);
                mf.d0_2 unit2 = mf.d0_2.a;
                return unit2;
            }
        }
    }

    /**
     * The final int is dropped, and the other values land in item, selected, onAction and detail
     * for the variant 0 branch.
     */
    public DialogContentLambda(TrackInfo cardElevation, boolean dismissAction,
                               ag.a_2 confirmAction, i1.r_2 annotation, int changed) {
        this.variant = 0;
        this.item = cardElevation;
        this.selected = dismissAction;
        this.onAction = confirmAction;
        this.detail = annotation;
    }
}
