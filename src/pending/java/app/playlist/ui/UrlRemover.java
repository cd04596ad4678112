/*
 * Zero-argument action that removes or selects playlists in a ChannelHubViewModel for one Source.
 * Modes 0 and 1 treat the source as a StandaloneSource and act on its single playlist URL. Mode 2
 * removes every playlist of an XtreamGroup, and any other mode selects the playlist that nf.n_2.r0
 * returns from the group's list.
 */
package app.playlist.ui;

import app.epg2.ChannelHubViewModel;
import app.media2.PlaylistCounts;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UrlRemover implements Function0 {
    public final int mode;
    public final ChannelHubViewModel repository;
    public final Source source;

    /**
     * This constructor fixes mode 2, so the source must be an XtreamGroup.
     */
    public UrlRemover(Source source, ChannelHubViewModel channelHubViewModel) {
        this.mode = 2;
        this.source = source;
        this.repository = channelHubViewModel;
    }

    public UrlRemover(ChannelHubViewModel channelHubViewModel, Source source, int i) {
        this.mode = i;
        this.repository = channelHubViewModel;
        this.source = source;
    }

    public final Object invoke() {
        String targetUrl;
        // The cast in each branch throws ClassCastException when the Source subclass does not
        // match the mode.
        switch (this.mode) {
            case 0:
                targetUrl = ((StandaloneSource) this.source).stats.playlist.getUrl();
                this.repository.removePlaylist(targetUrl);
                break;
            case 1:
                targetUrl = ((StandaloneSource) this.source).stats.playlist.getUrl();
                repository.selectPlaylist(targetUrl);
                break;
            case 2:
                List<PlaylistCounts> externalIds = ((XtreamGroup) this.source).group.playlists;
                // Each playlist URL in the group is removed in list order; an empty group makes no
                // calls.
                for (PlaylistCounts linkId : externalIds) {
                    String externalId = (String) linkId.playlist.getUrl();
                    this.repository.removePlaylist(externalId);
                }
                break;
            default:
                targetUrl = ((PlaylistCounts) nf.n_2.r0(((XtreamGroup) this.source).group.playlists)).playlist.getUrl();
                this.repository.selectPlaylist(targetUrl);
                break;
        }
        return Unit.INSTANCE;
    }
}
