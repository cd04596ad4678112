package app.playlist.ui;

import functions.Action;
import functions.Function1;
import app.epg2.ChannelHubViewModel;
import app.playlist.m3u.PlaylistParserCoroutine;
import app.slots.SettableValue;
import app.xtream.XtreamInput;
import com.evvatra.brariren.data.database.model.Playlist;
import coroutines.ActiveCheck;
import lang.Unit;

/**
 * Save action. It launches a load coroutine at most once while isSaving stays true.
 */
public final class PlaylistSaveAction implements Action {

    public final XtreamInput existing;
    public final ChannelHubViewModel owner;
    public final Playlist playlist;
    public final Function1 onLoaded;
    public final SettableValue isSaving;
    public final SettableValue errorState;
    public final SettableValue urlState;
    public final SettableValue titleState;
    public final SettableValue descriptionState;

    public PlaylistSaveAction(XtreamInput existing, ChannelHubViewModel owner, Playlist playlist, Function1 onLoaded, 
                              SettableValue isSaving, SettableValue errorState, SettableValue urlState, SettableValue titleState, SettableValue descriptionState) {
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
    public final Object invoke() {
        SettableValue saving = this.isSaving;
        // isSaving must hold a non-null Boolean, since it is unboxed. It is set before launching,
        // so a repeat tap during a save does nothing.
        if (!(Boolean) saving.getValue()) {
            saving.setValue(true);
            // Any earlier error is cleared before the new attempt starts.
            errorState.setValue(null);

            // Only the existing-input path passes title and description. The other path sends only
            // the playlist url and the edited url.
            if (existing != null) {
                String url = playlist.getUrl();
                String value = (String) urlState.getValue();
                String title = (String) titleState.getValue();
                String description = (String) descriptionState.getValue();
                ActiveCheck.launch(androidx.lifecycle.r0_2.h(owner), null, null, new androidx.lifecycle.k0_2(onLoaded, owner, url, value, title, description, null, 6), 3);
            } else {
                String url = playlist.getUrl();
                String value = (String) urlState.getValue();
                ActiveCheck.launch(androidx.lifecycle.r0_2.h(owner), null, null, new PlaylistParserCoroutine(onLoaded, owner, url, value, null, 6, false), 3);
            }
        }
        return Unit.INSTANCE;
    }

}
