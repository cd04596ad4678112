/*
 * Composable item content that shows the player screen for a navigation entry. It remembers one
 * ChannelActionListener built from the navigator with code 16, and rebuilds it only on first
 * composition or when the navigator instance changes. It passes that listener, the expanded flag
 * and the two actions to the player screen, with nulls in the other slots and 0 as the flags.
 */
package app.home2;

import animation.TransitionScope;

import app.di.ChannelActionListener;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;

import core.Unit;

import functions.Action;
import functions.ComposeItemContent;
import functions.Function1;

import navigation.Navigator;
import navigation.PlaybackItem;

import player.PlayerScreens;

public final class PlaybackEffectLambda implements ComposeItemContent {
    public final Navigator item;
    public final boolean expanded;
    public final Action onSelect;
    public final Action onLongPress;

    public PlaybackEffectLambda(Navigator item, boolean expanded, Action onSelect, Action onLongPress) {
        this.item = item;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        TransitionScope scope = (TransitionScope) p0;
        PlaybackItem playbackItem = (PlaybackItem) p1;
        Composer composer = (Composer) p2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Navigator item = this.item;
        // changedInstance compares by identity, so a different Navigator object, even an equal
        // one, produces a new listener.
        boolean invalidated = composerImpl.changedInstance(item);
        Object next1 = composerImpl.rememberedValue();
        if (invalidated || next1 == ComposerConstants.EMPTY) {
            int i = 16;
            next1 = new ChannelActionListener(item, i);
            composerImpl.updateRememberedValue(next1);
        }
        Function1 function1 = (Function1) next1;
        PlayerScreens.PlayerScreen(function1, null, expanded, onSelect, onLongPress, null, null, composer, 0);
        return Unit.INSTANCE;
    }
}
