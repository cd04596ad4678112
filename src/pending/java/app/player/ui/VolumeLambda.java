/*
 * Restart callback that re-runs ChannelComposables.PlaybackProgress with the catch-up item, tick
 * action, time and flag captured at construction; the composer comes from the first argument.
 */
package app.player.ui;

import com.evvatra.brariren.data.service.CatchUpItem;

import functions.Action;
import functions.Function2;

import app.slots.Composer;
import app.slots.ComposeHelpers;

import lang.Unit;

public final class VolumeLambda implements Function2
{
    // fields
    public final CatchUpItem service;
    public final Action onTick;
    public final long time;
    public final boolean flag;
    public final int flags;

    // constructor
    public VolumeLambda(final CatchUpItem service, final Action onTick, final long time, final boolean flag, final int flags)
    {
        this.service = service;
        this.onTick = onTick;
        this.time = time;
        this.flag = flag;
        this.flags = flags;
    }

    // recompose with updated flags
    @Override
    public final Object invoke(final Object composer, final Object o)
    {
        final Composer composer2 = (Composer)composer;
        ((Integer)o).getClass();
        // OR-ing in 1 keeps the captured flag bits and sets bit 0 before updateChangedFlags
        // rebuilds the word.
        final int i = ComposeHelpers.updateChangedFlags(this.flags | 0x1);
        ChannelComposables.PlaybackProgress(this.service, this.onTick, this.time, this.flag, composer2, i);
        return Unit.INSTANCE;
    }
}
