/*
 * Zero-argument action that writes one value taken from its Source into a MutableState. kind
 * chooses both the expected Source subclass and what is written: a playlist, a group key, the
 * group itself, or a label.
 */
package app.playlist.ui;

import androidx.compose.runtime.MutableState;
import com.evvatra.brariren.data.database.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSetter implements Function0 {
    public final int kind;
    public final Source source;
    public final MutableState target;

    /**
     * kind must match the source's subclass: kinds 1 and 2 need an XtreamGroup and every other
     * kind needs a StandaloneSource; a mismatch throws ClassCastException in invoke.
     */
    public ValueSetter(Source source, MutableState target, int i) {
        this.kind = i;
        this.source = source;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Playlist playlist = ((StandaloneSource) this.source).stats.playlist;
                int position = PlaylistManagementScreens.zero;
                this.target.setValue(playlist);
                break;
            case 1:
                // Kind 1 writes the group's key string, while kind 2 writes the whole group
                // object.
                String groupKey = ((XtreamGroup) this.source).group.groupKey;
                int newPosition = PlaylistManagementScreens.zero;
                this.target.setValue(groupKey);
                break;
            case 2:
                XtreamProviderGroup group = ((XtreamGroup) this.source).group;
                int virtualPosition = PlaylistManagementScreens.zero;
                this.target.setValue(group);
                break;
            case 3:
                // Kind 3 writes the label from getLabel rather than the playlist object.
                String selection = ((StandaloneSource) this.source).getLabel();
                int value = PlaylistManagementScreens.zero;
                this.target.setValue(selection);
                break;
            default:
                // The default writes the same playlist as kind 0, so the kind 4 setter that
                // ValueEmitter builds behaves like kind 0.
                Playlist currentOffer = ((StandaloneSource) this.source).stats.playlist;
                int sortOrder = PlaylistManagementScreens.zero;
                this.target.setValue(currentOffer);
                break;
        }
        return Unit.INSTANCE;
    }
}
