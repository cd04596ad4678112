/*
 * Builds the items of a lazy list as a one-argument callback that receives the list scope and adds
 * entries through c0.h_2.n. Variant 0 lays out the movie home screen, and any value other than 0
 * or 1 lays out the show home screen: an optional new-content row, one row per category, an
 * optional watch-list row and a fixed trailing item. Variant 1, set by the second constructor,
 * lays out a settings screen of fixed items whose content objects share several state holders.
 * Both constructors fill the same fields, so each field's meaning depends on the variant, and
 * invoke casts it to match.
 */
package app.catalog;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.ui.lambdas.d0_2;

import app.home2.ProfileOnboardingLambda;

import app.ui.SettingsComposables;
import components.SettingsRowContent;

import dialogs.SettingsDialogsContent;

import he.q_2;

import i1.u_2;

import java.util.List;
import java.util.Map;

import app.player.ui.ChannelRowContent;

import sd.b0_2;

import app.home3.AvatarSurfaceContent;
import app.home3.DonateScreen;
import app.home3.LanguageSettingsContent;

import shows.ShowListScreenKt;

import viewmodels.CategoriesState;
import app.channels3.CategorySection;
import app.channels3.ChannelListViewModel;
import app.channels3.ChannelsViewModel;

import w0.l2_2;
import w0.y0_2;
import w0.z0_2;

public final class HomeScreenContent implements he.l_2 {
    /**
     * Picks the branch in invoke; the first constructor takes it from the caller and the second
     * always sets 1.
     */
    public final int variant;
    public final Object navigationState;
    public final Object metadataMap;
    public final z0_2 categoriesState;
    public final y0_2 listState;
    public final Object artworkMap;
    public final z0_2 watchListState;
    /**
     * Read as a List in the catalogue variants, where an empty list drops the watch-list row. In
     * variant 1 it holds the audio tracks state.
     */
    public final z0_2 watchListFlow;
    public final Object extraMap;
    public final Object navigator;
    public final Object onItemClick;
    public final Object sectionState;
    public final Object ratingState;
    public final l2_2 paginationState;
    public final sd.e_2 sectionRunner;

    /**
     * Stores its arguments for the catalogue variants under field names that do not always match.
     * ratingMap goes to ratingState, numColumns to listState, onSectionAction to paginationState
     * and onShowAll to sectionRunner. firstVisibleItemIndex goes to watchListFlow, whose value
     * invoke treats as the watch list.
     */
    public HomeScreenContent(z0_2 categoriesState, ViewModel viewModel,
                      z0_2 watchListState, Map metadataMap,
                      Map artworkMap, Map extraMap,
                      d0_2 navigator, he.l_2 onItemClick,
                      z0_2 ratingMap, y0_2 numColumns, he.l_2 sectionState,
                      z0_2 onSectionAction, q_2 onShowAll,
                      z0_2 firstVisibleItemIndex, int variant) {
        this.variant = variant;
        this.categoriesState = categoriesState;
        this.navigationState = viewModel;
        this.watchListState = watchListState;
        this.metadataMap = metadataMap;
        this.artworkMap = artworkMap;
        this.extraMap = extraMap;
        this.navigator = navigator;
        this.onItemClick = onItemClick;
        this.ratingState = ratingMap;
        this.listState = numColumns;
        this.sectionState = sectionState;
        this.paginationState = onSectionAction;
        this.sectionRunner = onShowAll;
        this.watchListFlow = firstVisibleItemIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    ChannelsViewModel viewModel = (ChannelsViewModel) this.navigationState;
                    Map metadata = (Map) this.metadataMap;
                    Map artworks = (Map) this.artworkMap;
                    Map extras = (Map) this.extraMap;
                    d0_2 nav = (d0_2) this.navigator;
                    he.l_2 clickAction = (he.l_2) this.onItemClick;
                    l2_2 ratings = (l2_2) this.ratingState;
                    he.l_2 reloadAction = (he.l_2) this.sectionState;
                    q_2 watchAction = (q_2) this.sectionRunner;

                    // Each item added below has its content wrapped in e1.g_2 with its own fixed
                    // int and true. Keyed items pass 2 as the last argument to n and unkeyed ones
                    // pass 3.
                    c0.h_2 lazyListScope = (c0.h_2) obj;

                    z0_2 categories = this.categoriesState;
                    // Only whether recentlyAdded is empty decides if the first row is added; the
                    // row itself receives the whole categories state.
                    boolean categoriesEmpty = ((CategoriesState) categories.getValue()).recentlyAdded.isEmpty();
                    z0_2 stateJ = this.watchListState;
                    y0_2 pos = this.listState;
                    l2_2 pagingAction = this.paginationState;

                    if (!categoriesEmpty) {
                        // ChannelRowContent gets the categories state second here and ninth in the
                        // show branch, so each call must keep the order of the constructor it
                        // targets.
                        ChannelRowContent rowContent = new ChannelRowContent(viewModel, categories, stateJ,
                                metadata, artworks, extras, nav, clickAction, ratings, pos, reloadAction, pagingAction);
                        c0.h_2.n(lazyListScope, "recently_added_movies", new e1.g_2(978408257, rowContent, true), 2);
                    }

                    CategoriesState categoriesStates = (CategoriesState) categories.getValue();
                    // Adds one row per category in list order, and an empty list adds none. The
                    // key is "category_section_" plus the id, so two categories with the same id
                    // produce the same key. The trailing int given to ChannelRowContent is 2 here
                    // and 4 for shows.
                    for (CategorySection sectionDetail : (List<CategorySection>) categoriesStates.categories) {
                        String watchListKey = "category_section_".concat(sectionDetail.id);

                        ChannelRowContent rowContent = new ChannelRowContent(watchListKey, viewModel, stateJ,
                                metadata, artworks, extras, sectionDetail, nav, watchAction, pos,
                                reloadAction, pagingAction, 2);
                        c0.h_2.n(lazyListScope, watchListKey, new e1.g_2(394478998, rowContent, true), 2);
                    }

                    z0_2 watchListState = this.watchListFlow;
                    if (!((List) watchListState.getValue()).isEmpty()) {
                        // WatchlistScreenContent gets 0 here and 1 in the show branch. It receives
                        // the watch-list state holder, not the list it currently holds.
                        WatchlistScreenContent content = new WatchlistScreenContent(viewModel, stateJ, artworks,
                                extras, watchListState, pos, nav, reloadAction, pagingAction, 0);
                        c0.h_2.n(lazyListScope, "watch_list_movies", new e1.g_2(-909789512, content, true), 2);
                    }

                    // Added last on every call, with no key.
                    c0.h_2.n(lazyListScope, null, MovieListScreenKt.contentLambda, 3);
                    break;
                }
            case 1:
                {
                    // In this variant the fields hold the settings objects stored by the second
                    // constructor, so each one is cast to that type here.
                    he.a_2 openPinDialog = (he.a_2) this.navigationState;
                    u_2 trailer = (u_2) this.metadataMap;
                    Context context = (Context) this.artworkMap;
                    z0_2 subtitleTracks = (z0_2) this.extraMap;
                    z0_2 pinEntry = (z0_2) this.navigator;
                    List list = (List) this.onItemClick;
                    z0_2 errorMessage = (z0_2) this.sectionState;
                    List list2 = (List) this.ratingState;
                    z0_2 onConfirm = (z0_2) this.paginationState;
                    he.u_2 onDismiss = (he.u_2) this.sectionRunner;

                    c0.h_2 lazyListScope = (c0.h_2) obj;

                    // Items are added in a fixed order: onboarding entry, settings row, avatar
                    // surface, three SettingsComposables, two LanguageSettingsContent lists, the
                    // dialogs content and the footer.
                    ProfileOnboardingLambda onboarding = new ProfileOnboardingLambda(8, openPinDialog);
                    c0.h_2.n(lazyListScope, null, new e1.g_2(-1973981331, onboarding, true), 3);
                    // showSubtitleDialog goes to the settings row, the avatar surface and the
                    // dialogs content, so all three are handed the same state holder.
                    z0_2 showSubtitleDialog = this.categoriesState;
                    SettingsRowContent rowContent = new SettingsRowContent(trailer, showSubtitleDialog, 10);
                    c0.h_2.n(lazyListScope, null, new e1.g_2(-47883676, rowContent, true), 3);
                    y0_2 selectedSubtitleIndex = this.listState;
                    // In this variant watchListState holds the selected audio index.
                    AvatarSurfaceContent avatarContent = new AvatarSurfaceContent(selectedSubtitleIndex, context,
                            this.watchListState, showSubtitleDialog, 0);
                    c0.h_2.n(lazyListScope, null, new e1.g_2(128444581, avatarContent, true), 3);
                    z0_2 audioTracks = this.watchListFlow;
                    // Each SettingsComposables gets one state (audio tracks, subtitle tracks or
                    // pin entry) and a fixed int of 7, 8 or 9.
                    SettingsComposables audioContent = new SettingsComposables(audioTracks, 7);
                    c0.h_2.n(lazyListScope, null, new e1.g_2(304772838, audioContent, true), 3);
                    SettingsComposables subtitleContent = new SettingsComposables(subtitleTracks, 8);
                    c0.h_2.n(lazyListScope, null, new e1.g_2(481101095, subtitleContent, true), 3);
                    SettingsComposables pinContent = new SettingsComposables(pinEntry, 9);
                    c0.h_2.n(lazyListScope, null, new e1.g_2(657429352, pinContent, true), 3);
                    // The two lists are paired with errorMessage and onConfirm respectively, with
                    // ints 0 and 1.
                    LanguageSettingsContent listContent = new LanguageSettingsContent(list, errorMessage, 0);
                    c0.h_2.n(lazyListScope, null, new e1.g_2(833757609, listContent, true), 3);
                    LanguageSettingsContent secondListContent = new LanguageSettingsContent(list2, onConfirm, 1);
                    c0.h_2.n(lazyListScope, null, new e1.g_2(1010085866, secondListContent, true), 3);
                    // The dialogs content receives onDismiss together with the states used by the
                    // items above it.
                    SettingsDialogsContent dialogsContent = new SettingsDialogsContent(onDismiss, showSubtitleDialog,
                            selectedSubtitleIndex, audioTracks, subtitleTracks, errorMessage, onConfirm, pinEntry);
                    c0.h_2.n(lazyListScope, null, new e1.g_2(1186414123, dialogsContent, true), 3);
                    c0.h_2.n(lazyListScope, null, DonateScreen.footerItem, 3);
                    break;
                }
            default:
                {
                    // Same steps as variant 0, but for shows: newTvShows decides the first row,
                    // keyed "new_tv_shows", and the watch list is keyed "watch_list_shows".
                    ChannelListViewModel viewModel = (ChannelListViewModel) this.navigationState;
                    Map metadata = (Map) this.metadataMap;
                    Map artworks = (Map) this.artworkMap;
                    Map extras = (Map) this.extraMap;
                    d0_2 nav = (d0_2) this.navigator;
                    he.l_2 clickAction = (he.l_2) this.onItemClick;
                    l2_2 ratings = (l2_2) this.ratingState;
                    he.l_2 reloadAction = (he.l_2) this.sectionState;
                    q_2 watchAction = (q_2) this.sectionRunner;

                    c0.h_2 lazyListScope = (c0.h_2) obj;

                    z0_2 categories = this.categoriesState;
                    boolean newShowsEmpty = ((CategoriesState) categories.getValue()).newTvShows.isEmpty();
                    z0_2 stateJ = this.watchListState;
                    y0_2 pos = this.listState;
                    l2_2 pagingAction = this.paginationState;

                    if (!newShowsEmpty) {
                        ChannelRowContent rowContent = new ChannelRowContent(viewModel, stateJ, metadata, artworks,
                                extras, nav, clickAction, ratings, categories, pos, reloadAction, pagingAction);
                        c0.h_2.n(lazyListScope, "new_tv_shows", new e1.g_2(-574164147, rowContent, true), 2);
                    }

                    CategoriesState categoriesStates = (CategoriesState) categories.getValue();
                    for (CategorySection sectionDetail : (List<CategorySection>) categoriesStates.categories) {
                        String watchListKey = "category_section_".concat(sectionDetail.id);

                        ChannelRowContent rowContent = new ChannelRowContent(watchListKey, viewModel, stateJ,
                                metadata, artworks, extras, sectionDetail, nav, watchAction, pos,
                                reloadAction, pagingAction, 4);
                        c0.h_2.n(lazyListScope, watchListKey, new e1.g_2(-485402590, rowContent, true), 2);
                    }

                    z0_2 watchListState = this.watchListFlow;
                    if (!((List) watchListState.getValue()).isEmpty()) {
                        WatchlistScreenContent content = new WatchlistScreenContent(viewModel, stateJ, artworks,
                                extras, watchListState, pos, nav, reloadAction, pagingAction, 1);
                        c0.h_2.n(lazyListScope, "watch_list_shows", new e1.g_2(-571626940, content, true), 2);
                    }

                    // The trailing item comes from ShowListScreenKt instead of MovieListScreenKt.
                    c0.h_2.n(lazyListScope, null, ShowListScreenKt.contentLambda, 3);
                    break;
                }
        }

        // Every variant returns b0_2.a; its work is done through the items added to the scope.
        return b0_2.a;
    }

    /**
     * Always sets variant 1 and reuses the catalogue fields for settings state. For example,
     * categoriesState holds showSubtitleDialog, watchListFlow holds audioTracks and sectionRunner
     * holds onDismiss.
     */
    public HomeScreenContent(he.a_2 openPinDialog, u_2 trailer,
                             z0_2 showSubtitleDialog, y0_2 selectedSubtitleIndex,
                             Context context, z0_2 selectedAudioIndex,
                             z0_2 audioTracks, z0_2 subtitleTracks, z0_2 pinEntry,
                             List list, z0_2 errorMessage, List list2,
                             z0_2 onConfirm, he.u_2 onDismiss) {
        this.variant = 1;
        this.navigationState = openPinDialog;
        this.metadataMap = trailer;
        this.categoriesState = showSubtitleDialog;
        this.listState = selectedSubtitleIndex;
        this.artworkMap = context;
        this.watchListState = selectedAudioIndex;
        this.watchListFlow = audioTracks;
        this.extraMap = subtitleTracks;
        this.navigator = pinEntry;
        this.onItemClick = list;
        this.sectionState = errorMessage;
        this.ratingState = list2;
        this.paginationState = onConfirm;
        this.sectionRunner = onDismiss;
    }
}
