/*
 * Draws one provider group card by forwarding all eleven captured values to
 * PlaylistManagerKt.ProviderGroupCard, so each call of invoke draws it with the same values.
 */
package app.home3;

public final class PlaylistSyncTrigger implements he.p_2 {
    public final XtreamProviderGroup providerGroup;
    public final boolean expanded;
    public final he.a_2 onToggle;
    public final he.l_2 onIntervalChange;
    public final he.a_2 onRefresh;
    public final he.a_2 onEdit;
    public final he.a_2 onDelete;
    public final he.l_2 onCategoriesChange;
    public final String statusText;
    public final long lastRefreshed;
    public final i1.u_2 modifier;

    public PlaylistSyncTrigger(XtreamProviderGroup xtreamProviderGroup, boolean z, he.a_2 clickAction, he.l_2 function1, he.a_2 clickAction2, he.a_2 clickAction3, he.a_2 clickAction4, he.l_2 function12, String str, long j, i1.u_2 modifier, int i) {
        this.providerGroup = xtreamProviderGroup;
        this.expanded = z;
        this.onToggle = clickAction;
        this.onIntervalChange = function1;
        this.onRefresh = clickAction2;
        this.onEdit = clickAction3;
        this.onDelete = clickAction4;
        this.onCategoriesChange = function12;
        this.statusText = str;
        this.lastRefreshed = j;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a w0.l_2; it is passed on unchanged as the composer.
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).intValue();
        // The flags sent to the card come from w0.v_2.G(24961), not from the incoming integer,
        // which is only unboxed; a null second argument throws NullPointerException at that
        // unboxing.
        int updatedFlags = w0.v_2.G(24961);
        PlaylistManagerKt.ProviderGroupCard(this.providerGroup, this.expanded, this.onToggle, this.onIntervalChange, this.onRefresh, this.onEdit, this.onDelete, this.onCategoriesChange, this.statusText, this.lastRefreshed, this.modifier, composer, updatedFlags);
        return sd.b0_2.a;
    }
}
