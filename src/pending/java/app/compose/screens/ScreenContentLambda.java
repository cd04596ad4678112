/*
 * Composable content lambda whose kind selects one of four screens. Kind 0 shows the channel
 * player with a remembered navigation action. Kind 1 shows profile content with a remembered state
 * setter and reset action. Kind 2 shows playlist management for the profile id held in state. Kind
 * 3 gathers category and section preferences and shows management cards. Each branch caches its
 * callbacks in the composer's remembered slots so they last across recompositions.
 */
package app.compose.screens;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.ViewModel;

import app.home.HomeViewModel;
import app.home3.DonateScreen;
import app.home3.PlaylistManagerKt;
import app.home3.ProfileViewModel;
import app.home3.ResetFlagAction;
import app.onboarding2.StateSetter;
import app.pip.StreamViewModel;
import app.player2.PlayerScreenKt;
import app.profile2.HomeLayoutRepository;
import app.profile2.ProfileRepo;
import base.Unit;
import collections.EmptyList;
import coroutines.CoroutineScope;
import functions.ClickAction;
import functions.ComposableFunction4;
import functions.Function1;
import navigation.HostNavigator;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.Empty;
import runtime.MutableState;
import runtime.State;
import text.StringUtils;
import util.CursorUtil;

public final class ScreenContentLambda implements ComposableFunction4 {

    /**
     * The kind 0 and kind 3 constructors fix this value; the general constructor takes it from the
     * caller.
     */
    public final int kind;
    public final ViewModel viewModel;
    /**
     * The types of input and extra depend on kind. Kind 0 uses a navigator and a coroutine scope,
     * kinds 1 and 2 use a click action and a mutable state, and kind 3 uses two mutable states.
     */
    public final Object input;
    /**
     * Used by every kind: kind 0 passes it to the player action, kind 1 to the state setter, and
     * kinds 2 and 3 read it as the profile id.
     */
    public final MutableState state;
    public final Object extra;

    public ScreenContentLambda(StreamViewModel streamViewModel, HostNavigator navigator, CoroutineScope coroutineScope, MutableState mutableState) {
        this.kind = 0;
        this.viewModel = streamViewModel;
        this.input = navigator;
        this.extra = coroutineScope;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    StreamViewModel streamViewModel = (StreamViewModel) this.viewModel;
                    HostNavigator navigator = (HostNavigator) this.input;
                    CoroutineScope coroutineScope = (CoroutineScope) this.extra;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Using | rather than || makes all three changed checks run on every pass, so
                    // the composer sees the same order of checks each time.
                    boolean invalid = composerImpl.changed(streamViewModel) | composerImpl.changed(navigator) | composerImpl.changed(coroutineScope);
                    Object remembered = composerImpl.rememberedValue();
                    // The action is rebuilt when any input changed or nothing is cached yet;
                    // otherwise the cached one is reused and stays the same object for
                    // ChannelPlayerScreen.
                    if (invalid || remembered == ComposerEmpty.empty) {
                        PlayerNavigationAction action = new PlayerNavigationAction(streamViewModel, navigator, coroutineScope, state, 0);
                        composerImpl.updateRememberedValue(action);
                        remembered = action;
                    }
                    PlayerScreenKt.ChannelPlayerScreen((ClickAction) remembered, streamViewModel, null, composerImpl, 0);
                    break;
                }
            case 1:
                {
                    ProfileViewModel profileViewModel = (ProfileViewModel) this.viewModel;
                    ClickAction clickAction = (ClickAction) this.input;
                    MutableState mutableState = (MutableState) this.extra;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    Object remembered = composerImpl.rememberedValue();
                    Empty empty = ComposerEmpty.empty;
                    // These remembered actions have no keys, so each is built only when its slot
                    // is empty and is then reused.
                    if (remembered == empty) {
                        remembered = new StateSetter(state, 21);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function1 onChange = (Function1) remembered;
                    Object rememberedReset = composerImpl.rememberedValue();
                    if (rememberedReset == empty) {
                        rememberedReset = new ResetFlagAction(mutableState, 13);
                        composerImpl.updateRememberedValue(rememberedReset);
                    }
                    DonateScreen.profileContent(profileViewModel, clickAction, onChange, (ClickAction) rememberedReset, composerImpl, 3456);
                    break;
                }
            case 2:
                {
                    HomeViewModel homeViewModel = (HomeViewModel) this.viewModel;
                    ClickAction clickAction = (ClickAction) this.input;
                    MutableState mutableState = (MutableState) this.extra;
                    // The current int in state becomes a long profile id; for example, 7 gives 7L.
                    // A value that is not a Number throws ClassCastException.
                    long profileId = ((Number) state.getValue()).intValue();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    Object remembered = composerImpl.rememberedValue();
                    if (remembered == ComposerEmpty.empty) {
                        remembered = new StateSetter(mutableState, 14);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    PlaylistManagerKt.PlaylistManagementContent(homeViewModel, profileId, clickAction, (Function1) remembered, composerImpl, 3080);
                    break;
                }
            default:
                {
                    ProfileViewModel profileViewModel = (ProfileViewModel) this.viewModel;
                    MutableState mutableState = (MutableState) this.input;
                    MutableState mutableState2 = (MutableState) this.extra;
                    Composer composerArg = (Composer) composer;
                    long profileId = ((Number) state.getValue()).intValue();
                    // Selected categories come in as a State whose starting value is an empty
                    // list.
                    State selectedState = CursorUtil.collectAsState(((ProfileRepo) profileViewModel.repository).categoryPreferenceDao.getSelectedCategories(profileId), EmptyList.INSTANCE, composerArg);
                    Iterable selected = (List) selectedState.getValue();
                    ArrayList list = new ArrayList<>();
                    // keep only real categories, dropping the hidden-all marker
                    for (Object category : selected) {
                        // Example: the selection ["News", "__ALL_HIDDEN"] leaves list as ["News"],
                        // size 1.
                        if (!StringUtils.startsWith((String) category, "__ALL_HIDDEN", false)) {
                            list.add(category);
                        }
                    }
                    // The section count starts at 0 and is observed for the same profile id.
                    State sectionCountState = CursorUtil.collectAsState(((HomeLayoutRepository) profileViewModel.settings).sectionPreferenceDao.observeVisibleSectionCount(profileId), 0, composerArg);
                    List selectedList = (List) selectedState.getValue();
                    boolean allHidden = false;
                    // An empty selection leaves allHidden false. For ["News", "__ALL_HIDDEN"] it
                    // becomes true, and the loop stops at the first match.
                    if (!selectedList.isEmpty()) {
                        Iterator iterator = selectedList.iterator();
                        while (iterator.hasNext()) {
                            if (StringUtils.startsWith((String) iterator.next(), "__ALL_HIDDEN", false)) {
                                allHidden = true;
                                break;
                            }
                        }
                    }
                    // Only real categories are counted, so the marker never adds to the number
                    // passed to managementCards.
                    int size = list.size();
                    int sectionCount = ((Number) sectionCountState.getValue()).intValue();
                    ComposerImpl composerImpl = (ComposerImpl) composerArg;
                    Object remembered = composerImpl.rememberedValue();
                    Empty empty = ComposerEmpty.empty;
                    // Two unkeyed reset actions, one for each state, are read in a fixed order so
                    // each keeps its own slot.
                    if (remembered == empty) {
                        remembered = new ResetFlagAction(mutableState, 11);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    ClickAction firstAction = (ClickAction) remembered;
                    Object remembered2 = composerImpl.rememberedValue();
                    if (remembered2 == empty) {
                        remembered2 = new ResetFlagAction(mutableState2, 12);
                        composerImpl.updateRememberedValue(remembered2);
                    }
                    DonateScreen.managementCards(size, allHidden, sectionCount, firstAction, (ClickAction) remembered2, composerImpl, 27648);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor: input must be a ClickAction and extra a MutableState, to match the
     * casts in kinds 1 and 2.
     */
    public ScreenContentLambda(ViewModel viewModel, ClickAction clickAction, MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.input = clickAction;
        this.state = mutableState;
        this.extra = mutableState2;
    }

    /**
     * Kind 3 constructor: state holds the profile id, while input and extra hold the two states
     * for the reset actions.
     */
    public ScreenContentLambda(ProfileViewModel profileViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 3;
        this.viewModel = profileViewModel;
        this.state = mutableState;
        this.input = mutableState2;
        this.extra = mutableState3;
    }
}
