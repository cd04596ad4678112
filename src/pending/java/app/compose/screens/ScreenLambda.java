/*
 * Supplies four composable bodies chosen by kind, each reading its inputs from the two untyped
 * fields state and holder. Kind 0 shows LoadingScreen. Kind 1 obtains a ProfileViewModel and a
 * HomeViewModel from the current ViewModelStoreOwner and shows DonateScreen with the profile list.
 * Kind 2 shows ChannelScreenContent.categoryScreen, and any other kind draws one row of the
 * options list. Callbacks are cached in the composer and rebuilt only when the objects they
 * capture change.
 */
package app.compose.screens;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.evvatra.brariren.data.database.model.Profile;

import java.util.List;

import animation.FrameCaptureLambda;
import app.channel.ChannelScreenContent;
import common.Unit;
import core.BackStackEntry;
import core.Navigator;
import app.log.Logger;
import extras.DefaultExtras;
import extras.ViewModelExtras;
import factory.IntrinsicsKt;
import flows.CursorUtil;
import functions.ClickAction;
import functions.ComposableFunction4;
import functions.Function1;
import app.home.HomeViewModel;
import app.ui.lambdas.ComposeScope;
import loading.LoadingScreen;
import app.onboarding2.OnboardingViewModel;
import options.OptionItem;
import options.Options;
import app.home3.DonateScreen;
import app.home3.PlaylistItemKt;
import app.home3.ProfileViewModel;
import app.home3.SetValueAction;
import provider.Dimens;
import runtime.Composer;
import runtime.ComposerConstants;
import runtime.ComposerImpl;
import runtime.EmptyMarker;
import runtime.MutableState;
import ui.Modifier;
import viewmodel.ViewModelStoreOwnerLocal;

public final class ScreenLambda implements ComposableFunction4 {
    public final int kind;
    /**
     * The types of state and holder depend on kind. Kind 0 takes a Navigator and a MutableState,
     * and kind 1 a Navigator and an OnboardingViewModel. Kind 2 takes two Function1 values, and
     * any other kind a List of Modifier and a MutableState holding an OptionItem. A mismatch fails
     * with ClassCastException in invoke.
     */
    public final Object state;
    public final Object holder;

    public ScreenLambda(final Object state, final Object holder, final int kind) {
        this.kind = kind;
        this.state = state;
        this.holder = holder;
    }

    /**
     * The arguments mean different things per kind. Kinds 0 to 2 take a FrameCaptureLambda, a
     * BackStackEntry, the composer and an Integer that is only checked. The default kind takes a
     * ComposeScope, an item index, the composer and change flags.
     */
    @Override
    public final Object invoke(final Object k, final Object paddingValues, final Object composer, final Object i) {
        switch (this.kind) {
            case 0: {
                final Navigator navigator = (Navigator)this.state;
                final MutableState mutableState = (MutableState)this.holder;
                FrameCaptureLambda frameCapture = (FrameCaptureLambda)k;
                final BackStackEntry entry = (BackStackEntry)paddingValues;
                final Composer composerArg = (Composer)composer;
                ((Integer)i).getClass();
                frameCapture.getClass();
                entry.getClass();
                final ComposerImpl composerImpl = (ComposerImpl)composerArg;
                final boolean changed = composerImpl.changedInstance(navigator);
                Object remembered = composerImpl.rememberedValue();
                if (changed || remembered == ComposerConstants.EMPTY) {
                    // LoadingStateAction is built here with kind 1, while ChannelLambda builds it
                    // with kinds 0 and 2.
                    remembered = new LoadingStateAction(navigator, mutableState, 1);
                    composerImpl.updateRememberedValue(remembered);
                }
                LoadingScreen.content((ClickAction)remembered, null, composerImpl, 0);
                break;
            }
            case 1: {
                final Navigator navigator = (Navigator)this.state;
                final OnboardingViewModel onboardingViewModel = (OnboardingViewModel)this.holder;
                FrameCaptureLambda frameCapture = (FrameCaptureLambda)k;
                final BackStackEntry entry = (BackStackEntry)paddingValues;
                final Composer composerArg = (Composer)composer;
                ((Integer)i).getClass();
                frameCapture.getClass();
                entry.getClass();
                final ComposerImpl composerImpl = (ComposerImpl)composerArg;
                // Each view model lookup opens an outer and an inner replaceable group and closes
                // both with the two end calls; keep the keys and the nesting as they are.
                composerImpl.startReplaceableGroup(1890788296);
                final ViewModelStoreOwner owner = ViewModelStoreOwnerLocal.getViewModelStoreOwner(composerImpl);
                // Without an owner, no view model can be obtained: Logger.fail is called with the
                // message and invoke returns null instead of Unit.
                if (owner != null) {
                    final androidx.lifecycle.b1_2 factory = IntrinsicsKt.createFactory(owner, composerImpl);
                    composerImpl.startReplaceableGroup(1729797275);
                    // Creation extras come from the owner when it provides defaults, and otherwise
                    // from the empty DefaultExtras.
                    final ViewModelExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory)owner).getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
                    final ViewModel profileModel = Dimens.obtainViewModel(ProfileViewModel.class, owner, factory, extras, composerImpl);
                    composerImpl.end(false);
                    composerImpl.end(false);
                    final ProfileViewModel profileViewModel = (ProfileViewModel)profileModel;
                    composerImpl.startReplaceableGroup(1890788296);
                    // The owner is looked up again for HomeViewModel with the same steps, so each
                    // view model comes from whichever owner is current at its own lookup.
                    final ViewModelStoreOwner homeOwner = ViewModelStoreOwnerLocal.getViewModelStoreOwner(composerImpl);
                    if (homeOwner != null) {
                        final androidx.lifecycle.b1_2 homeFactory = IntrinsicsKt.createFactory(homeOwner, composerImpl);
                        composerImpl.startReplaceableGroup(1729797275);
                        final ViewModelExtras homeExtras = homeOwner instanceof HasDefaultViewModelProviderFactory
                                ? ((HasDefaultViewModelProviderFactory)homeOwner).getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
                        final ViewModel homeModel = Dimens.obtainViewModel(HomeViewModel.class, homeOwner, homeFactory, homeExtras, composerImpl);
                        composerImpl.end(false);
                        composerImpl.end(false);
                        final HomeViewModel homeViewModel = (HomeViewModel)homeModel;
                        // DonateScreen receives the current value that collectAsState yields for
                        // profileViewModel.items.
                        final List list = (List)CursorUtil.collectAsState(profileViewModel.items, composerImpl).getValue();
                        // The profile callback depends on both HomeViewModel and Navigator, so
                        // replacing either one rebuilds it.
                        boolean changed = composerImpl.changedInstance(homeViewModel) | composerImpl.changedInstance(navigator);
                        Object remembered = composerImpl.rememberedValue();
                        final EmptyMarker empty = ComposerConstants.EMPTY;
                        if (changed || remembered == empty) {
                            remembered = new ProfileActions(homeViewModel, navigator, 0);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        final Function1 profileAction = (Function1)remembered;
                        changed = composerImpl.changedInstance(onboardingViewModel) | composerImpl.changedInstance(navigator);
                        remembered = composerImpl.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new OnboardingAction(onboardingViewModel, navigator, 2);
                            composerImpl.updateRememberedValue(remembered);
                        }
                        DonateScreen.content(list, profileAction, (ClickAction)remembered, null, null, composerImpl, Profile.$stable, 24);
                        return Unit.INSTANCE;
                    }
                    Logger.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                else {
                    Logger.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                return null;
            }
            case 2: {
                final Function1 firstAction = (Function1)this.state;
                final Function1 secondAction = (Function1)this.holder;
                FrameCaptureLambda frameCapture = (FrameCaptureLambda)k;
                final BackStackEntry entry = (BackStackEntry)paddingValues;
                final Composer composerArg = (Composer)composer;
                ((Integer)i).getClass();
                frameCapture.getClass();
                entry.getClass();
                final ComposerImpl composerImpl = (ComposerImpl)composerArg;
                // changed compares by equality rather than by instance, unlike the other branches,
                // so an equal but distinct function object keeps the cached filter callback.
                final boolean changed = composerImpl.changed(firstAction) | composerImpl.changed(secondAction);
                Object remembered = composerImpl.rememberedValue();
                if (changed || remembered == ComposerConstants.EMPTY) {
                    remembered = new ChannelFilterLambda(firstAction, secondAction, 0);
                    composerImpl.updateRememberedValue(remembered);
                }
                ChannelScreenContent.categoryScreen((Function1)remembered, null, composerImpl, 0);
                break;
            }
            default: {
                final List modifiers = (List)this.state;
                final MutableState mutableState = (MutableState)this.holder;
                final ComposeScope scope = (ComposeScope)k;
                final int index = (Integer)paddingValues;
                final Composer composerArg = (Composer)composer;
                int flags = (Integer)i;
                scope.getClass();
                // When neither bit of 0x30 is set, the index bits are filled in here: 32 if index
                // differs from the last pass, and 16 if it does not.
                if ((flags & 0x30) == 0) {
                    flags |= ((ComposerImpl)composerArg).changedInt(index) ? 32 : 16;
                }
                // shouldRun is false only when flags masked with 0x91 equal 144, that is, when
                // 0x80 and 0x10 are set and bit 0 is clear. For example, flags 0 with an unchanged
                // index become 16, and 16 & 0x91 is 16, so shouldRun is true. Flags 0x80 with an
                // unchanged index become 0x90, which gives 144, so shouldRun is false.
                final boolean shouldRun = (flags & 0x91) != 144;
                final int forceFlag = flags & 1;
                final ComposerImpl composerImpl = (ComposerImpl)composerArg;
                // When the composer declines to execute, skipToGroupEnd skips the rest of this
                // row's group.
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    // index must be valid for both Options.items and modifiers, or get throws
                    // IndexOutOfBoundsException.
                    final OptionItem option = (OptionItem)Options.items.get(index);
                    // A row is selected when its id equals the id of the OptionItem held in
                    // mutableState; a null value there throws.
                    final boolean selected = option.id == ((OptionItem)mutableState.getValue()).id;
                    boolean changed = composerImpl.changed(option);
                    Object remembered = composerImpl.rememberedValue();
                    final EmptyMarker empty = ComposerConstants.EMPTY;
                    if (changed || remembered == empty) {
                        // Both SetValueAction callbacks are keyed on the option by equality. They
                        // differ only in kind: 0 goes to the first click argument and 1 to the
                        // second.
                        remembered = new SetValueAction(option, mutableState, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    final ClickAction selectAction = (ClickAction)remembered;
                    changed = composerImpl.changed(option);
                    remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new SetValueAction(option, mutableState, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    PlaylistItemKt.item(option, selected, selectAction, (ClickAction)remembered, (Modifier)modifiers.get(index), composerImpl, 0);
                }
                else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
