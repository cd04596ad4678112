/*
 * Passes the object behind a playlist source to $onSelect. Variant 0 sends the group info of an
 * XtreamGroup, and every other variant sends the Playlist held in a StandaloneSource's stats.
 */
package app.playlist.ui;

import ag.Action;
import ag.Function1;
import com.evvatra.brariren.data.database.model.Playlist;
import mf.Unit;

public final class PlaylistSourceAction implements Action {
    public final int variant;
    public final Function1 $onSelect;
    public final Source $source;

    public PlaylistSourceAction(Function1 function1, Source source, int i) {
        this.variant = i;
        this.$onSelect = function1;
        this.$source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The cast must match the variant. A variant-0 instance built with a source that
                // is not an XtreamGroup throws ClassCastException here, and the default branch
                // likewise requires a StandaloneSource.
                XtreamProviderInfo group = ((XtreamGroup) this.$source).getGroup();
                this.$onSelect.invoke(group);
                break;
            }
            default: {
                Playlist playlist = ((StandaloneSource) this.$source).getStats().getPlaylist();
                this.$onSelect.invoke(playlist);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
