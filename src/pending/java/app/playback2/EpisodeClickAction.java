/*
 * Click handler for one episode entry. It logs the click under the EpisodesOverlay tag, then
 * passes the channel id to onSelect, together with the episode at its index for Xtream lists or
 * null otherwise.
 */
package app.playback2;

import android.util.Log;

import java.util.List;

import app.functions.Action;
import app.functions.Function2;
import app.lang.Unit;
import app.text.StringBuilders;
import app.xtream.XtreamEpisode;

public final class EpisodeClickAction implements Action {
    public final int index;
    public final EpisodeCardData channelState;
    public final boolean isXtream;
    public final List episodes;
    public final Function2 onSelect;

    public EpisodeClickAction(int index, EpisodeCardData channelState, boolean isXtream, List episodes, Function2 onSelect) {
        this.index = index;
        this.channelState = channelState;
        this.isXtream = isXtream;
        this.episodes = episodes;
        this.onSelect = onSelect;
    }

    @Override  // app.functions.Action
    public final Object invoke() {
        // The channel id is read from channelState at click time, not at construction.
        int channelId = this.channelState.channelId;
        int size = this.episodes.size();
        Log.d("EpisodesOverlay", StringBuilders.startLogBuilder(this.index, channelId, "Episode clicked: index=", ", channelId=", ", isXtream=").append(this.isXtream).append(", xtreamCount=").append(size).toString());
        // The bounds check guards both the get and the cast. With isXtream true, index 5 and 3
        // episodes, the callback receives null instead of throwing. Non-Xtream clicks also pass
        // null.
        if (this.isXtream && this.index < this.episodes.size()) {
            this.onSelect.invoke(channelId, (XtreamEpisode) this.episodes.get(this.index));
        } else {
            this.onSelect.invoke(channelId, null);
        }
        return Unit.INSTANCE;
    }
}
