/*
 * Two-argument callback whose mode picks one of three actions against a ChannelHubViewModel. Mode
 * 0 launches a repository task in the view model's scope. Mode 1 renders the XMLTV source list
 * composable. Any other mode renames each URL in a list to one target string.
 */
package app.playlist.ui;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelKt;
import app.epg2.ChannelHubViewModel;
import app.playback.RepositoryTaskCoroutine;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function2 {
    public final int mode;
    public final ChannelHubViewModel repository;

    /**
     * This constructor always sets mode 1, the composable branch, whatever i holds; the
     * three-argument form takes its mode from i.
     */
    public ActionDispatcher(ChannelHubViewModel channelHubViewModel, int i) {
        this.mode = 1;
        this.repository = channelHubViewModel;
    }

    public ActionDispatcher(ChannelHubViewModel channelHubViewModel, int i, byte b) {

        this.mode = i;
        this.repository = channelHubViewModel;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                String bestOffer = (String) obj;
                Function1 callback = (Function1) obj2;
                // The getClass calls throw NullPointerException on a null argument before any
                // coroutine is launched.
                bestOffer.getClass();
                callback.getClass();
                ChannelHubViewModel channelHubViewModel = this.repository;
                // The task runs in the view model's own scope, so it is cancelled when that view
                // model is cleared; it receives the string, the callback and the view model.
                pg.f0_2.D(ViewModelKt.getViewModelScope(channelHubViewModel), null, null, new RepositoryTaskCoroutine(bestOffer, callback, channelHubViewModel, null, 10), 3);
                break;
            case 1:
                Composer updateChangedFlags = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed-flags Integer from obj2 is unboxed but not passed on; the value
                // handed to XmltvSourceList is derived from the constant 9.
                int i = w0.b_2.H(9);
                int offersUsed = i;
                EpgScreenKt.XmltvSourceList(this.repository, updateChangedFlags, offersUsed);
                break;
            default:
                List<String> acceptedUrls = (List) obj;
                String targetUrl = (String) obj2;
                acceptedUrls.getClass();
                targetUrl.getClass();
                // Every URL is renamed to the same target in list order; an empty list makes no
                // calls.
                for (String url : acceptedUrls) {
                    String newUrl = targetUrl;
                    this.repository.renamePlaylist(url, newUrl);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
