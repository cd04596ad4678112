/*
 * Builds one of two navigation-destination bodies, chosen by kind. Kind 0 reads a channel id from
 * the back-stack entry's arguments and renders DetailComposables.DetailScreen. Any other kind
 * renders ChannelScreenContent.channelScreen. The callbacks handed to those screens wrap the
 * captured Navigator, StreamViewModel and MutableState, and are cached in the composer so that
 * recomposition reuses them until the wrapped object changes.
 */
package app.compose.screens;

import android.os.BaseBundle;

import animation.FrameCaptureLambda;
import app.channel.ChannelScreenContent;
import common.Unit;
import core.BackStackEntry;
import core.Navigator;
import app.player.ui.DetailComposables;
import functions.ClickAction;
import functions.ComposableFunction4;
import functions.Function1;
import runtime.Composer;
import runtime.ComposerConstants;
import runtime.ComposerImpl;
import runtime.EmptyMarker;
import runtime.MutableState;
import app.pip.StreamViewModel;

public final class ChannelLambda implements ComposableFunction4 {
    /**
     * Chooses the branch in invoke: 0 selects the detail screen, and every other value selects the
     * channel screen.
     */
    public final int kind;
    public final Navigator viewModel;
    public final StreamViewModel channelInfo;
    /**
     * Passed on to LoadingStateAction in both branches; this class never reads it itself.
     */
    public final MutableState profile;

    public ChannelLambda(
            final Navigator viewModel,
            final StreamViewModel channelInfo,
            final MutableState profile,
            final int kind
    ) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.channelInfo = channelInfo;
        this.profile = profile;
    }

    @Override
    public final Object invoke(final Object k, final Object paddingValues, final Object innerPadding, final Object j) {
        final int kind = this.kind;
        FrameCaptureLambda frameCapture = (FrameCaptureLambda)k;
        final BackStackEntry entry = (BackStackEntry)paddingValues;
        final Composer composer = (Composer)innerPadding;
        ((Integer)j).getClass();
        switch (kind) {
            case 0: {
                frameCapture.getClass();
                entry.getClass();
                final BaseBundle bundle = entry.arguments.toBundle();
                // A null bundle yields -1, and a bundle without the key yields 0, the default of
                // BaseBundle.getInt. For example, arguments holding seriesChannelId 42 give
                // channelId 42.
                final int channelId = (bundle != null) ? bundle.getInt("seriesChannelId") : -1;
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                final Navigator viewModel = this.viewModel;
                // The stored callback is reused unless the Navigator instance differs from the
                // last pass or the slot is still empty on first composition. Each rememberedValue
                // call reads the next slot, so these lookups must run in the same order on every
                // pass.
                boolean changed = composerImpl.changedInstance(viewModel);
                Object remembered = composerImpl.rememberedValue();
                final EmptyMarker empty = ComposerConstants.EMPTY;
                if (changed || remembered == empty) {
                    remembered = new LoadingStateAction(viewModel, this.profile, 0);
                    composerImpl.updateRememberedValue(remembered);
                }
                final ClickAction clickAction = (ClickAction)remembered;
                changed = composerImpl.changedInstance(viewModel);
                remembered = composerImpl.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new NavigateAction(viewModel, 0);
                    composerImpl.updateRememberedValue(remembered);
                }
                final Function1 navigateAction = (Function1)remembered;
                final StreamViewModel channelInfo = this.channelInfo;
                ClickAction channelAction;
                // Both arms open a replace group with its own key and close it, so the slot that
                // remembers the channel callback exists only while channelInfo is non-null, and
                // the slots of the two arms stay apart.
                if (channelInfo == null) {
                    composerImpl.startReplaceGroup(1061693274);
                    composerImpl.end(false);
                    channelAction = null;
                }
                else {
                    composerImpl.startReplaceGroup(1061693275);
                    changed = composerImpl.changedInstance(channelInfo);
                    remembered = composerImpl.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new ContentScaleName(channelInfo, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    channelAction = (ClickAction)remembered;
                    composerImpl.end(false);
                }
                // channelAction is null when no StreamViewModel was captured.
                DetailComposables.DetailScreen(channelId, clickAction, navigateAction, channelAction, null, composerImpl, 0);
                break;
            }
            default: {
                frameCapture.getClass();
                entry.getClass();
                final ComposerImpl composerImpl = (ComposerImpl)composer;
                final Navigator viewModel = this.viewModel;
                boolean changed = composerImpl.changedInstance(viewModel);
                Object remembered = composerImpl.rememberedValue();
                final EmptyMarker empty = ComposerConstants.EMPTY;
                if (changed || remembered == empty) {
                    // Uses the same remember scheme as the detail branch, but builds the callbacks
                    // with kind 2 instead of 0, and remembers the channel callback even when
                    // channelInfo is null.
                    remembered = new LoadingStateAction(viewModel, this.profile, 2);
                    composerImpl.updateRememberedValue(remembered);
                }
                final ClickAction clickAction = (ClickAction)remembered;
                final StreamViewModel channelInfo = this.channelInfo;
                changed = composerImpl.changedInstance(channelInfo);
                remembered = composerImpl.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new ContentScaleName(channelInfo, 2);
                    composerImpl.updateRememberedValue(remembered);
                }
                ChannelScreenContent.channelScreen(clickAction, (ClickAction)remembered, viewModel, null, null, null, composerImpl, 0, 56);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
