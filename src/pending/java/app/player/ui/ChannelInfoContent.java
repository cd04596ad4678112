/*
 * Composable content lambda for a channel's detail panel. Each invoke reads the info maps, the
 * favourite flag and the rating from shared MutableStates, builds or reuses its callbacks, and
 * takes display strings from TmdbMetadata with fallbacks, then passes everything to
 * DetailComposables.EpisodeList. The constructor only stores the caller's states, scope, view
 * model and bridge, and the callbacks built here may read and write those same states. When the
 * check at the start of invoke is false, nothing is built and only composerImpl.S() runs.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.async.TmdbMetadata;
import app.ui.PinKeyAction;
import app.ui.StateSetter;
import app.seriesdetail.SeriesDetailViewModel;
import app.seriesdetail.SeriesInfo;
import app.player.PlayerBridge;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChannelInfoContent implements Function2 {
    public final MutableState isFavorite;
    public final MutableState channelInfoMap;
    public final MutableState selectedInfoMap;
    public final CoroutineScope scope;
    public final SeriesDetailViewModel repository;
    public final PlayerBridge actions;
    public final Channel channel;
    public final MutableState rating;
    public final MutableState focusState;
    public final MutableState selectedIndex;
    public final w0.y0_2 colorState;
    public final w0.y0_2 sizeState;
    public final MutableState channelInfoState;
    public final State titleFallback;
    public final State detailFallback;

    public ChannelInfoContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, CoroutineScope coroutineScope, SeriesDetailViewModel seriesDetailViewModel, PlayerBridge playerBridge, Channel channel, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, w0.y0_2 colorState, w0.y0_2 sizeState, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9) {
        this.isFavorite = mutableState;
        this.channelInfoMap = mutableState2;
        this.selectedInfoMap = mutableState3;
        this.scope = coroutineScope;
        this.repository = seriesDetailViewModel;
        this.actions = playerBridge;
        this.channel = channel;
        this.rating = mutableState4;
        this.focusState = mutableState5;
        this.selectedIndex = mutableState6;
        this.colorState = colorState;
        this.sizeState = sizeState;
        this.channelInfoState = mutableState7;
        this.titleFallback = mutableState8;
        this.detailFallback = mutableState9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Integer) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.P(flags & 1, (flags & 3) != 2)) {
            Map channelInfoMap = (Map) this.channelInfoMap.getValue();
            Map selectedInfoMap = (Map) this.selectedInfoMap.getValue();
            MutableState mutableState = this.isFavorite;
            boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
            MutableState mutableState2 = this.rating;
            int intValue = ((Number) mutableState2.getValue()).intValue();
            // The rating setter is created only when remembered equals empty and is never rebuilt
            // after that. It holds the rating state object, not a snapshot of its value.
            Object remembered = composerImpl.M();
            Object empty = w0.k_2.a;
            if (remembered == empty) {
                remembered = new StateSetter(mutableState2, 9);
                composerImpl.j0(remembered);
            }
            Function1 function1 = (Function1) remembered;
            // The handler below is rebuilt when any of these checks on the three states, the
            // scope, the view model or the bridge reports true. The non-short-circuit | evaluates
            // every check on each pass.
            boolean statesChanged = composerImpl.g(mutableState) | composerImpl.g(this.channelInfoMap) | composerImpl.g(this.selectedInfoMap);
            CoroutineScope coroutineScope = this.scope;
            boolean scopeChanged = statesChanged | composerImpl.i(coroutineScope);
            SeriesDetailViewModel seriesDetailViewModel = this.repository;
            boolean repositoryChanged = scopeChanged | composerImpl.i(seriesDetailViewModel);
            PlayerBridge playerBridge = this.actions;
            boolean actionsChanged = repositoryChanged | composerImpl.g(playerBridge);
            Object remembered2 = composerImpl.M();
            MutableState mutableState3 = this.selectedIndex;
            if (actionsChanged || remembered2 == empty) {
                // selectedIndex, focusState, colorState and sizeState are passed in but are not
                // part of the rebuild checks, so a handler kept from an earlier pass keeps the
                // objects it was first given.
                InfoSelectionHandler infoSelectionHandler = new InfoSelectionHandler(coroutineScope, mutableState, this.focusState, mutableState3, this.channelInfoMap, this.colorState, this.sizeState, this.selectedInfoMap, seriesDetailViewModel, playerBridge);
                composerImpl.j0(infoSelectionHandler);
                remembered2 = infoSelectionHandler;
            }
            Function2 function2 = (Function2) remembered2;
            Object remembered3 = composerImpl.M();
            // Like the rating setter, the PinKeyAction over selectedIndex is built only once and
            // is handed to EpisodeList as its click action.
            if (remembered3 == empty) {
                PinKeyAction pinKeyAction = new PinKeyAction(mutableState3, 17);
                composerImpl.j0(pinKeyAction);
                remembered3 = pinKeyAction;
            }
            Function0 clickAction = (Function0) remembered3;
            TmdbMetadata tmdbMetadata = (TmdbMetadata) this.channelInfoState.getValue();
            String str;
            // The backdrop URL comes from the metadata when the metadata and its URL are both
            // non-null. Otherwise the String in titleFallback is used, and that may itself be
            // null.
            if (tmdbMetadata == null || (str = tmdbMetadata.backdropUrl) == null) {
                str = (String) this.titleFallback.getValue();
            }
            TmdbMetadata tmdbMetadata2 = (TmdbMetadata) this.channelInfoState.getValue();
            String str2;
            // The title falls back from the metadata title to the SeriesInfo title and then to the
            // channel's display title. A non-null SeriesInfo whose title is null gives null here,
            // and the channel title is never reached.
            if (tmdbMetadata2 == null || (str2 = tmdbMetadata2.title) == null) {
                SeriesInfo seriesInfo = (SeriesInfo) this.detailFallback.getValue();
                if (seriesInfo != null) {
                    str2 = seriesInfo.title;
                } else {
                    str2 = this.channel.getDisplayTitle();
                }
            }
            TmdbMetadata tmdbMetadata3 = (TmdbMetadata) this.channelInfoState.getValue();
            Integer num;
            String str3;
            // The year text is the metadata year as a string, otherwise the SeriesInfo year,
            // otherwise null. No channel value is used for this field.
            if (tmdbMetadata3 == null || (num = tmdbMetadata3.year) == null || (str3 = num.toString()) == null) {
                SeriesInfo seriesInfo2 = (SeriesInfo) this.detailFallback.getValue();
                if (seriesInfo2 != null) {
                    Integer num2 = seriesInfo2.year;
                    str3 = num2 != null ? num2.toString() : null;
                } else {
                    str3 = null;
                }
            }
            TmdbMetadata tmdbMetadata4 = (TmdbMetadata) this.channelInfoState.getValue();
            List list;
            String str4;
            // Genre text is taken from the metadata's genres only when both the metadata and its
            // list are non-null. Metadata with a null list falls back to the channel category, the
            // same as missing metadata.
            if (tmdbMetadata4 != null && (list = tmdbMetadata4.genres) != null) {
                str4 = td.m_2.N0(td.m_2.f1(list, 2), ", ", null, null, null, 62);
            } else {
                str4 = this.channel.getCategory();
            }
            TmdbMetadata tmdbMetadata5 = (TmdbMetadata) this.channelInfoState.getValue();
            // Rating text is formatted whenever metadata exists, even for a rating of 0; for
            // example, 7.46 gives "★ 7.5". String.format uses the default locale, so the decimal
            // separator may be a comma.
            DetailComposables.EpisodeList(channelInfoMap, selectedInfoMap, booleanValue, intValue, function1, function2, clickAction, str, str2, str3, str4, tmdbMetadata5 != null ? String.format("★ %.1f", Arrays.copyOf(new Object[]{Float.valueOf(tmdbMetadata5.rating)}, 1)) : null, null, null, composerImpl, 1597440);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
