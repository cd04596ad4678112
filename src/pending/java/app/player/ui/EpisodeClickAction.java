/*
 * Click handler for a single episode card. It logs the click, then reports the card's channelId to
 * onSelected together with the matching Xtream episode, or with null. The episode is looked up by
 * the card index only when isXtream is true and the index is inside the list. For example, index 3
 * with a list of 3 episodes falls back to null instead of causing an out-of-bounds failure.
 */
package app.player.ui;

import android.util.Log;

import he.Function0;
import he.Function2;
import xtream.XtreamEpisode;
import sd.Unit;

import java.util.List;

public final class EpisodeClickAction implements Function0 {
    public final EpisodeCardData selection;
    public final int index;
    public final boolean isXtream;
    public final List<XtreamEpisode> episodes;
    public final Function2 onSelected;

    public EpisodeClickAction(int index, EpisodeCardData selection, boolean isXtream, List<XtreamEpisode> episodes, Function2 onSelected) {
        this.index = index;
        this.selection = selection;
        this.isXtream = isXtream;
        this.episodes = episodes;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        int channelId = selection.channelId;
        Log.d("EpisodesOverlay", "Episode clicked: index=" + index + ", channelId=" + channelId + ", isXtream=" + isXtream + ", xtreamCount=" + episodes.size());
        Function2 function2 = onSelected;
        if (isXtream && index < episodes.size()) {
            function2.invoke(channelId, episodes.get(index));
        } else {
            function2.invoke(channelId, null);
        }
        return Unit.INSTANCE;
    }
}
