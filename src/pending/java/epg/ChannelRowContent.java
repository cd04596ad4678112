/*
 * Replays EpgItemsKt.ChannelRow for one channel, with its index and its selected, favourite and
 * focused flags, when invoked with a Composer. It returns Unit.
 */
package epg;

import com.evvatra.brariren.data.database.model.Channel;

import ag.Function2;

import mf.Unit;

import app.slots.Composer;

public final class ChannelRowContent implements Function2 {

    public final Channel channel;
    public final int index;
    public final boolean isSelected;
    public final boolean isFavourite;
    public final boolean isFocused;

    public ChannelRowContent(Channel channel, int index, boolean isSelected, boolean isFavourite, boolean isFocused, int flags) {
        this.channel = channel;
        this.index = index;
        this.isSelected = isSelected;
        this.isFavourite = isFavourite;
        this.isFocused = isFocused;
    }

    @Override // ag.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed bits are rebuilt from w0.b_2.H(1) on every call. changedArg is only unboxed,
        // so a non-Integer argument throws ClassCastException.
        int updatedFlags = w0.b_2.H(1);
        EpgItemsKt.ChannelRow(this.channel, this.index, this.isSelected, this.isFavourite, this.isFocused, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
