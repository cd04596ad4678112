/*
 * Builds the channel flow from a playlist, a channel and an enabled flag, all supplied through the
 * four-argument invoke. Each invoke makes a fresh lambda bound to the same NextEpisodeViewModel,
 * stores the three inputs in its fields and runs invokeSuspend at once. With no playlist it
 * returns a flow built over an EmptySource. Otherwise it picks a category name and an EpgMode from
 * the channel and returns the flow of a FlowCollector around a LoadPlaylistAction.
 */
package app.playback;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;

import ag.ComposeItemContent;
import fa.ChunkSizer;
import app.coroutines2.FlowAdapter;
import lg.ChannelUtils;
import app.core.AppUtils;
import app.core.ChannelFlowBuilder;
import app.core.EmptySource;
import app.core.FlowBuilder;
import app.core.FlowCollector;
import app.core.ItemTransformer;
import app.core.PlatformHelper;
import mf.Pair;
import mf.ResultKt;
import mf.Unit;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;
import app.flow3.EpgMode;

public final class ChannelSourceLambda extends SuspendLambda implements ComposeItemContent {
    public Playlist channel;
    public Channel specialFunction;
    public boolean enabled;
    public final NextEpisodeViewModel playlist;

    public ChannelSourceLambda(NextEpisodeViewModel videoPlayerViewModel, Continuation continuation) {
        // The arity 4 covers the three inputs plus the continuation.
        super(4, continuation);
        this.playlist = videoPlayerViewModel;
    }

    @Override // ag.ComposeItemContent
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // A new instance per call keeps the inputs of separate invocations apart.
        ChannelSourceLambda intoMap = new ChannelSourceLambda(this.playlist, (Continuation) obj4);
        intoMap.channel = (Playlist) obj;
        intoMap.specialFunction = (Channel) obj2;
        intoMap.enabled = ((Boolean) obj3).booleanValue();
        return intoMap.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Playlist playlist = this.channel;
        Channel channel = this.specialFunction;
        boolean enabled = this.enabled;
        ResultKt.throwOnFailure(obj);
        if (playlist == null) {
            // No playlist selected: fall back to an empty channel flow
            EmptySource emptySource = new EmptySource();
            FlowAdapter flowAdapter = new FlowAdapter(emptySource, 3);
            AppUtils appUtils = ChannelFlowBuilder.appUtils;
            ItemTransformer itemTransformer = ItemTransformer.INSTANCE;
            PlatformHelper platformHelper = ChannelFlowBuilder.platformHelper;
            ChannelFlowBuilder channelFlowBuilder = new ChannelFlowBuilder(flowAdapter, platformHelper, appUtils, itemTransformer);
            return new FlowAdapter(channelFlowBuilder, 3);
        }
        Pair pair;
        // A mixed channel uses an empty category and EpgMode.MIXED. Any other case uses the
        // channel's category, or an empty string when the channel or its category is null,
        // together with EpgMode.UNSPECIFIED. Example: a non-mixed channel in category News gives
        // (News, UNSPECIFIED).
        if (channel != null && ChannelUtils.isMixed(channel)) {
            pair = new Pair("", EpgMode.MIXED);
        } else {
            String category = channel != null ? channel.getCategory() : null;
            if (category == null) {
                category = "";
            }
            pair = new Pair(category, EpgMode.UNSPECIFIED);
        }
        String categoryName = (String) pair.first;
        EpgMode epgMode = (EpgMode) pair.second;
        ChunkSizer chunkSizer = new ChunkSizer(10);
        LoadPlaylistAction loadPlaylistAction = new LoadPlaylistAction(this.playlist, playlist, categoryName, epgMode, enabled);
        FlowBuilder flowBuilder = new FlowBuilder(loadPlaylistAction, null);
        return new FlowCollector(flowBuilder, chunkSizer).flow;
    }
}
