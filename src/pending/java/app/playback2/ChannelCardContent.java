/*
 * Renders a series detail screen when called with a composer and change flags. It reads the
 * episode, progress, loading, season and extras states, builds the header from TMDB metadata with
 * series info and channel fallbacks, and passes everything to
 * SeriesDetailScreens.renderEpisodeList. Three callbacks live in the composer's remembered slots
 * in a fixed order: a season setter, an episode-selection handler and a dialog action. Each
 * rememberedValue call reads the next slot, so the calls must happen in the same order on every
 * pass.
 */
package app.playback2;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.evvatra.brariren.data.database.model.Channel;

import app.home.PlayerStateAction;
import app.home.StateSetterCallback;
import app.player.ServiceLocator;
import app.seriesdetail.SeriesDetailViewModel;
import app.seriesdetail.SeriesInfo;
import app.slots.ComposerConstants;
import app.slots.ComposerStateKey;
import app.slots.HomeCallbackHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import tmdb.TmdbMetadata;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Holds only references; every state is read inside invoke, so Compose ties those reads to this
 * composition and reruns it when any of them changes.
 */
public final class ChannelCardContent implements Function2 {

    public final SeriesDetailViewModel seriesDetailViewModel;

    public final Channel channel;

    public final ServiceLocator serviceLocator;

    public final MutableState loadingState;

    public final MutableState episodesState;

    public final MutableState progressState;

    public final pg.c0_2 scope;

    public final MutableState seasonIndexState;

    public final State extrasState;

    public final MutableState tmdbMetadataState;

    public final State fallbackBackdropState;

    public final State seriesInfoState;

    public final MutableState pendingState;

    public final MutableState dialogState;

    public final HomeCallbackHolder firstCallbackHolder;

    public final HomeCallbackHolder secondCallbackHolder;

    public ChannelCardContent(Channel channel, ServiceLocator serviceLocator, MutableState loadingState, MutableState episodesState, MutableState progressState, pg.c0_2 scope, SeriesDetailViewModel seriesDetailViewModel, MutableState seasonIndexState, MutableState extrasState, MutableState tmdbMetadataState, MutableState fallbackBackdropState, MutableState seriesInfoState, MutableState pendingState, MutableState dialogState, HomeCallbackHolder firstCallbackHolder, HomeCallbackHolder secondCallbackHolder) {
        this.channel = channel;
        this.serviceLocator = serviceLocator;
        this.loadingState = loadingState;
        this.episodesState = episodesState;
        this.progressState = progressState;
        this.scope = scope;
        this.seriesDetailViewModel = seriesDetailViewModel;
        this.seasonIndexState = seasonIndexState;
        this.extrasState = extrasState;
        this.tmdbMetadataState = tmdbMetadataState;
        this.fallbackBackdropState = fallbackBackdropState;
        this.seriesInfoState = seriesInfoState;
        this.pendingState = pendingState;
        this.dialogState = dialogState;
        this.firstCallbackHolder = firstCallbackHolder;
        this.secondCallbackHolder = secondCallbackHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        int changedFlags = ((Number) obj2).intValue();
        // Skips this group when the composer reports nothing to recompose.
        if (!composer.P(changedFlags & 1, (changedFlags & 3) != 2)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Map episodes = (Map) this.episodesState.getValue();
        Map progress = (Map) this.progressState.getValue();
        boolean loading = ((Boolean) this.loadingState.getValue()).booleanValue();
        int seasonIndex = ((Number) this.seasonIndexState.getValue()).intValue();
        Map extras = (Map) this.extrasState.getValue();
        TmdbMetadata tmdbMetadata = (TmdbMetadata) this.tmdbMetadataState.getValue();
        // The backdrop falls back only when metadata is absent or has no backdrop URL, and the
        // fallback state may itself be null.
        String backdropUrl = tmdbMetadata != null ? tmdbMetadata.backdropUrl : null;
        if (backdropUrl == null) {
            backdropUrl = (String) this.fallbackBackdropState.getValue();
        }
        String backdrop = backdropUrl;
        TmdbMetadata tmdbMetadata2 = (TmdbMetadata) this.tmdbMetadataState.getValue();
        // Title order is TMDB title, then series info title, then the channel's display title; the
        // channel is used only when series info is absent, so a present series info with a null
        // title leaves the title null.
        String title = tmdbMetadata2 != null ? tmdbMetadata2.title : null;
        if (title == null) {
            SeriesInfo seriesInfo = (SeriesInfo) this.seriesInfoState.getValue();
            title = seriesInfo != null ? seriesInfo.title : this.channel.getDisplayTitle();
        }
        TmdbMetadata tmdbMetadata3 = (TmdbMetadata) this.tmdbMetadataState.getValue();
        Integer tmdbYear = tmdbMetadata3 != null ? tmdbMetadata3.year : null;
        // A TMDB year of 2019 becomes "2019"; series info is consulted only when TMDB gives no
        // year, and if both are missing the year stays null.
        String yearText = tmdbYear != null ? tmdbYear.toString() : null;
        if (yearText == null) {
            SeriesInfo seriesInfo2 = (SeriesInfo) this.seriesInfoState.getValue();
            yearText = seriesInfo2 != null && seriesInfo2.year != null ? seriesInfo2.year.toString() : null;
        }
        String year = yearText;
        TmdbMetadata tmdbMetadata4 = (TmdbMetadata) this.tmdbMetadataState.getValue();
        List genres = tmdbMetadata4 != null ? tmdbMetadata4.genres : null;
        // At most two genres, joined by commas; otherwise the channel's category.
        String genreText = genres != null ? nf.n_2.z0(nf.n_2.T0(genres, 2), ", ", null, null, null, 62) : this.channel.getCategory();
        TmdbMetadata tmdbMetadata5 = (TmdbMetadata) this.tmdbMetadataState.getValue();
        // Formats to one decimal in the default locale, so a rating of 7.0 gives "7.0"; with no
        // metadata the rating is null.
        String rating = tmdbMetadata5 != null ? String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(tmdbMetadata5.rating)}, 1)) : null;
        // The season setter depends only on seasonIndexState, so it is created only when its slot
        // is empty and then reused.
        Object remembered = composer.rememberedValue();
        ComposerStateKey empty = ComposerConstants.EMPTY;
        if (remembered == empty) {
            remembered = new StateSetterCallback(this.seasonIndexState, 14);
            composer.updateRememberedValue(remembered);
        }
        Function1 onSeasonSelected = (Function1) remembered;
        // The non-short-circuit | makes every changed call run on each pass, since each call
        // compares and stores its own slot; skipping one would shift the slots read after it.
        boolean changed = composer.changed(this.serviceLocator) | composer.changed(this.loadingState) | composer.changed(this.episodesState) | composer.changed(this.progressState) | composer.changedInstance(this.scope) | composer.changedInstance(this.seriesDetailViewModel);
        Object remembered2 = composer.rememberedValue();
        // Only those six inputs are compared, so a new pendingState, dialogState or callback
        // holder on its own keeps the existing handler.
        if (changed || remembered2 == empty) {
            remembered2 = new SeriesEpisodeSelectHandler(this.serviceLocator, this.scope, this.loadingState, this.pendingState, this.dialogState, this.episodesState, this.firstCallbackHolder, this.secondCallbackHolder, this.progressState, this.seriesDetailViewModel);
            composer.updateRememberedValue(remembered2);
        }
        Function2 onEpisodeSelected = (Function2) remembered2;
        Object remembered3 = composer.rememberedValue();
        // Like the season setter, this is created once and bound to dialogState.
        if (remembered3 == empty) {
            remembered3 = new PlayerStateAction(this.dialogState, 15);
            composer.updateRememberedValue(remembered3);
        }
        // The three callbacks follow the season index in slot order, and null header values are
        // passed through unchanged.
        SeriesDetailScreens.renderEpisodeList(episodes, progress, loading, seasonIndex, onSeasonSelected, onEpisodeSelected, (Function0) remembered3, backdrop, title, year, genreText, rating, extras, null, composer, 1597440);
        return Unit.INSTANCE;
    }
}
