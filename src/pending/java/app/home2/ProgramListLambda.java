/*
 * Item content with two unrelated bodies picked by mode, so each branch casts the generic fields
 * differently. Mode 0 renders the home layout for a navigation entry. It builds six
 * navigator-based callbacks, each cached in the composer's remembered slots and rebuilt when the
 * navigator instance changes, and passes them with the items function, the focus flag and two
 * actions. Any other mode renders one episode card of a grid at the given index. It skips the work
 * when the change flags say nothing changed, and only the first card gets the focus requester.
 */
package app.home2;

import androidx.compose.ui.focus.a_2;

import animation.TransitionScope;

import app.di.ChannelActionListener;
import app.di.ContentRouteLambda;
import app.di.NavigationLambda;
import app.di.ProfileNavigation;
import app.home3.HomeLayoutKt;
import app.playback2.EpisodeCardData;
import app.playback2.EpisodeClickAction;
import app.playback2.SeriesDetailScreens;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.ComposerStateKey;

import core.LazyHolder;
import core.Unit;

import focus.ViewModelJob;

import functions.Action;
import functions.ComposableFunction;
import functions.ComposeItemContent;
import functions.Function1;
import functions.Function2;

import grid.GridCellScope;

import java.util.List;

import navigation.Navigator;
import navigation.PlaybackItem;

import ui.Modifier;
import ui.ModifierCompanion;

public final class ProgramListLambda implements ComposeItemContent {
    public final int mode;
    /**
     * Holds a Function1 in mode 0 and a List of EpisodeCardData in the grid mode. state, block and
     * onTap switch type by mode in the same way.
     */
    public final Object items;
    public final Object state;
    public final boolean focused;
    public final Object block;
    /**
     * Cast to Action in mode 0 and to Function2 in the grid mode, whatever the declared field type
     * says.
     */
    public final LazyHolder onTap;

    public ProgramListLambda(Object items, Object state, boolean focused, Object block, LazyHolder onTap, int mode) {
        this.mode = mode;
        this.items = items;
        this.state = state;
        this.focused = focused;
        this.block = block;
        this.onTap = onTap;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0: {
                Function1 items = (Function1) this.items;
                Navigator navigator = (Navigator) this.state;
                Action onBlock = (Action) this.block;
                Action onTap = (Action) this.onTap;
                TransitionScope scope = (TransitionScope) p0;
                PlaybackItem playbackItem = (PlaybackItem) p1;
                Composer composer = (Composer) p2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Six remember blocks follow, each created again when the navigator instance
                // changes or the slot is still EMPTY. The order of the slots is fixed, so
                // inserting or removing one shifts the values that the later blocks read.
                boolean invalidated = composerImpl.changedInstance(navigator);
                Object next = composerImpl.rememberedValue();
                ComposerStateKey empty = ComposerConstants.EMPTY;
                if (invalidated || next == empty) {
                    ChannelActionListener channelActionListener = new ChannelActionListener(navigator, 13);
                    composerImpl.updateRememberedValue(channelActionListener);
                    next = channelActionListener;
                }
                Function1 function1 = (Function1) next;
                invalidated = composerImpl.changedInstance(navigator);
                Object next1 = composerImpl.rememberedValue();
                if (invalidated || next1 == empty) {
                    int i = 14;
                    ChannelActionListener channelActionListener = new ChannelActionListener(navigator, i);
                    composerImpl.updateRememberedValue(channelActionListener);
                    next1 = channelActionListener;
                }
                Function1 function12 = (Function1) next1;
                invalidated = composerImpl.changedInstance(navigator);
                Object next2 = composerImpl.rememberedValue();
                if (invalidated || next2 == empty) {
                    int i2 = 3;
                    NavigationLambda navigationLambda = new NavigationLambda(navigator, i2);
                    composerImpl.updateRememberedValue(navigationLambda);
                    next2 = navigationLambda;
                }
                ComposableFunction onNavigate = (ComposableFunction) next2;
                invalidated = composerImpl.changedInstance(navigator);
                Object next3 = composerImpl.rememberedValue();
                if (invalidated || next3 == empty) {
                    int i3 = 10;
                    ProfileNavigation profileNavigation = new ProfileNavigation(navigator, i3);
                    composerImpl.updateRememberedValue(profileNavigation);
                    next3 = profileNavigation;
                }
                Action action = (Action) next3;
                invalidated = composerImpl.changedInstance(navigator);
                Object next4 = composerImpl.rememberedValue();
                if (invalidated || next4 == empty) {
                    int i4 = 3;
                    ContentRouteLambda contentRouteLambda = new ContentRouteLambda(navigator, i4);
                    composerImpl.updateRememberedValue(contentRouteLambda);
                    next4 = contentRouteLambda;
                }
                ComposeItemContent function2 = (ComposeItemContent) next4;
                invalidated = composerImpl.changedInstance(navigator);
                Object next5 = composerImpl.rememberedValue();
                if (invalidated || next5 == empty) {
                    int i5 = 15;
                    ChannelActionListener channelActionListener = new ChannelActionListener(navigator, i5);
                    composerImpl.updateRememberedValue(channelActionListener);
                    next5 = channelActionListener;
                }
                Function1 function13 = (Function1) next5;
                // The six remembered callbacks go in slot order. focused, the block action and the
                // tap action follow, with nulls for the unused slots and 0 as the flags.
                HomeLayoutKt.HomeLayout(items, function1, function12, onNavigate, action, function2, function13, null,
                        this.focused, onBlock, onTap, null, null, composer, 0);
                return Unit.INSTANCE;
            }
            default: {
                List items = (List) this.items;
                ViewModelJob state = (ViewModelJob) this.state;
                List onBlockItems = (List) this.block;
                Function2 onTap = (Function2) this.onTap;
                GridCellScope layoutScope = (GridCellScope) p0;
                // In the grid mode, p1 is the cell index and p3 the changed flags from the grid;
                // both arrive boxed.
                int index = (Integer) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                int flags = changed;
                // If the caller left the index bits (0x30) unset, they are filled in: 32 when the
                // composer reports that the index changed, and 16 when it did not.
                if ((flags & 0x30) == 0) {
                    flags |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
                }
                // True unless flags & 0x91 equals 0x90, that is, bits 0x80 and 0x10 set and the
                // lowest bit clear. For example, 0x90 gives false, while 0x20 gives 0x00 and so
                // true. Together with the lowest bit, shouldExecute uses it to decide whether the
                // cell runs or is skipped.
                boolean shouldSkip = (flags & 0x91) != 0x90;
                int local1 = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean invalidated = composerImpl.shouldExecute(local1, shouldSkip);
                if (invalidated) {
                    EpisodeCardData episodeCardData = (EpisodeCardData) items.get(index);
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier modifier = modifierCompanion;
                    // Only the first cell receives the focus requester
                    Modifier layout = index == 0 ? a_2.b(modifier, state) : modifierCompanion;
                    // The click action is rebuilt when the index bits equal 0x20 (index changed),
                    // or when the card, focus flag, list instance or tap callback changed.
                    // Otherwise the remembered action is reused.
                    invalidated = (flags & 0x70) != 0x20 ? false : true;
                    invalidated |= composerImpl.changed(episodeCardData);
                    invalidated |= composerImpl.changed(focused);
                    invalidated |= composerImpl.changedInstance(onBlockItems);
                    invalidated |= composerImpl.changed(onTap);
                    Object next = composerImpl.rememberedValue();
                    if (invalidated || next == ComposerConstants.EMPTY) {
                        EpisodeClickAction episodeClickAction = new EpisodeClickAction(index, episodeCardData, focused, onBlockItems, onTap);
                        composerImpl.updateRememberedValue(episodeClickAction);
                        next = episodeClickAction;
                    }
                    Action action = (Action) next;
                    SeriesDetailScreens.renderClickableSurface(episodeCardData, action, layout, composer, 0);
                } else {
                    // A skipped cell must still move the composer past its group, or the slot
                    // positions of the following cells would be misread.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
