/*
 * Composable content for the dashboard route. On each composition it reads the enabled flag and
 * builds or reuses six callbacks kept in the composer's remembered slots. It then passes them to
 * HomeScreen, together with the captured callbacks, mini preview and key-handler modifier. Of
 * invoke's four arguments, only the third, the Composer, is used. A callback is rebuilt only when
 * the composer reports a change in what it captures, or on first composition when its slot still
 * holds the empty marker. Slots are consumed in sequence, so the order of these rememberedValue
 * calls must stay the same on every pass.
 */
package app.compose.screens;

import coroutines.CoroutineScope;
import app.profile.HomeScreenKt;
import functions.ClickAction;
import functions.ComposableFunction4;
import functions.Function1;
import functions.SuspendFunction3;
import lang.Unit;
import navigation.NavHostController;
import onboarding.OnboardingViewModel;
import app.ui.PinKeyAction;
import app.pip.StreamViewModel;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.Empty;
import runtime.MutableState;
import ui.Modifier;

public final class DashboardContentLambda implements ComposableFunction4 {
    /**
     * Holds the coroutine scope passed in from the nav graph.
     */
    public final CoroutineScope $watchlistState;
    public final NavHostController $playerController;
    public final Function1 $onNavigate;
    public final Function1 $onRetry;
    public final SuspendFunction3 $onToggle;
    public final ClickAction $onSelect;
    public final ClickAction $onDismiss;
    /**
     * Holds the onboarding view model. Both OnboardingAction callbacks below capture it together
     * with the nav controller.
     */
    public final OnboardingViewModel $profileRepository;
    public final StreamViewModel $miniPreview;
    public final Modifier $keyHandler;
    public final MutableState $enabledState;

    public DashboardContentLambda(CoroutineScope coroutineScope, NavHostController navHostController, Function1 function1, Function1 function12, SuspendFunction3 suspendFunction3, ClickAction clickAction, ClickAction clickAction2, OnboardingViewModel onboardingViewModel, StreamViewModel streamViewModel, Modifier modifier, MutableState mutableState) {
        this.$watchlistState = coroutineScope;
        this.$playerController = navHostController;
        this.$onNavigate = function1;
        this.$onRetry = function12;
        this.$onToggle = suspendFunction3;
        this.$onSelect = clickAction;
        this.$onDismiss = clickAction2;
        this.$profileRepository = onboardingViewModel;
        this.$miniPreview = streamViewModel;
        this.$keyHandler = modifier;
        this.$enabledState = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        Composer composer = (Composer) p3;
        // Reading the state value during composition means a change to this flag recomposes this
        // content.
        boolean booleanValue = ((Boolean) this.$enabledState.getValue()).booleanValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The non-short-circuit | makes both changed calls run on every pass. Each call consults
        // its own composer slot, so skipping one would shift every slot after it.
        boolean changed = composerImpl.changed(this.$watchlistState) | composerImpl.changed(this.$playerController);
        Object rememberedValue = composerImpl.rememberedValue();
        Empty empty = ComposerEmpty.INSTANCE;
        // ComposerEmpty.INSTANCE marks a slot that has never been written, so the first
        // composition always builds the callback.
        if (changed || rememberedValue == empty) {
            rememberedValue = new androidx.media3.ui.compose.c_2(this.$watchlistState, this.$playerController, 4);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        boolean changed2 = composerImpl.changed(this.$playerController);
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (changed2 || rememberedValue2 == empty) {
            rememberedValue2 = new RouteNavigator(this.$playerController, 1);
            composerImpl.updateRememberedValue(rememberedValue2);
        }
        Function1 function12 = (Function1) rememberedValue2;
        Object rememberedValue3 = composerImpl.rememberedValue();
        // There is no change check here because this action captures only a fixed field. It is
        // built once and reused.
        if (rememberedValue3 == empty) {
            rememberedValue3 = new PinKeyAction(this.$enabledState, 11);
            composerImpl.updateRememberedValue(rememberedValue3);
        }
        ClickAction clickAction = (ClickAction) rememberedValue3;
        OnboardingViewModel onboardingViewModel = this.$profileRepository;
        boolean changed3 = composerImpl.changed(onboardingViewModel) | composerImpl.changed(this.$playerController);
        Object rememberedValue4 = composerImpl.rememberedValue();
        if (changed3 || rememberedValue4 == empty) {
            // OnboardingAction modes 0 and 1 give two separate callbacks over the same view model
            // and controller, each stored in its own slot.
            rememberedValue4 = new OnboardingAction(onboardingViewModel, this.$playerController, 0);
            composerImpl.updateRememberedValue(rememberedValue4);
        }
        ClickAction clickAction2 = (ClickAction) rememberedValue4;
        boolean changed4 = composerImpl.changed(onboardingViewModel) | composerImpl.changed(this.$playerController);
        Object rememberedValue5 = composerImpl.rememberedValue();
        if (changed4 || rememberedValue5 == empty) {
            rememberedValue5 = new OnboardingAction(onboardingViewModel, this.$playerController, 1);
            composerImpl.updateRememberedValue(rememberedValue5);
        }
        ClickAction clickAction3 = (ClickAction) rememberedValue5;
        boolean changed5 = composerImpl.changed(this.$miniPreview);
        Object rememberedValue6 = composerImpl.rememberedValue();
        if (changed5 || rememberedValue6 == empty) {
            rememberedValue6 = new ContentScaleName(this.$miniPreview, 1);
            composerImpl.updateRememberedValue(rememberedValue6);
        }
        ClickAction clickAction4 = (ClickAction) rememberedValue6;
        // HomeScreen takes its arguments by position. The remembered callbacks sit in the first,
        // fifth, seventh and tenth to twelfth places, between the ones captured from the nav
        // graph.
        HomeScreenKt.HomeScreen(function1, this.$onNavigate, this.$onRetry, this.$onToggle, function12, booleanValue, clickAction, this.$onSelect, this.$onDismiss, clickAction2, clickAction3, clickAction4, this.$miniPreview, this.$keyHandler, null, composerImpl, 1572864);
        return Unit.INSTANCE;
    }
}
