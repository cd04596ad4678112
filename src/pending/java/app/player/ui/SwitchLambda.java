/*
 * Restart callback that re-runs ChannelComposables.showUpNextCountdown with the next-episode data,
 * enabled flag, two actions, label and modifier captured at construction.
 */
package app.player.ui;

import app.playback.NextEpisodeInfo;

import functions.Action;
import functions.Function2;

import app.slots.Composer;
import app.slots.ComposeHelpers;

import lang.Unit;

import ui.modifier.Modifier;

public final class SwitchLambda implements Function2
{
    // fields
    public final int kind;
    public final NextEpisodeInfo data;
    public final boolean enabled;
    public final Action onFirst;
    public final Action onSecond;
    public final String label;
    public final Modifier style;


    // constructor
    public SwitchLambda(final NextEpisodeInfo data, final boolean b, final Action onFirst, final Action onSecond, final String s, final Modifier style, final int n, final int kind)
    {
        this.kind = kind;
        this.data = data;
        this.enabled = b;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.label = s;
        this.style = style;
    }

    @Override
    public final Object invoke(Object o, Object o1)
    {
        // Both branches make the identical call, so every kind value produces the same result.
        // Each branch casts the composer, checks that the second argument is a non-null Integer,
        // and rebuilds flags from bit 0 alone.
        switch (this.kind)
        {
            case 0:
            {
                Composer composer2 = (Composer)o;
                ((Integer)o1).getClass();
                final int i = ComposeHelpers.updateChangedFlags(1);
                ChannelComposables.showUpNextCountdown(this.data, this.enabled, this.onFirst, this.onSecond, this.label, this.style, composer2, i);
                break;
            }

            default:
            {
                Composer composer2 = (Composer)o;
                ((Integer)o1).getClass();
                final int i = ComposeHelpers.updateChangedFlags(1);
                ChannelComposables.showUpNextCountdown(this.data, this.enabled, this.onFirst, this.onSecond, this.label, this.style, composer2, i);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
