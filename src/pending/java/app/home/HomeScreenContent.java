/*
 * Fills a list scope with items by calling c0.h_2.n once per item, with an optional string key and
 * a content lambda. Kinds 0 and 1 lay out a shows page and a movies page in the same order: a
 * latest row when the ForyouCategoriesState in filters has latest series or movies, one row per
 * category, a watch-list row when that list is non-empty, and a final fixed item. Kind 2, which
 * the first constructor always sets, adds a fixed run of items with one optional entry. Fields are
 * shared across kinds and hold different types in each, so each kind casts them back to what its
 * constructor stored.
 */
package app.home;

import app.channels2.CategorySection;
import app.channels2.ChannelListViewModel;
import app.channels2.ForyouCategoriesState;
import browse.HomeViewModel;

import app.home3.ComposeContentLambda;

import app.ui.channels.ComposeLambda;
import app.ui.channels.ProfileContent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.movies.list.HomeMovieSections;

import app.onboarding2.OnboardingProfileContent;

import app.playback3.ProgressLabelContent;

import app.playlist.ui.AboutScreenKt;
import app.playlist.ui.LanguagePickerContent;

import app.di.TvScreenContent;

import app.slots.k2_2;
import app.slots.x0_2;
import app.slots.y0_2;

public final class HomeScreenContent implements ag.k {
    /**
     * Field names do not match the contents in every kind. channels, details and genres hold Maps
     * in kinds 0 and 1 but an action, a modifier and a state in kind 2. watchList holds a list
     * state in kinds 0 and 1 but a Boolean state in kind 2.
     */
    public final Object channels;
    public final Object details;
    public final y0_2 filters;
    public final Object genres;
    public final x0_2 listState;
    public final int kind;
    public final Object categories;
    public final y0_2 scrollState;
    public final Object screenState;
    public final Object sectionItems;
    public final Object selection;
    public final Object sections;
    public final k2_2 sortState;
    /**
     * Declared as mf.e_2 but cast to ag.o_2 in kinds 0 and 1 and to ag.s_2 in kind 2.
     */
    public final mf.e_2 handlers;
    public final y0_2 watchList;

    /**
     * Always sets kind 2 and stores each argument in the slot that kind 2 reads it back from.
     */
    public HomeScreenContent(n1.r_2 viewModelJob, ag.a_2 action, i1.r_2 modifier, y0_2 settableValue, x0_2 homeCallbackHolder, y0_2 settableValue2, y0_2 settableValue3, y0_2 settableValue4, y0_2 settableValue5, List list, y0_2 settableValue6, List list2, y0_2 settableValue7, ag.s_2 channelContentFactory) {
        this.kind = 2;
        this.screenState = viewModelJob;
        this.channels = action;
        this.details = modifier;
        this.filters = settableValue;
        this.listState = homeCallbackHolder;
        this.scrollState = settableValue2;
        this.watchList = settableValue3;
        this.genres = settableValue4;
        this.sortState = settableValue5;
        this.sections = list;
        this.categories = settableValue6;
        this.sectionItems = list2;
        this.selection = settableValue7;
        this.handlers = channelContentFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ChannelListViewModel channelListViewModel = (ChannelListViewModel) this.screenState;
                Map map = (Map) this.channels;
                Map map2 = (Map) this.details;
                Map map3 = (Map) this.genres;
                c0.d0_2 lazyListState = (c0.d0_2) this.categories;
                ag.k function14 = (ag.k) this.sectionItems;
                ag.k function15 = (ag.k) this.selection;
                k2_2 booleanState = (k2_2) this.sections;
                ag.o_2 composableFunction = (ag.o_2) this.handlers;
                c0.h_2 composeScope = (c0.h_2) obj;
                composeScope.getClass();
                // The new-series row is added only when latestSeries is non-empty. Its key is
                // new_tv_shows, the same string that ShowsSelectAction kind 0 writes into
                // searchQuery.
                if (!((ForyouCategoriesState) this.filters.getValue()).latestSeries.isEmpty()) {
                    c0.h_2.n(composeScope, "new_tv_shows", new e1.h_2(-574164147, new HomeRowContent(channelListViewModel, this.scrollState, map, map2, map3, this.sortState, this.filters, this.listState, lazyListState, function14, function15, booleanState), true), 2);
                }
                y0_2 settableValue = this.filters;
                // Adds one row per category, in list order. The key is category_section_ plus the
                // sectionId, so sectionId drama gives category_section_drama, and two categories
                // with the same sectionId produce the same key.
                Iterator it = ((ForyouCategoriesState) settableValue.getValue()).categories.iterator();
                while (it.hasNext()) {
                    CategorySection categorySection2 = (CategorySection) it.next();
                    String concat = "category_section_".concat(categorySection2.sectionId);
                    // Category rows get composableFunction where the latest row gets function14;
                    // both kinds of row share function15 and booleanState.
                    c0.h_2.n(composeScope, concat, new e1.h_2(-485402590, new HomeRowContent(concat, channelListViewModel, this.scrollState, map, map2, map3, categorySection2, this.listState, lazyListState, composableFunction, function15, booleanState), true), 2);
                }
                y0_2 settableValue2 = this.watchList;
                // The watch-list value is read as a List here; the row appears only when the list
                // has entries, and HomeSectionsContent is built with kind 0.
                if (!((List) settableValue2.getValue()).isEmpty()) {
                    c0.h_2.n(composeScope, "watch_list_shows", new e1.h_2(-571626940, new HomeSectionsContent(channelListViewModel, this.scrollState, map2, map3, this.watchList, this.listState, lazyListState, function15, booleanState, 0), true), 2);
                }
                // This last item has no key and uses a fixed lambda from ShowsHomeContent, so it
                // is added on every call.
                c0.h_2.n(composeScope, null, ShowsHomeContent.cachedLambda, 3);
                return mf.d0_2.a;
            case 1:
                HomeViewModel homeViewModel = (HomeViewModel) this.screenState;
                Map map4 = (Map) this.channels;
                Map map5 = (Map) this.details;
                Map map6 = (Map) this.genres;
                c0.d0_2 lazyListState2 = (c0.d0_2) this.categories;
                ag.k function16 = (ag.k) this.sectionItems;
                ag.k function17 = (ag.k) this.selection;
                k2_2 booleanState2 = (k2_2) this.sections;
                ag.o_2 composableFunction2 = (ag.o_2) this.handlers;
                c0.h_2 composeScope2 = (c0.h_2) obj;
                composeScope2.getClass();
                // Same layout as kind 0, driven by latestMovies and using movie keys.
                // HomeRowContent gets the view model first and filters second, an order that
                // differs from the kind 0 call.
                if (!((ForyouCategoriesState) this.filters.getValue()).latestMovies.isEmpty()) {
                    c0.h_2.n(composeScope2, "recently_added_movies", new e1.h_2(978408257, new HomeRowContent(homeViewModel, this.filters, this.scrollState, map4, map5, map6, this.sortState, this.listState, lazyListState2, function16, function17, booleanState2), true), 2);
                }
                y0_2 settableValue3 = this.filters;
                Iterator it2 = ((ForyouCategoriesState) settableValue3.getValue()).categories.iterator();
                while (it2.hasNext()) {
                    CategorySection categorySection4 = (CategorySection) it2.next();
                    String concat2 = "category_section_".concat(categorySection4.sectionId);
                    c0.h_2.n(composeScope2, concat2, new e1.h_2(394478998, new HomeRowContent(concat2, homeViewModel, this.scrollState, map4, map5, map6, categorySection4, this.listState, lazyListState2, composableFunction2, function17, booleanState2), true), 2);
                }
                y0_2 settableValue4 = this.watchList;
                if (!((List) settableValue4.getValue()).isEmpty()) {
                    // The movie watch list uses HomeSectionsContent kind 1.
                    c0.h_2.n(composeScope2, "watch_list_movies", new e1.h_2(-909789512, new HomeSectionsContent(homeViewModel, this.scrollState, map5, map6, this.watchList, this.listState, lazyListState2, function17, booleanState2, 1), true), 2);
                }
                c0.h_2.n(composeScope2, null, HomeMovieSections.sectionContentLambda, 3);
                return mf.d0_2.a;
            default:
                // Kind 2 reads back the first constructor's arguments; here the field names do not
                // describe what each field holds.
                n1.r_2 viewModelJob = (n1.r_2) this.screenState;
                ag.a_2 action = (ag.a_2) this.channels;
                i1.r_2 modifier = (i1.r_2) this.details;
                y0_2 settableValue5 = (y0_2) this.genres;
                y0_2 settableValue6 = (y0_2) this.sortState;
                List list = (List) this.sections;
                y0_2 settableValue7 = (y0_2) this.categories;
                List list2 = (List) this.sectionItems;
                y0_2 settableValue8 = (y0_2) this.selection;
                ag.s_2 channelContentFactory = (ag.s_2) this.handlers;
                c0.h_2 composeScope3 = (c0.h_2) obj;
                composeScope3.getClass();
                // Items are added in this fixed order, each without a key: nine always appear and
                // one more appears when watchList is false.
                c0.h_2.n(composeScope3, null, new e1.h_2(-1973981331, new TvScreenContent(viewModelJob, action, 2), true), 3);
                c0.h_2.n(composeScope3, null, new e1.h_2(-47883676, new ComposeLambda(modifier, this.filters, 11), true), 3);
                c0.h_2.n(composeScope3, null, new e1.h_2(128444581, new ComposeContentLambda(4, this.listState, this.scrollState, this.filters), true), 3);
                c0.h_2.n(composeScope3, null, new e1.h_2(304772838, new OnboardingProfileContent(this.watchList, settableValue5, 1), true), 3);
                // watchList holds a Boolean state in this kind. Only a false value adds the
                // ProfileContent built on settableValue5, which also feeds the item above.
                if (!((Boolean) this.watchList.getValue()).booleanValue()) {
                    c0.h_2.n(composeScope3, null, new e1.h_2(777061768, new ProfileContent(settableValue5, 5), true), 3);
                }
                c0.h_2.n(composeScope3, null, new e1.h_2(481101095, new ProfileContent(settableValue6, 6), true), 3);
                c0.h_2.n(composeScope3, null, new e1.h_2(657429352, new LanguagePickerContent(list, settableValue7, 0), true), 3);
                c0.h_2.n(composeScope3, null, new e1.h_2(833757609, new LanguagePickerContent(list2, settableValue8, 1), true), 3);
                // This item shares filters, listState, watchList and settableValue5 to
                // settableValue8 with the items above, so they all read the same state objects.
                c0.h_2.n(composeScope3, null, new e1.h_2(1010085866, new ProgressLabelContent(channelContentFactory, this.filters, this.listState, this.watchList, settableValue5, settableValue7, settableValue8, settableValue6), true), 3);
                c0.h_2.n(composeScope3, null, AboutScreenKt.buttonStyle, 3);
                return mf.d0_2.a;
        }
    }

    /**
     * Used for kinds 0 and 1. viewModel must be a ChannelListViewModel for kind 0 or a
     * HomeViewModel for kind 1, or invoke throws ClassCastException. settableValue4 ends up in
     * sections and settableValue5 in watchList.
     */
    public HomeScreenContent(y0_2 settableValue, androidx.lifecycle.y0_2 viewModel, y0_2 settableValue2, Map map, Map map2, Map map3, y0_2 settableValue3, x0_2 homeCallbackHolder, c0.d0_2 lazyListState, ag.k function1, ag.k function12, y0_2 settableValue4, ag.o_2 composableFunction, y0_2 settableValue5, int i) {
        this.kind = i;
        this.filters = settableValue;
        this.screenState = viewModel;
        this.scrollState = settableValue2;
        this.channels = map;
        this.details = map2;
        this.genres = map3;
        this.sortState = settableValue3;
        this.listState = homeCallbackHolder;
        this.categories = lazyListState;
        this.sectionItems = function1;
        this.selection = function12;
        this.sections = settableValue4;
        this.handlers = composableFunction;
        this.watchList = settableValue5;
    }
}
