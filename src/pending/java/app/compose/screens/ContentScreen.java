/*
 * Renders the onboarding screen for one navigation destination and wires up its side effects.
 * invoke reads the current value of each captured MetadataState and builds seventeen callbacks
 * around the OnboardingViewModel, caching each in the composer. It then passes the values and
 * callbacks to GroupTypes.onboardingScreen. After that it remembers a local boolean state and
 * starts three effects: a ProviderSyncCoroutine keyed by the loading, refreshing and error flags,
 * and two DashboardStateLambda effects keyed by the favorite and subscribed flags. The state lives
 * in the caller-supplied MetadataState objects and in the composer's slots; the class itself keeps
 * only final references.
 */
package app.compose.screens;

import java.util.List;

import animation.FrameCaptureLambda;
import common.Unit;
import core.BackStackEntry;
import core.Navigator;
import functions.Callback;
import functions.ClickAction;
import functions.ComposableFunction4;
import functions.Function1;
import functions.SuspendFunction2;
import functions.SuspendFunction3;
import app.onboarding2.GroupTypes;
import app.onboarding2.OnboardingViewModel;
import app.onboarding2.XtreamValidationResult;
import app.playlist.PlaylistProgress;
import runtime.ComposeUpdater;
import runtime.Composer;
import runtime.ComposerConstants;
import runtime.ComposerImpl;
import runtime.EmptyMarker;
import runtime.MetadataState;
import runtime.MutableState;

public final class ContentScreen implements ComposableFunction4 {
    /**
     * Every onboarding callback wraps this view model, so a new instance rebuilds all seventeen of
     * them on the next pass; it also keys both dashboard effects.
     */
    public final OnboardingViewModel screenState;
    /**
     * isLoading, isRefreshing and hasError feed only the sync effect. The identity of each state
     * object keys the remembered coroutine, and its current value keys the effect restart.
     */
    public final MetadataState isLoading;
    public final MetadataState isRefreshing;
    public final MetadataState hasError;
    /**
     * Given to the sync and dashboard effects only; it is never passed to the onboarding screen
     * itself.
     */
    public final Navigator viewModel;
    /**
     * isFavorite and isSubscribed each drive one DashboardStateLambda effect.
     */
    public final MetadataState isFavorite;
    public final MetadataState isSubscribed;
    /**
     * The fields from pageIndex to showBadge are read once per composition and passed to the
     * screen by value. pageIndex, columnCount and itemCount must hold a Number, and the flags a
     * Boolean. channelInfo must hold a PlaylistProgress, tabInfo an XtreamValidationResult, items
     * a List, and the rest a String.
     */
    public final MetadataState pageIndex;
    public final MetadataState showHeader;
    public final MetadataState title;
    public final MetadataState channelInfo;
    public final MetadataState subtitle;
    public final MetadataState columnCount;
    public final MetadataState itemCount;
    public final MetadataState tabInfo;
    public final MetadataState items;
    public final MetadataState errorMessage;
    public final MetadataState emptyMessage;
    public final MetadataState footerText;
    public final MetadataState showDivider;
    public final MetadataState actionLabel;
    public final MetadataState actionHint;
    public final MetadataState showBadge;

    public ContentScreen(
            final OnboardingViewModel screenState,
            final MetadataState isLoading,
            final MetadataState isRefreshing,
            final MetadataState hasError,
            final Navigator viewModel,
            final MetadataState isFavorite,
            final MetadataState isSubscribed,
            final MetadataState pageIndex,
            final MetadataState showHeader,
            final MetadataState title,
            final MetadataState channelInfo,
            final MetadataState subtitle,
            final MetadataState columnCount,
            final MetadataState itemCount,
            final MetadataState tabInfo,
            final MetadataState items,
            final MetadataState errorMessage,
            final MetadataState emptyMessage,
            final MetadataState footerText,
            final MetadataState showDivider,
            final MetadataState actionLabel,
            final MetadataState actionHint,
            final MetadataState showBadge
    ) {
        this.screenState = screenState;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.hasError = hasError;
        this.viewModel = viewModel;
        this.isFavorite = isFavorite;
        this.isSubscribed = isSubscribed;
        this.pageIndex = pageIndex;
        this.showHeader = showHeader;
        this.title = title;
        this.channelInfo = channelInfo;
        this.subtitle = subtitle;
        this.columnCount = columnCount;
        this.itemCount = itemCount;
        this.tabInfo = tabInfo;
        this.items = items;
        this.errorMessage = errorMessage;
        this.emptyMessage = emptyMessage;
        this.footerText = footerText;
        this.showDivider = showDivider;
        this.actionLabel = actionLabel;
        this.actionHint = actionHint;
        this.showBadge = showBadge;
    }

    @Override
    public final Object invoke(final Object k, final Object paddingValues, final Object innerPadding, final Object j) {
        FrameCaptureLambda frameCapture = (FrameCaptureLambda)k;
        final BackStackEntry entry = (BackStackEntry)paddingValues;
        final Composer composer = (Composer)innerPadding;
        ((Integer)j).getClass();
        frameCapture.getClass();
        entry.getClass();
        // A null value in any Number or Boolean state throws here, through intValue or unboxing,
        // before the screen is composed.
        final int pageIndexValue = ((Number)this.pageIndex.getValue()).intValue();
        final boolean showHeaderValue = (Boolean)this.showHeader.getValue();
        final String titleValue = (String)this.title.getValue();
        final PlaylistProgress playlistProgress = (PlaylistProgress)this.channelInfo.getValue();
        final String subtitleValue = (String)this.subtitle.getValue();
        final int columnCountValue = ((Number)this.columnCount.getValue()).intValue();
        final int itemCountValue = ((Number)this.itemCount.getValue()).intValue();
        final XtreamValidationResult xtreamValidationResult = (XtreamValidationResult)this.tabInfo.getValue();
        final List list = (List)this.items.getValue();
        final String errorMessageValue = (String)this.errorMessage.getValue();
        final String emptyMessageValue = (String)this.emptyMessage.getValue();
        final String footerTextValue = (String)this.footerText.getValue();
        final boolean showDividerValue = (Boolean)this.showDivider.getValue();
        final String actionLabelValue = (String)this.actionLabel.getValue();
        final String actionHintValue = (String)this.actionHint.getValue();
        final boolean showBadgeValue = (Boolean)this.showBadge.getValue();
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        final OnboardingViewModel screenState = this.screenState;
        // each callback is remembered and only recreated when the view model instance changes
        boolean changed = composerImpl.changedInstance(screenState);
        Object remembered = composerImpl.rememberedValue();
        final EmptyMarker empty = ComposerConstants.EMPTY;
        if (changed || remembered == empty) {
            remembered = new androidx.media3.ui.compose.state.a_2(screenState, 8);
            composerImpl.updateRememberedValue(remembered);
        }
        // The lookups below must keep this fixed order and must never be made conditional. Each
        // rememberedValue call reads the next slot, so reordering would hand one callback's cached
        // object to another and make the cast fail.
        final SuspendFunction2 stateAction8 = (SuspendFunction2)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new ActionSource(screenState, 0);
            composerImpl.updateRememberedValue(remembered);
        }
        final SuspendFunction3 sourceAction0 = (SuspendFunction3)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new ActionSource(screenState, 1);
            composerImpl.updateRememberedValue(remembered);
        }
        final SuspendFunction3 sourceAction1 = (SuspendFunction3)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            // OnboardingResetAction is built with ten kind values, 5 to 9 and then 0 to 4. Each
            // instance goes to a fixed parameter position of onboardingScreen, so a kind must stay
            // paired with the argument it lands in.
            remembered = new OnboardingResetAction(screenState, 5);
            composerImpl.updateRememberedValue(remembered);
        }
        final ClickAction resetAction5 = (ClickAction)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new OnboardingResetAction(screenState, 6);
            composerImpl.updateRememberedValue(remembered);
        }
        final ClickAction resetAction6 = (ClickAction)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new OnboardingResetAction(screenState, 7);
            composerImpl.updateRememberedValue(remembered);
        }
        final ClickAction resetAction7 = (ClickAction)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new SwitchLambda(screenState, 0);
            composerImpl.updateRememberedValue(remembered);
        }
        final Callback switchAction0 = (Callback)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new ValueForwarder(screenState, 2);
            composerImpl.updateRememberedValue(remembered);
        }
        final Function1 forwarder2 = (Function1)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new OnboardingResetAction(screenState, 8);
            composerImpl.updateRememberedValue(remembered);
        }
        final ClickAction resetAction8 = (ClickAction)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new OnboardingResetAction(screenState, 9);
            composerImpl.updateRememberedValue(remembered);
        }
        final ClickAction resetAction9 = (ClickAction)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new OnboardingResetAction(screenState, 0);
            composerImpl.updateRememberedValue(remembered);
        }
        final ClickAction resetAction0 = (ClickAction)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new ValueForwarder(screenState, 0);
            composerImpl.updateRememberedValue(remembered);
        }
        final Function1 forwarder0 = (Function1)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new ValueForwarder(screenState, 1);
            composerImpl.updateRememberedValue(remembered);
        }
        final Function1 forwarder1 = (Function1)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new OnboardingResetAction(screenState, 1);
            composerImpl.updateRememberedValue(remembered);
        }
        final ClickAction resetAction1 = (ClickAction)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new OnboardingResetAction(screenState, 2);
            composerImpl.updateRememberedValue(remembered);
        }
        final ClickAction resetAction2 = (ClickAction)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            remembered = new OnboardingResetAction(screenState, 3);
            composerImpl.updateRememberedValue(remembered);
        }
        final ClickAction resetAction3 = (ClickAction)remembered;
        changed = composerImpl.changedInstance(screenState);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            // This last callback is not stored in a local; it is read straight from remembered as
            // the final ClickAction argument of onboardingScreen.
            remembered = new OnboardingResetAction(screenState, 4);
            composerImpl.updateRememberedValue(remembered);
        }
        // Values and callbacks are interleaved in the order onboardingScreen expects. Many share a
        // type, so swapping two ClickActions or two Strings still compiles; check positions when
        // editing this call.
        GroupTypes.onboardingScreen(pageIndexValue, showHeaderValue, titleValue, playlistProgress, subtitleValue, columnCountValue, itemCountValue, xtreamValidationResult, stateAction8, sourceAction0, sourceAction1, resetAction5, resetAction6, resetAction7, switchAction0, forwarder2, resetAction8, resetAction9, resetAction0, list, forwarder0, forwarder1, actionLabelValue, actionHintValue, showBadgeValue, resetAction1, resetAction2, errorMessageValue, emptyMessageValue, footerTextValue, resetAction3, showDividerValue, (ClickAction)remembered, null, composerImpl, 0);
        // This remember has no key, so the boolean state is created once, starting false, and kept
        // while this call site stays in composition. The same object is handed to every
        // ProviderSyncCoroutine built below.
        Object rememberedState = composerImpl.rememberedValue();
        if (rememberedState == empty) {
            rememberedState = ComposeUpdater.mutableStateOf(Boolean.FALSE);
            composerImpl.updateRememberedValue(rememberedState);
        }
        final MutableState mutableState = (MutableState)rememberedState;
        final MetadataState isLoading = this.isLoading;
        final Boolean loading = (Boolean)isLoading.getValue();
        final MetadataState isRefreshing = this.isRefreshing;
        final Boolean refreshing = (Boolean)isRefreshing.getValue();
        refreshing.booleanValue();
        final MetadataState hasError = this.hasError;
        final Boolean error = (Boolean)hasError.getValue();
        error.booleanValue();
        final Navigator viewModel = this.viewModel;
        // The non-short-circuit | makes every changed call run on every pass, so the slots they
        // compare against stay aligned; || would skip the later calls once one of them reported a
        // change. The coroutine is rebuilt when any of the three state objects or the Navigator is
        // replaced.
        changed = composerImpl.changed(isLoading) | composerImpl.changed(isRefreshing) | composerImpl.changed(hasError) | composerImpl.changedInstance(viewModel);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            final ProviderSyncCoroutine syncCoroutine = new ProviderSyncCoroutine(viewModel, isLoading, mutableState, isRefreshing, hasError, null);
            composerImpl.updateRememberedValue(syncCoroutine);
            remembered = syncCoroutine;
        }
        // The effect restarts when any of the three flag values changes. For example, if isLoading
        // goes from false to true, the remembered coroutine object stays the same because the
        // state object is unchanged, but the new key value restarts the effect.
        ComposeUpdater.launchedEffect(loading, refreshing, error, (SuspendFunction2)remembered, composerImpl);
        final MetadataState isFavorite = this.isFavorite;
        final Boolean favorite = (Boolean)isFavorite.getValue();
        favorite.booleanValue();
        // The favorite effect is rebuilt when the isFavorite state object, the view model or the
        // Navigator is replaced. It is built with kind 0, and the subscribed effect below with
        // kind 1.
        changed = composerImpl.changed(isFavorite) | composerImpl.changedInstance(screenState) | composerImpl.changedInstance(viewModel);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            final DashboardStateLambda favoriteEffect = new DashboardStateLambda(screenState, viewModel, isFavorite, null, 0);
            composerImpl.updateRememberedValue(favoriteEffect);
            remembered = favoriteEffect;
        }
        // Keyed on the favorite value, so toggling isFavorite restarts this effect while the
        // subscribed effect, keyed on its own value, is left as it is.
        ComposeUpdater.keyedEffect((SuspendFunction2)remembered, favorite, composerImpl);
        final MetadataState isSubscribed = this.isSubscribed;
        final Boolean subscribed = (Boolean)isSubscribed.getValue();
        subscribed.booleanValue();
        changed = composerImpl.changed(isSubscribed) | composerImpl.changedInstance(screenState) | composerImpl.changedInstance(viewModel);
        remembered = composerImpl.rememberedValue();
        if (changed || remembered == empty) {
            final DashboardStateLambda subscribedEffect = new DashboardStateLambda(screenState, viewModel, isSubscribed, null, 1);
            composerImpl.updateRememberedValue(subscribedEffect);
            remembered = subscribedEffect;
        }
        // Mirrors the favorite effect, keyed on the subscribed value.
        ComposeUpdater.keyedEffect((SuspendFunction2)remembered, subscribed, composerImpl);
        return Unit.INSTANCE;
    }
}
