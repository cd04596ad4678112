/*
 * Holds every argument of one PlaylistManagementScreensKt.PlaylistUpdateSection call and repeats
 * that call each time it is invoked with a composer. The captured values are the title, a long
 * view-state value, a visibility flag, the input text, a ChannelBouquet, a list-ready callback,
 * six actions, and the change and default masks. Nothing is stored back after the call, so
 * repeated invocations pass identical arguments apart from the composer and the recomputed flags.
 */
package app.playlist.ui;

import ag.Action;
import ag.Function1;
import ag.Function2;
import app.epg2.ChannelBouquet;
import app.slots.ComposeHelpers;
import app.slots.Composer;
import mf.Unit;

public final class PlaylistItemContent implements Function2 {
    public final int $$default;
    public final int $$changed;
    public final long $capturedViewState;
    public final String $inputText;
    public final boolean $isVisible;
    public final Action $onConfirm;
    public final Action $onDelete;
    public final Action $onDoubleConfirm;
    public final Action $onEdit;
    public final Function1 $onListReady;
    public final Action $onPause;
    public final Action $onRefresh;
    public final ChannelBouquet $state;
    public final String $title;

    /**
     * The constructor order matches the PlaylistUpdateSection argument order. For example, action2
     * becomes $onPause and action3 becomes $onDoubleConfirm, so their positions must not be
     * swapped.
     */
    public PlaylistItemContent(String text, long j, boolean z, String str, ChannelBouquet channelBouquet, Function1 function1, Action action, Action action2, Action action3, Action action4, Action action5, Action action6, int i, int i2) {
        this.$title = text;
        this.$capturedViewState = j;
        this.$isVisible = z;
        this.$inputText = str;
        this.$state = channelBouquet;
        this.$onListReady = function1;
        this.$onConfirm = action;
        this.$onPause = action2;
        this.$onDoubleConfirm = action3;
        this.$onEdit = action4;
        this.$onDelete = action5;
        this.$onRefresh = action6;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * The second argument is unboxed and ignored. $$changed gets its low bit forced on through | 1
     * before updateChangedFlags, and $$default is forwarded as is.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = ComposeHelpers.updateChangedFlags(this.$$changed | 1);
        PlaylistManagementScreensKt.PlaylistUpdateSection(this.$title, this.$capturedViewState, this.$isVisible, this.$inputText, this.$state, this.$onListReady, this.$onConfirm, this.$onPause, this.$onDoubleConfirm, this.$onEdit, this.$onDelete, this.$onRefresh, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
