/*
 * Deferred call that asks a view model's channel repository, cast to ChannelRepositoryImpl, for
 * paging by playlist. Each constructor fixes kind and fills the shared fields, and invoke later
 * forwards them in the order that kind needs.
 */
package app.playback;

import androidx.lifecycle.y0_2;
import app.channel2.ChannelRepositoryImpl;
import app.flow3.EpgMode;
import app.playlist.PlaylistViewModel;
import com.evvatra.brariren.data.database.model.Playlist;
import kotlin.jvm.functions.Function0;

public final class LoadPlaylistAction implements Function0 {
    public final int kind;
    public final y0_2 owner;
    /**
     * Holds a Playlist for kind 0 but the query string for kind 1. Likewise, url holds the query
     * for kind 0 and the cleaned playlist URL for kind 1. invoke casts by kind, so each
     * constructor's values must match its kind.
     */
    public final Object playlist;
    public final EpgMode options;
    public final boolean refresh;

    public final String url;

    public LoadPlaylistAction(NextEpisodeViewModel owner, Playlist playlist, String query, EpgMode type, boolean forceRefresh) {
        this.kind = 0;
        this.owner = owner;
        this.playlist = playlist;
        this.url = query;
        this.options = type;
        this.refresh = forceRefresh;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 passes the playlist's URL first, the query second and an empty third string.
            // Kind 1 passes the cleaned URL first, an empty second string and the query third.
            case 0:
                NextEpisodeViewModel viewModel = (NextEpisodeViewModel) this.owner;
                Playlist playlist = (Playlist) this.playlist;
                return ((ChannelRepositoryImpl) viewModel.channelRepository).pagingByPlaylist(playlist.getUrl(), this.url, "", this.options, this.refresh);
            default:
                PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.owner;
                String query = (String) this.playlist;
                return ((ChannelRepositoryImpl) playlistViewModel.channelRepository).pagingByPlaylist(this.url, "", query, this.options, this.refresh);
        }
    }

    public LoadPlaylistAction(PlaylistViewModel owner, String cleanPlaylistUrl, String query, EpgMode type, boolean forceRefresh) {
        this.kind = 1;
        this.owner = owner;
        this.url = cleanPlaylistUrl;
        this.playlist = query;
        this.options = type;
        this.refresh = forceRefresh;
    }
}
