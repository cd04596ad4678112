/*
 * Replays EpgItemsKt.ProgrammeGaps with the captured start, end and base times, density, label and
 * focus flags, colour and k1_2 holder when invoked with a Composer.
 */
package epg;

import ag.Function2;

import app.livetv.LiveTvScreens;

import e3.c_2;

import mf.Unit;

import app.settings2.k1_2;

import app.slots.Composer;

public final class PlayerContentLambda implements Function2 {

    public final long startTime;
    public final long endTime;
    public final long baseTime;
    public final c_2 density;
    public final boolean showLabels;
    public final boolean isFocused;
    public final long color;
    public final k1_2 focusRequesterHolder;
    /**
     * Keeps the changed bits supplied at construction; invoke uses these instead of the changedArg
     * it receives.
     */
    public final int changed;

    public PlayerContentLambda(long startTime, long endTime, long baseTime, c_2 density, boolean showLabels, boolean isFocused, long color, k1_2 focusRequesterHolder, int changed) {
        float spacingDp = LiveTvScreens.SpacingDp;
        this.startTime = startTime;
        this.endTime = endTime;
        this.baseTime = baseTime;
        this.density = density;
        this.showLabels = showLabels;
        this.isFocused = isFocused;
        this.color = color;
        this.focusRequesterHolder = focusRequesterHolder;
        this.changed = changed;
    }

    @Override // ag.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        float spacingDp = LiveTvScreens.SpacingDp;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 is ORed into the stored changed value before w0.b_2.H, so a stored 4, for example,
        // goes in as 5.
        int updatedFlags = w0.b_2.H(this.changed | 1);
        EpgItemsKt.ProgrammeGaps(this.startTime, this.endTime, this.baseTime, this.density, this.showLabels, this.isFocused, this.color, this.focusRequesterHolder, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
