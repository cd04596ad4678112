/*
 * Keeps channel, name, url, title, two XtreamEpisode values, label and result while
 * owner.findNextInSeries is suspended. Resuming stores the result, sets label's sign bit and
 * re-enters findNextInSeries with null arguments and this frame.
 */
package app.playback;

import app.xtream.XtreamEpisode;
import com.evvatra.brariren.data.database.model.Channel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistContinuationO extends ContinuationImpl {
    public Channel channel;
    public String name;
    public final NextEpisodeViewModel owner;
    public XtreamEpisode firstState;
    public XtreamEpisode secondState;
    public Object result;

    public String url;
    public int label;
    public String title;

    public PlaylistContinuationO(NextEpisodeViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findNextInSeries(null, null, this);
    }
}
