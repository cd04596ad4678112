/*
 * Saves a playlist connection form when invoked and refuses to start a second save while the
 * saving flag is set. It reads the edited url, title and description from Compose state. When an
 * existing Xtream input was supplied it takes the Xtream save path, and otherwise the M3U path.
 * Both paths receive the shared saving-flag and error-message states along with the onLoaded
 * callback.
 */
package app.playlist.ui;

import androidx.compose.runtime.MutableState;
import app.epg2.ChannelHubViewModel;
import app.xtream.XtreamInput;
import com.evvatra.brariren.data.database.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaylistSaveAction implements Function0<Unit> {

    public final XtreamInput existing;
    public final ChannelHubViewModel owner;
    public final Playlist playlist;
    public final Function1 onLoaded;
    public final MutableState isSaving;
    public final MutableState errorState;
    public final MutableState urlState;
    public final MutableState titleState;
    public final MutableState descriptionState;

    public PlaylistSaveAction(XtreamInput existing, ChannelHubViewModel owner, Playlist playlist, Function1 onLoaded, 
                              MutableState isSaving, MutableState errorState, MutableState urlState, MutableState titleState, MutableState descriptionState) {
        this.existing = existing;
        this.owner = owner;
        this.playlist = playlist;
        this.onLoaded = onLoaded;
        this.isSaving = isSaving;
        this.errorState = errorState;
        this.urlState = urlState;
        this.titleState = titleState;
        this.descriptionState = descriptionState;
    }

    @Override
    public final Unit invoke() {
        MutableState saving = this.isSaving;
        // The saving flag is cast to Boolean and acts as a re-entry guard. A call made while it is
        // true returns Unit without touching any state.
        if (!(Boolean) saving.getValue()) {
            // The flag is raised and any earlier error is cleared before the save call, so the
            // form shows a busy state and no stale message. The save functions receive both states
            // as arguments.
            saving.setValue(true);
            errorState.setValue(null);

            // A non-null existing input selects the Xtream path, which also sends the title and
            // description. The M3U path sends only the playlist's stored url and the edited url.
            if (existing != null) {
                String url = playlist.getUrl();
                String value = (String) urlState.getValue();
                String title = (String) titleState.getValue();
                String description = (String) descriptionState.getValue();
                PlaylistManagementScreensKt.saveXtreamConnection(onLoaded, owner, url, value, title, description, isSaving, errorState);
            } else {
                String url = playlist.getUrl();
                String value = (String) urlState.getValue();
                PlaylistManagementScreensKt.saveM3uConnection(onLoaded, owner, url, value, isSaving, errorState);
            }
        }
        return Unit.INSTANCE;
    }

}
