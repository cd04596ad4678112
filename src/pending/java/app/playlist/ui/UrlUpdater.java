/*
 * One-argument action that applies a new URL string to the playlists of a Source through
 * ChannelHubViewModel.renamePlaylist. The constructor used fixes kind. The view-model-first form
 * targets the single playlist of a StandaloneSource, and the source-first form targets every
 * playlist of an XtreamGroup.
 */
package app.playlist.ui;

import app.epg2.ChannelHubViewModel;
import app.media2.PlaylistCounts;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlUpdater implements Function1 {
    public final int kind;
    public final ChannelHubViewModel repository;
    public final Source source;

    public UrlUpdater(ChannelHubViewModel channelHubViewModel, Source source) {
        this.kind = 0;
        this.repository = channelHubViewModel;
        this.source = source;
    }

    public UrlUpdater(Source source, ChannelHubViewModel channelHubViewModel) {
        this.kind = 1;
        this.source = source;
        this.repository = channelHubViewModel;
    }

    public final Object invoke(Object obj) {
        String targetUrl;
        switch (this.kind) {
            case 0:
                String newUrl = (String) obj;
                // A null argument throws NullPointerException here, before any rename happens.
                newUrl.getClass();
                targetUrl = ((StandaloneSource) this.source).stats.playlist.getUrl();
                this.repository.renamePlaylist(targetUrl, newUrl);
                break;
            default:
                String newUrl2 = (String) obj;
                newUrl2.getClass();
                List<PlaylistCounts> offerIds = ((XtreamGroup) this.source).group.playlists;
                // Every playlist in the group gets the same new string; an empty list renames
                // nothing.
                for (PlaylistCounts offerId : offerIds) {
                    String offerUrl = (String) offerId.playlist.getUrl();
                    this.repository.renamePlaylist(offerUrl, newUrl2);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
