/*
 * Composable item content that renders one of two content screens for a navigation entry, picked
 * by mode. Mode 0 shows the shows home content with a ChannelListViewModel; any other mode shows
 * the episode list with a SeriesViewModel. Both branches build the same set of callbacks from the
 * navigator and cache each one in the composer's remembered slots, so recomposition reuses them
 * until the navigator instance changes. They then forward the stored actions, the loading flag and
 * the current enabled value to the screen. The scope field must hold the view model type that
 * matches the mode, or the cast fails.
 */
package app.home2;

import androidx.lifecycle.ViewModel;

import animation.TransitionScope;

import app.channels2.ChannelListViewModel;
import app.channels2.SeriesViewModel;
import app.di.ChannelActionListener;
import app.di.NavigationLambda;
import app.home.ShowsHomeContent;
import app.series.SeriesScreens;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.ComposerStateKey;
import app.slots.SettableValue;

import core.Unit;

import functions.Action;
import functions.ComposableFunction;
import functions.ComposeItemContent;
import functions.Function1;

import navigation.Navigator;
import navigation.PlaybackItem;

public final class ContentRowLambda implements ComposeItemContent {
    /**
     * 0 selects the shows home branch. Any other value selects the series branch, which also
     * passes different codes to the callback constructors.
     */
    public final int mode;
    public final Function1 onAction;
    public final Navigator state;
    public final Action onRefresh;
    public final boolean loading;
    public final Action onBack;
    public final Action onSearch;
    public final Action onOpen;
    public final SettableValue enabled;
    /**
     * Held as a plain ViewModel and cast at render time: to ChannelListViewModel in mode 0 and to
     * SeriesViewModel otherwise.
     */
    public final ViewModel scope;

    public ContentRowLambda(Function1 onAction, Navigator state, Action onRefresh, boolean loading, Action onBack, Action onSearch, Action onOpen, ViewModel scope, SettableValue enabled, int mode) {
        this.mode = mode;
        this.onAction = onAction;
        this.state = state;
        this.onRefresh = onRefresh;
        this.loading = loading;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onOpen = onOpen;
        this.scope = scope;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0: {
                ChannelListViewModel viewModel = (ChannelListViewModel) this.scope;
                TransitionScope scope = (TransitionScope) p0;
                PlaybackItem playbackItem = (PlaybackItem) p1;
                Composer composer = (Composer) p2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                Navigator navigator = this.state;
                // Each remembered callback is rebuilt when changedInstance reports a different
                // navigator object, or when the slot is still EMPTY on first composition;
                // otherwise the stored one is reused. The slots are read in a fixed order, so
                // adding, removing or reordering these blocks changes which value each later block
                // picks up.
                boolean invalidated = composerImpl.changedInstance(navigator);
                Object next = composerImpl.rememberedValue();
                ComposerStateKey empty = ComposerConstants.EMPTY;
                if (invalidated || next == empty) {
                    // This branch passes codes 9 and 10 to the two ChannelActionListeners and 2 to
                    // NavigationLambda; the series branch uses 4, 5 and 1.
                    int i = 9;
                    ChannelActionListener channelActionListener = new ChannelActionListener(navigator, i);
                    composerImpl.updateRememberedValue(channelActionListener);
                    next = channelActionListener;
                }
                Function1 function1 = (Function1) next;
                invalidated = composerImpl.changedInstance(navigator);
                Object next1 = composerImpl.rememberedValue();
                if (invalidated || next1 == empty) {
                    NavigationLambda navigationLambda = new NavigationLambda(navigator, 2);
                    composerImpl.updateRememberedValue(navigationLambda);
                    next1 = navigationLambda;
                }
                ComposableFunction onNavigate = (ComposableFunction) next1;
                invalidated = composerImpl.changedInstance(navigator);
                Object next2 = composerImpl.rememberedValue();
                if (invalidated || next2 == empty) {
                    int i2 = 10;
                    ChannelActionListener channelActionListener = new ChannelActionListener(navigator, i2);
                    composerImpl.updateRememberedValue(channelActionListener);
                    next2 = channelActionListener;
                }
                Function1 function12 = (Function1) next2;
                // This slot ignores the navigator, so the FieldUpdater is created once on first
                // composition and kept for good.
                Object next3 = composerImpl.rememberedValue();
                if (next3 == empty) {
                    FieldUpdater fieldUpdater = new FieldUpdater(9);
                    composerImpl.updateRememberedValue(fieldUpdater);
                    next3 = fieldUpdater;
                }
                Function1 function13 = (Function1) next3;
                // Reads the enabled holder during composition; unboxing throws if its value is
                // null.
                boolean show = (Boolean) enabled.getValue();
                // The screen receives the remembered callbacks in slot order: first listener,
                // navigation lambda, second listener, field updater. They are followed by the
                // stored actions and flags, the view model, null and the flags value 0x36000.
                ShowsHomeContent.showsHomeContent(onAction, function1, onNavigate, function12, function13, onRefresh, loading, onBack, show, onSearch, onOpen, viewModel, null, composer, 0x36000);
                return Unit.INSTANCE;
            }
            default: {
                // Same sequence as mode 0, but with a SeriesViewModel and codes 4, 1 and 5, and it
                // ends in the episode list instead.
                SeriesViewModel viewModel = (SeriesViewModel) this.scope;
                TransitionScope scope = (TransitionScope) p0;
                PlaybackItem playbackItem = (PlaybackItem) p1;
                Composer composer = (Composer) p2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                Navigator navigator = this.state;
                boolean invalidated = composerImpl.changedInstance(navigator);
                Object next = composerImpl.rememberedValue();
                ComposerStateKey empty = ComposerConstants.EMPTY;
                if (invalidated || next == empty) {
                    int i = 4;
                    ChannelActionListener channelActionListener = new ChannelActionListener(navigator, i);
                    composerImpl.updateRememberedValue(channelActionListener);
                    next = channelActionListener;
                }
                Function1 function1 = (Function1) next;
                invalidated = composerImpl.changedInstance(navigator);
                Object next1 = composerImpl.rememberedValue();
                if (invalidated || next1 == empty) {
                    // NavigationLambda gets code 1 here, against 2 in the shows branch; the
                    // FieldUpdater below keeps code 9 in both branches.
                    NavigationLambda navigationLambda = new NavigationLambda(navigator, 1);
                    composerImpl.updateRememberedValue(navigationLambda);
                    next1 = navigationLambda;
                }
                ComposableFunction onNavigate = (ComposableFunction) next1;
                invalidated = composerImpl.changedInstance(navigator);
                Object next2 = composerImpl.rememberedValue();
                if (invalidated || next2 == empty) {
                    int i3 = 5;
                    ChannelActionListener channelActionListener = new ChannelActionListener(navigator, i3);
                    composerImpl.updateRememberedValue(channelActionListener);
                    next2 = channelActionListener;
                }
                Function1 function12 = (Function1) next2;
                Object next3 = composerImpl.rememberedValue();
                if (next3 == empty) {
                    FieldUpdater fieldUpdater = new FieldUpdater(9);
                    composerImpl.updateRememberedValue(fieldUpdater);
                    next3 = fieldUpdater;
                }
                Function1 function13 = (Function1) next3;
                boolean show = (Boolean) enabled.getValue();
                // Receives exactly the same argument order and flags value as the shows home call,
                // so both screens must keep matching parameter lists.
                SeriesScreens.renderEpisodeList(onAction, function1, onNavigate, function12, function13, onRefresh, loading, onBack, show, onSearch, onOpen, viewModel, null, composer, 0x36000);
                return Unit.INSTANCE;
            }
        }
    }
}
