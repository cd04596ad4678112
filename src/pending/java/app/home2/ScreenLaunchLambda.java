/*
 * Item content that renders the live TV screen for a navigation entry. It builds a
 * SearchStateUpdater over the pageKey and channelKey holders with code 3 and keeps it in the
 * composer until either holder changes. It passes that updater with the captured action, content,
 * click and dismiss actions, the focus job and the enabled flag.
 */
package app.home2;

import animation.TransitionScope;

import app.livetv.LiveTvScreens;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.SettableValue;
import app.ui.channels.SearchStateUpdater;

import core.Unit;

import focus.ViewModelJob;

import functions.Action;
import functions.ComposeItemContent;
import functions.Function1;
import functions.Function2;

import navigation.PlaybackItem;

public final class ScreenLaunchLambda implements ComposeItemContent {
    public final Function1 action;
    public final Function2 content;
    public final SettableValue pageKey;
    public final SettableValue channelKey;
    public final Action onClick;
    public final ViewModelJob theme;
    public final boolean enabled;
    public final Action onDismiss;

    public ScreenLaunchLambda(Function1 action, Function2 content, SettableValue pageKey, SettableValue channelKey, Action onClick, ViewModelJob theme, boolean enabled, Action onDismiss) {
        this.action = action;
        this.content = content;
        this.pageKey = pageKey;
        this.channelKey = channelKey;
        this.onClick = onClick;
        this.theme = theme;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        TransitionScope scope = (TransitionScope) p0;
        PlaybackItem playbackItem = (PlaybackItem) p1;
        Composer composer = (Composer) p2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Both holders are compared with changed and combined with a non-short-circuit or, so both
        // checks always run and either difference rebuilds the updater. On first composition the
        // EMPTY slot forces creation.
        boolean invalidated = composerImpl.changed(pageKey);
        invalidated = invalidated | composerImpl.changed(channelKey);
        Object next = composerImpl.rememberedValue();
        if (invalidated || next == ComposerConstants.EMPTY) {
            next = new SearchStateUpdater(pageKey, channelKey, 3);
            composerImpl.updateRememberedValue(next);
        }
        Function1 function1 = (Function1) next;
        // The remembered updater goes in third place. Nulls fill the slots that are not used here,
        // and 0 is passed as the changed flags.
        LiveTvScreens.LiveTvScreen(action, content, function1, onClick, theme, null, enabled, onDismiss, null, null, null, composer, 0);
        return Unit.INSTANCE;
    }
}
