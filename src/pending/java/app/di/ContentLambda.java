/*
 * Compose content lambda whose kind selects one of three screen bodies: kind 0 remembers a back
 * action and renders the player route, kind 1 collects a profile's categories and visible-section
 * count to render the profile customisation section, and any other kind looks up the settings view
 * model through Hilt and renders the settings list. Every branch reads the composer from the third
 * argument and caches its callbacks in remembered-value slots, rebuilding them only on first
 * composition or when a checked input changes. The four generic fields are reinterpreted per kind.
 */
package app.di;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import readonlycollections.EmptyList;
import core.Unit;
import coroutines.CoroutineScope;
import errors.CoroutineErrors;
import flows.FlowCollectors;
import functions.Action;
import functions.ComposeItemContent;
import functions.Function1;
import handlers.SwitchChangeHandler;
import hiltcompose.HiltFactories;
import navigation.Navigator;
import app.state.ViewModelLocals;
import app.livetv.ui.PlayerViewModel;
import app.playback3.PlayerScreen;
import playerui.PlayerBackAction;
import app.home4.HomeSectionRepository;
import app.home4.ProfileRepository2;
import app.playlist.ui.AboutScreenKt;
import app.playlist.ui.ProfilesViewModel;
import settings.SettingsSection;
import settings.StateAction;
import app.flow.SettingsViewModel;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.ComposerStateKey;
import app.slots.SettableValue;
import slots.StateValue;
import text.StringUtils;
import viewmodels.ViewModelLookup;

public final class ContentLambda implements ComposeItemContent {

    /**
     * Set by the constructor: the four-argument one always uses 0, the other takes it from its
     * last parameter.
     */
    public final int kind;
    /**
     * Kind 0: the player view model; kind 1: the profiles view model; other kinds: the toggle
     * state for the settings switch.
     */
    public final Object owner;
    /**
     * Kind 0: the navigator; kind 1: the state wrapped by the customise action; other kinds: the
     * dialog visibility state.
     */
    public final Object parentState;
    /**
     * Kind 0: the coroutine scope; kind 1: the state wrapped by the sections action; other kinds:
     * the state handed to the switch handler.
     */
    public final Object scope;
    /**
     * Kind 0: the state passed into the back action; kind 1: holds the profile id as a Number;
     * other kinds: the selected settings section.
     */
    public final SettableValue stateFlow;

    public ContentLambda(PlayerViewModel playerViewModel, Navigator navigator, CoroutineScope coroutineScope, SettableValue settableValue) {
        this.kind = 0;
        this.owner = playerViewModel;
        this.parentState = navigator;
        this.scope = coroutineScope;
        this.stateFlow = settableValue;
    }

    /**
     * The first SettableValue goes to stateFlow, the second to parentState and the third to scope,
     * so callers must order them to match the branch that will read them.
     */
    public ContentLambda(Object obj, SettableValue settableValue, SettableValue settableValue2, SettableValue settableValue3, int i) {
        this.kind = i;
        this.owner = obj;
        this.stateFlow = settableValue;
        this.parentState = settableValue2;
        this.scope = settableValue3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Only the third argument, the composer, is used; the other three are ignored.
        switch (kind) {
            case 0: {
                PlayerViewModel playerViewModel = (PlayerViewModel) owner;
                Navigator navigator = (Navigator) parentState;
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Composer composer = (Composer) obj3;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Bitwise | rather than || makes each changed() call run, so the composer records
                // all three inputs on every composition.
                boolean changed = composerImpl.changed(playerViewModel) | composerImpl.changed(navigator) | composerImpl.changed(coroutineScope);
                Object remembered = composerImpl.rememberedValue();
                // On first composition the slot holds EMPTY, so the action is built; afterwards it
                // is rebuilt only when one of the three inputs changed, and the same callback
                // instance is reused otherwise.
                if (changed || remembered == ComposerConstants.EMPTY) {
                    PlayerBackAction backAction = new PlayerBackAction(playerViewModel, navigator, coroutineScope, stateFlow, 1);
                    composerImpl.updateRememberedValue(backAction);
                    remembered = backAction;
                }
                PlayerScreen.PlayerRoute((Action) remembered, playerViewModel, null, composerImpl, 64);
                break;
            }
            case 1: {
                ProfilesViewModel profilesViewModel = (ProfilesViewModel) owner;
                SettableValue customizeState = (SettableValue) parentState;
                SettableValue sectionsState = (SettableValue) scope;
                Composer composer2 = (Composer) obj3;
                // The profile id is read as an int and widened to long for both DAO queries.
                long longValue = ((Number) stateFlow.getValue()).intValue();
                // Starts as the empty list until the DAO flow emits, so the first frame shows zero
                // categories.
                StateValue collectAsState = FlowCollectors.collectAsState(((ProfileRepository2) profilesViewModel.profileRepository).profileDao.getSelectedCategories(longValue), EmptyList.INSTANCE, composer2, 48);
                List list = (List) collectAsState.getValue();
                // Entries containing the "__ALL_HIDDEN" marker are left out of the count; for
                // example ["News", "__ALL_HIDDEN", "Sports"] gives a size of 2.
                ArrayList visibleCategories = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object category = it.next();
                    if (!StringUtils.contains((String) category, "__ALL_HIDDEN", false)) {
                        visibleCategories.add(category);
                    }
                }
                // The visible-section count starts at 0 until its flow emits.
                StateValue collectAsState2 = FlowCollectors.collectAsState(((HomeSectionRepository) profilesViewModel.sessionRepository).sectionDao.observeVisibleSectionCount(longValue), 0, composer2, 48);
                // The same collected category list is scanned again, this time to learn whether
                // any entry carries the marker; in the example above the flag becomes true.
                List list2 = (List) collectAsState.getValue();
                boolean hiddenAll = false;
                // An empty list skips the scan and leaves the flag false.
                if (list2 == null || !list2.isEmpty()) {
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        if (StringUtils.contains((String) it2.next(), "__ALL_HIDDEN", false)) {
                            hiddenAll = true;
                            break;
                        }
                    }
                }
                int size = visibleCategories.size();
                int intValue = ((Number) collectAsState2.getValue()).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                Object remembered2 = composerImpl2.rememberedValue();
                ComposerStateKey composerStateKey = ComposerConstants.EMPTY;
                // Both actions are created once, on first composition, and reused after; unlike
                // the player branch there is no change check, so different state objects passed in
                // later do not replace them.
                if (remembered2 == composerStateKey) {
                    remembered2 = new StateAction(customizeState, 6);
                    composerImpl2.updateRememberedValue(remembered2);
                }
                Action action = (Action) remembered2;
                // Each rememberedValue call reads the next slot, so these remember steps must run
                // in the same order on every composition.
                Object remembered3 = composerImpl2.rememberedValue();
                if (remembered3 == composerStateKey) {
                    remembered3 = new StateAction(sectionsState, 7);
                    composerImpl2.updateRememberedValue(remembered3);
                }
                // Receives the visible category count, the hidden-all flag and the section count
                // together with the two cached actions.
                AboutScreenKt.profileCustomizeSection(size, hiddenAll, intValue, action, (Action) remembered3, composerImpl2, 27648);
                break;
            }
            default: {
                StateValue toggleState = (StateValue) owner;
                SettableValue dialogState = (SettableValue) parentState;
                SettableValue pendingState = (SettableValue) scope;
                ComposerImpl composerImpl3 = (ComposerImpl) obj3;
                // Two groups open here and a third after the owner check; the three end(false)
                // calls below close them innermost first, before the remembered callbacks are
                // read.
                composerImpl3.startReplaceGroup(-1515713814);
                composerImpl3.startReplaceableGroup(1890788296);
                // The view model store owner comes from the composition; the Hilt factory and the
                // view model lookup both need it.
                ViewModelStoreOwner storeOwner = ViewModelLocals.current(composerImpl3);
                Unit result;
                if (storeOwner != null) {
                    androidx.lifecycle.a1_2 factory = HiltFactories.createFactory(storeOwner, composerImpl3);
                    composerImpl3.startReplaceableGroup(1729797275);
                    // Owners that supply default creation extras have them forwarded; all others
                    // get the empty extras.
                    CreationExtras extras = storeOwner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                            : CreationExtras.Empty.INSTANCE;
                    // Obtains the SettingsViewModel for this owner through the Hilt-created
                    // factory.
                    ViewModel viewModel = ViewModelLookup.getViewModel(SettingsViewModel.class, storeOwner, factory, extras, composerImpl3);
                    composerImpl3.end(false);
                    composerImpl3.end(false);
                    // The pending flag is collected with lifecycle awareness and decides which
                    // settings sections are built.
                    boolean booleanValue = (Boolean) FlowCollectors.collectAsLifecycleState(((SettingsViewModel) viewModel).pendingFlow, composerImpl3).getValue();
                    composerImpl3.end(false);
                    ArrayList settingsSections = AboutScreenKt.settingsSections(booleanValue);
                    boolean booleanValue2 = (Boolean) toggleState.getValue();
                    SettableValue sectionState = stateFlow;
                    SettingsSection section = (SettingsSection) sectionState.getValue();
                    boolean booleanValue3 = (Boolean) dialogState.getValue();
                    // The switch handler is rebuilt whenever a different toggle state instance
                    // arrives; pendingState is not part of the check.
                    boolean changed = composerImpl3.changedInstance(toggleState);
                    Object remembered4 = composerImpl3.rememberedValue();
                    ComposerStateKey composerStateKey2 = ComposerConstants.EMPTY;
                    if (changed || remembered4 == composerStateKey2) {
                        remembered4 = new SwitchChangeHandler(toggleState, pendingState);
                        composerImpl3.updateRememberedValue(remembered4);
                    }
                    Function1 function1 = (Function1) remembered4;
                    Object remembered5 = composerImpl3.rememberedValue();
                    // The section and dialog actions are created on first composition and reused
                    // on later ones.
                    if (remembered5 == composerStateKey2) {
                        remembered5 = new StateAction(sectionState, 14);
                        composerImpl3.updateRememberedValue(remembered5);
                    }
                    Action action2 = (Action) remembered5;
                    Object remembered6 = composerImpl3.rememberedValue();
                    if (remembered6 == composerStateKey2) {
                        remembered6 = new StateAction(dialogState, 5);
                        composerImpl3.updateRememberedValue(remembered6);
                    }
                    // Receives the switch handler, the current section and its action, the dialog
                    // flag and its action, the toggle value and the built section list.
                    AboutScreenKt.settingsList(function1, section, action2, booleanValue3, (Action) remembered6, booleanValue2, settingsSections, composerImpl3, 24960, 0);
                    result = Unit.INSTANCE;
                } else {
                    // Without a store owner no view model can be obtained; the message is handed
                    // to illegalState and the result stays null.
                    CoroutineErrors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    result = null;
                }
                return result;
            }
        }
        // Kinds 0 and 1 break out of the switch and end here with Unit; the default branch returns
        // its own result.
        return Unit.INSTANCE;
    }
}
