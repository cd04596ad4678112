/*
 * Restartable composable body that renders the player error screen again with the captured width,
 * titles, action, three booleans and modifier. invoke takes the composer as its first argument and
 * ignores the second.
 */
package app.home2;

import app.slots.ComposeHelpers;
import app.slots.Composer;

import core.Unit;

import functions.Action;
import functions.Function2;

import screens.HomeScreen;

import ui.Modifier;

public final class PlayerScreenLambda implements Function2 {
    public final int width;
    public final String title;
    public final String subtitle;
    public final Action action;
    public final boolean show;
    public final boolean isPlaying;
    public final boolean hasPrevious;
    public final Modifier theme;
    public final int flags;

    public PlayerScreenLambda(int width, String title, String subtitle, Action action, boolean show, boolean isPlaying, boolean hasPrevious, Modifier currentContentKey, int flags) {
        this.width = width;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.show = show;
        this.isPlaying = isPlaying;
        this.hasPrevious = hasPrevious;
        this.theme = currentContentKey;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The stored flags are passed with the lowest bit set and run through changedFlags, the
        // form Compose uses when it restarts a group with its saved arguments.
        HomeScreen.PlayerErrorScreen(width, title, subtitle, action, show, isPlaying, hasPrevious, theme, composer,
                ComposeHelpers.changedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
