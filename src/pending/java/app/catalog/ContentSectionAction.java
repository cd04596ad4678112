/*
 * Fills a screen's content slot as a two-argument callback. It takes the composer from the first
 * argument and forwards every captured callback, both flags and the held view model to a
 * placeholderContent function. Variant 0 casts the view model to ChannelsViewModel and calls
 * MovieListScreenKt; any other value casts it to ChannelListViewModel and calls ShowListScreenKt.
 * Both branches return b0_2.a.
 */
package app.catalog;

import androidx.lifecycle.ViewModel;

import he.p_2;
import he.q_2;

import sd.b0_2;

import shows.ShowListScreenKt;

import app.channels3.ChannelListViewModel;
import app.channels3.ChannelsViewModel;

import w0.v_2;

public final class ContentSectionAction implements p_2 {
    public final int variant;
    public final he.l_2 onSelect;
    public final he.l_2 onPlay;
    public final q_2 sectionRunner;
    public final he.l_2 onShowAll;
    public final he.l_2 onRemove;
    public final he.a_2 onFirst;
    public final boolean isFocused;
    public final he.a_2 onSecond;
    public final boolean isLoading;
    public final he.a_2 onThird;
    public final he.a_2 onFourth;
    /**
     * Cast by variant in invoke, so it must be a ChannelsViewModel for variant 0 and a
     * ChannelListViewModel otherwise.
     */
    public final ViewModel navigatorState;
    public final he.a_2 onFifth;

    /**
     * Parameter names are shifted against the fields. The q_2 argument is stored in sectionRunner,
     * onRemove in onShowAll, onShowSettings in onRemove, onSelectContent in onFirst,
     * onSelectFavorites in onSecond, onSelectHistory in onThird, onSelectRecommended in onFourth
     * and onSelectTrending in onFifth. The flags argument is not kept.
     */
    public ContentSectionAction(he.l_2 onSelect, he.l_2 onPlay, q_2 onShowAll,
                         he.l_2 onRemove, he.l_2 onShowSettings, he.a_2 onSelectContent,
                         boolean isFocused, he.a_2 onSelectFavorites,
                         boolean isLoading, he.a_2 onSelectHistory, he.a_2 onSelectRecommended,
                         ViewModel navigator, he.a_2 onSelectTrending, int flags, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.onPlay = onPlay;
        this.sectionRunner = onShowAll;
        this.onShowAll = onRemove;
        this.onRemove = onShowSettings;
        this.onFirst = onSelectContent;
        this.isFocused = isFocused;
        this.onSecond = onSelectFavorites;
        this.isLoading = isLoading;
        this.onThird = onSelectHistory;
        this.onFourth = onSelectRecommended;
        this.navigatorState = navigator;
        this.onFifth = onSelectTrending;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only variant 0 is matched exactly; every other value, not only 1, reaches the show-list
        // branch.
        switch (this.variant) {
            case 0:
                {
                    ChannelsViewModel onRefresh = (ChannelsViewModel) this.navigatorState;
                    w0.l_2 composer = (w0.l_2) obj;
                    // Change flags of the captured call site, passed on to the screen.
                    int $changed = v_2.G(221185);
                    he.l_2 $onSelect = this.onSelect;
                    he.l_2 $onPlay = this.onPlay;
                    q_2 $onRefresh = this.sectionRunner;
                    he.l_2 $onShowAll = this.onShowAll;
                    he.l_2 $onRemove = this.onRemove;
                    he.a_2 $onFirst = this.onFirst;
                    boolean $isFocused = this.isFocused;
                    he.a_2 $onSecond = this.onSecond;
                    boolean $isLoading = this.isLoading;
                    he.a_2 $onThird = this.onThird;
                    he.a_2 $onFourth = this.onFourth;
                    he.a_2 $onFifth = this.onFifth;
                    // Argument order must match the callee: the view model goes between onFourth
                    // and onFifth, with the composer and $changed last.
                    MovieListScreenKt.placeholderContent(
                            $onSelect, $onPlay, $onRefresh,
                            $onShowAll, $onRemove, $onFirst,
                            $isFocused, $onSecond, $isLoading,
                            $onThird, $onFourth, onRefresh,
                            $onFifth, composer, $changed
                    );
                    break;
                }
            default:
                {
                    ChannelListViewModel onRefresh = (ChannelListViewModel) this.navigatorState;
                    w0.l_2 composer = (w0.l_2) obj;
                    // Change flags of the captured call site, passed on to the screen.
                    int $changed = v_2.G(221185);
                    he.l_2 $onSelect = this.onSelect;
                    he.l_2 $onPlay = this.onPlay;
                    q_2 $onRefresh = this.sectionRunner;
                    he.l_2 $onShowAll = this.onShowAll;
                    he.l_2 $onRemove = this.onRemove;
                    he.a_2 $onFirst = this.onFirst;
                    boolean $isFocused = this.isFocused;
                    he.a_2 $onSecond = this.onSecond;
                    boolean $isLoading = this.isLoading;
                    he.a_2 $onThird = this.onThird;
                    he.a_2 $onFourth = this.onFourth;
                    he.a_2 $onFifth = this.onFifth;
                    // Same argument order as the variant 0 call, but the target is the show-list
                    // screen.
                    ShowListScreenKt.placeholderContent(
                            $onSelect, $onPlay, $onRefresh,
                            $onShowAll, $onRemove, $onFirst,
                            $isFocused, $onSecond, $isLoading,
                            $onThird, $onFourth, onRefresh,
                            $onFifth, composer, $changed
                    );
                    break;
                }
        }
        return b0_2.a;
    }
}
