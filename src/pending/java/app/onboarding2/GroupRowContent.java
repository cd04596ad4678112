/*
 * Deferred call that renders one group row. When invoked with a Composer and an Integer, it
 * forwards the captured item, selection, title, enabled state, subtitle and four callbacks to
 * PlaylistGroupsUi.GroupRow.
 */
package app.onboarding2;

import androidx.compose.runtime.Composer;

import app.playlist.PlaylistProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupRowContent implements Function2 {
    public final String subtitle;
    public final PlaylistProgress item;
    public final boolean selected;
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onMore;
    public final Function0 onDismiss;
    /**
     * Bit flags that are handed on to GroupRow after their low bit is forced on.
     */
    public final int flags;

    public GroupRowContent(PlaylistProgress item, boolean selected, String title, boolean enabled, String subtitle, Function0 onClick, Function0 onLongClick, Function0 onMore, Function0 onDismiss, int flags) {
        this.item = item;
        this.selected = selected;
        this.title = title;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onMore = onMore;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags | 1 sets bit 0 before the call to w0.v_2.G; for example, flags 4 goes in as 5.
        int changedFlags = w0.v_2.G(this.flags | 1);
        PlaylistGroupsUi.GroupRow(this.item, this.selected, this.title, this.enabled, this.subtitle, this.onClick, this.onLongClick, this.onMore, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
