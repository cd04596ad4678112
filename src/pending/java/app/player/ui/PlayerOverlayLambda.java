/*
 * Restart callback that re-runs ChannelComposables.PlayerOverlay with the channel, programmes,
 * flags, callbacks, strings and modifier captured at construction. Its invoke casts the first
 * argument to the composer and only checks that the second is a non-null Integer.
 */
package app.player.ui;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;
import com.evvatra.brariren.data.service.CatchUpItem;

import functions.Action;
import functions.Function2;

import app.slots.Composer;
import app.slots.ComposeHelpers;

import lang.Unit;

import ui.modifier.Modifier;

public final class PlayerOverlayLambda implements Function2
{
    public final Channel channel;
    public final Programme currentProgramme;
    public final Programme nextProgramme;
    public final boolean isFavourite;
    public final boolean showInfo;
    public final boolean showProgress;
    public final Action onLeft;
    public final CatchUpItem service;
    public final Action onSelect;
    public final String title;
    public final String subtitle;
    public final boolean isLive;
    public final boolean isEnabled;
    public final Action onPlay;
    public final Action onStop;
    public final Modifier style;
    /**
     * flagsA is rebuilt through updateChangedFlags as the second flags word, while flagsB is
     * passed through unchanged as the last argument.
     */
    public final int flagsA;
    public final int flagsB;

    /**
     * The booleans map by position: b to isFavourite, b2 to showInfo, b3 to showProgress, b4 to
     * isLive and b5 to isEnabled; s and s2 become title and subtitle.
     */
    public PlayerOverlayLambda(final Channel channel, final Programme programme, final Programme programme2, final boolean b, final boolean b2, final boolean b3, final Action onLeft, final CatchUpItem service, final Action onSelect,
                        final String s, final String s2, final boolean b4, final boolean b5, final Action onPlay, final Action onStop, final Modifier style, final int n, final int flagsA, final int flagsB)
    {
        this.channel = channel;
        this.currentProgramme = programme;
        this.nextProgramme = programme2;
        this.isFavourite = b;
        this.showInfo = b2;
        this.showProgress = b3;
        this.onLeft = onLeft;
        this.service = service;
        this.onSelect = onSelect;
        this.title = s;
        this.subtitle = s2;
        this.isLive = b4;
        this.isEnabled = b5;
        this.onPlay = onPlay;
        this.onStop = onStop;
        this.style = style;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(final Object composer, final Object o)
    {
        final Composer composer2 = (Composer)composer;
        ((Integer)o).getClass();
        // The first flags word is rebuilt from bit 0 alone.
        final int i = ComposeHelpers.updateChangedFlags(0x1);
        final int i2 = ComposeHelpers.updateChangedFlags(this.flagsA);
        ChannelComposables.PlayerOverlay(this.channel, this.currentProgramme, this.nextProgramme, this.isFavourite, this.showInfo, this.showProgress, this.onLeft, this.service, this.onSelect, this.title, this.subtitle, this.isLive, this.isEnabled, this.onPlay, this.onStop, this.style, composer2, i, i2, this.flagsB);
        return Unit.INSTANCE;
    }
}
