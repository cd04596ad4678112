/*
 * A composable body for a continue-watching entry that renders one of two cards. The first
 * constructor fixes variant 0 and keeps a secondary action; the second fixes variant 1 and keeps a
 * text label. Both store that value in the shared extra field, and invoke casts extra back
 * according to variant.
 */
package app.ui;

import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;

public final class ContinueWatchingContent implements he.p_2 {
    public final int variant;
    public final ContinueWatchingSummary summary;
    public final he.a_2 onClick;
    /**
     * Its type follows variant: an action for 0 and a String for 1.
     */
    public final Object extra;
    public final i1.u_2 modifier;
    public final float size;
    public final int changed;

    public ContinueWatchingContent(ContinueWatchingSummary summary, he.a_2 onClick, he.a_2 secondaryAction, i1.u_2 modifier, float size, int changed) {
        this.variant = 0;
        this.summary = summary;
        this.onClick = onClick;
        this.extra = secondaryAction;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
    }

    public ContinueWatchingContent(ContinueWatchingSummary summary, he.a_2 onClick, i1.u_2 modifier, float size, String label, int changed) {
        this.variant = 1;
        this.summary = summary;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.extra = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        w0.l_2 composer = (w0.l_2) composerArg;
        ((Number) changedArg).intValue();
        switch (variant) {
            case 0:
                he.a_2 secondaryAction = (he.a_2) this.extra;
                // The stored changed word is passed to G with bit 0 set, e.g. 0 becomes 1; both
                // card kinds do the same.
                ComposablesKt.ContinueWatchingPosterCard(this.summary, this.onClick, secondaryAction, this.modifier, this.size, composer, w0.v_2.G(this.changed | 1));
                return sd.b0_2.a;
            default:
                String label = (String) this.extra;
                ComposablesKt.ContinueWatchingSeriesCard(this.summary, this.onClick, this.modifier, this.size, label, composer, w0.v_2.G(this.changed | 1));
                return sd.b0_2.a;
        }
    }
}
