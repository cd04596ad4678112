/*
 * Draws the home content from captured callbacks, view models and strings held in final fields. On
 * each invoke it reads enabledState, then builds or reuses six callbacks through the composer's
 * slots. Each callback is rebuilt only when an input it captures has changed or its slot is empty,
 * and all six are passed with the captured fields to HomeScreenKt.HomeContent. Slots are read in a
 * fixed sequence, so the six nextSlot calls must keep their order for each callback to find its
 * own slot again.
 */
package app.di;

import app.concurrent.CoroutineScope;
import app.core.Unit;
import app.functions.Action;
import app.functions.ComposableFunction;
import app.functions.ComposeItemContent;
import app.functions.Function1;
import app.functions.Function2;
import app.home.PlayerStateAction;
import app.navigation.Navigator;
import app.runtime.ViewModelJob;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.EmptySlot;
import app.slots.SettableValue;
import app.sync2.BoundLambda;
import app.onboarding.OnboardingViewModel;
import app.home2.HomeScreenKt;

public final class DashboardContentLambda implements ComposeItemContent {
    /**
     * Captured together with the navigator by the first cached callback.
     */
    public final CoroutineScope scope;
    public final Navigator navigator;
    public final Function1 listener;
    public final Function2 config;
    public final Function1 onNavigate;
    public final ComposableFunction onConfirm;
    public final Action onDismiss;
    public final Action onError;
    public final Function1 onPlay;
    public final OnboardingViewModel viewModel;
    public final Function1 onOpen;
    /**
     * Passed to HomeContent directly and captured with the three source strings by the
     * status-label callback.
     */
    public final hd.x previewViewModel;
    public final String sourceName;
    public final String sourceKey;
    public final String sourceId;
    public final ViewModelJob job;
    /**
     * Holds a Boolean; it is read for the enabled flag and captured by the third callback.
     */
    public final SettableValue enabledState;

    public DashboardContentLambda(CoroutineScope scope, Navigator navigator, Function1 listener, Function2 config, Function1 onNavigate, ComposableFunction onConfirm, Action onDismiss, Action onError, Function1 onPlay, OnboardingViewModel viewModel, Function1 onOpen, hd.x previewViewModel, String sourceName, String sourceKey, String sourceId, ViewModelJob job, SettableValue enabledState) {
        this.scope = scope;
        this.navigator = navigator;
        this.listener = listener;
        this.config = config;
        this.onNavigate = onNavigate;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onError = onError;
        this.onPlay = onPlay;
        this.viewModel = viewModel;
        this.onOpen = onOpen;
        this.previewViewModel = previewViewModel;
        this.sourceName = sourceName;
        this.sourceKey = sourceKey;
        this.sourceId = sourceId;
        this.job = job;
        this.enabledState = enabledState;
    }

    @Override // app.functions.ComposeItemContent
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        SettableValue enabledState = this.enabledState;
        // Because of unboxing, a null value here throws NullPointerException before anything is
        // drawn.
        boolean enabled = (Boolean) enabledState.getValue();
        ComposerImpl composer = (ComposerImpl) obj3;
        CoroutineScope coroutineScope = this.scope;
        boolean scopeChanged = composer.changedInstance(coroutineScope);
        Navigator navigator = this.navigator;
        // The non-short-circuit | makes every changed check run on each call, even after an
        // earlier one is true.
        boolean changed = scopeChanged | composer.changedInstance(navigator);
        Object nextSlot = composer.nextSlot();
        EmptySlot empty = ComposerConstants.EMPTY;
        if (changed || nextSlot == empty) {
            nextSlot = new BoundLambda(coroutineScope, navigator, 20);
            composer.updateSlot(nextSlot);
        }
        Function1 function1 = (Function1) nextSlot;
        boolean navigatorChanged = composer.changedInstance(navigator);
        Object nextSlot2 = composer.nextSlot();
        if (navigatorChanged || nextSlot2 == empty) {
            nextSlot2 = new ChannelActionListener(navigator, 1);
            composer.updateSlot(nextSlot2);
        }
        Function1 function12 = (Function1) nextSlot2;
        Object nextSlot3 = composer.nextSlot();
        // Checked only for an empty slot, so this callback is built once and then kept for the
        // life of the slot.
        if (nextSlot3 == empty) {
            nextSlot3 = new PlayerStateAction(enabledState, 8);
            composer.updateSlot(nextSlot3);
        }
        Action action = (Action) nextSlot3;
        Function1 onPlay = this.onPlay;
        boolean playChanged = composer.changed(onPlay);
        OnboardingViewModel onboardingViewModel = this.viewModel;
        // onPlay is checked with changed, while the view model and navigator use changedInstance;
        // a change in any of the three rebuilds the ActionInvoker.
        boolean zPlay = playChanged | composer.changedInstance(onboardingViewModel) | composer.changedInstance(navigator);
        Object nextSlot4 = composer.nextSlot();
        if (zPlay || nextSlot4 == empty) {
            nextSlot4 = new ActionInvoker(onPlay, onboardingViewModel, navigator, 0);
            composer.updateSlot(nextSlot4);
        }
        Action action2 = (Action) nextSlot4;
        Function1 onOpen = this.onOpen;
        boolean zOpen = composer.changed(onOpen) | composer.changedInstance(onboardingViewModel) | composer.changedInstance(navigator);
        Object nextSlot5 = composer.nextSlot();
        if (zOpen || nextSlot5 == empty) {
            nextSlot5 = new ActionInvoker(onOpen, onboardingViewModel, navigator, 1);
            composer.updateSlot(nextSlot5);
        }
        Action action3 = (Action) nextSlot5;
        hd.x previewViewModel = this.previewViewModel;
        boolean previewChanged = composer.changedInstance(previewViewModel);
        String sourceName = this.sourceName;
        boolean nameChanged = previewChanged | composer.changed(sourceName);
        String sourceKey = this.sourceKey;
        boolean keyChanged = nameChanged | composer.changed(sourceKey);
        String sourceId = this.sourceId;
        // A change in any of the four captured values rebuilds the StatusLabelProvider; for
        // example, a new sourceId with the same view model still makes labelChanged true.
        boolean labelChanged = keyChanged | composer.changed(sourceId);
        Object nextSlot6 = composer.nextSlot();
        if (labelChanged || nextSlot6 == empty) {
            nextSlot6 = new StatusLabelProvider(previewViewModel, sourceName, sourceKey, sourceId, 0);
            composer.updateSlot(nextSlot6);
        }
        Action action4 = (Action) nextSlot6;
        // The listener, config, navigation, confirm, dismiss, error and job fields pass straight
        // through. Only the six slot-held callbacks and enabled are derived here, and obj, obj2
        // and obj4 are ignored.
        HomeScreenKt.HomeContent(function1, this.listener, this.config, this.onNavigate, this.onConfirm, function12, enabled, action, this.onDismiss, this.onError, action2, action3, action4, previewViewModel, this.job, null, composer, 12582912);
        return Unit.INSTANCE;
    }
}
