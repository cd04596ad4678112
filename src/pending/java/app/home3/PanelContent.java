/*
 * Stores all twelve values and callbacks of PlaylistManagerKt.PlaylistItem, plus its two flag
 * words. When invoked with a Composer, it repeats that exact call, which lets the item be composed
 * again with the same inputs.
 */
package app.home3;

import app.home.RefreshState;
import he.Function0;
import he.Function1;
import he.Function2;
import sd.Unit;
import w0.Composer;
import w0.ComposeUpdater;

public final class PanelContent implements Function2 {
    public final String id;
    public final long timestamp;
    public final boolean enabled;
    public final String subtitle;
    public final RefreshState state;
    public final Function1 onSelect;
    public final Function0 leading;
    public final Function0 trailing;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onPlay;
    public final Function0 onShare;
    /**
     * These are the flag words of the stored call. On each invoke, changed is ORed with 1 and
     * passed through updateChangedFlags, while changedFlags is forwarded as it is.
     */
    public final int changed;
    public final int changedFlags;

    public PanelContent(String id, long timestamp, boolean enabled, String subtitle, RefreshState state, Function1 onSelect, Function0 leading, Function0 trailing, Function0 onEdit, Function0 onDelete, Function0 onPlay, Function0 onShare, int changed, int changedFlags) {
        this.id = id;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.state = state;
        this.onSelect = onSelect;
        this.leading = leading;
        this.trailing = trailing;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onPlay = onPlay;
        this.onShare = onShare;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override // he.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The integer argument is only checked for non-null. The composer and the stored fields
        // are all that reach PlaylistItem.
        PlaylistManagerKt.PlaylistItem(this.id, this.timestamp, this.enabled, this.subtitle, this.state, this.onSelect, this.leading, this.trailing, this.onEdit, this.onDelete, this.onPlay, this.onShare, composer, ComposeUpdater.updateChangedFlags(this.changed | 1), this.changedFlags);
        return Unit.INSTANCE;
    }
}
