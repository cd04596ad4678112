/*
 * Captures the arguments of EpgItemsKt.ChannelProgrammes and replays that call as a two-argument
 * lambda taking a Composer and an Integer of changed bits. The constructor only stores values, and
 * invoke forwards them in the stored order and returns Unit.
 */
package epg;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.List;

import ag.Function2;

import app.livetv.LiveTvScreens;

import mf.Unit;

import app.settings2.k1_2;

import app.slots.Composer;

public final class ChannelItemContent implements Function2 {

    public final List programmes;
    public final k1_2 listState;
    public final long timeOffset;
    public final boolean isLive;
    public final boolean isSelected;
    public final long leftPadding;
    public final long width;
    public final boolean isFavourite;
    public final Channel channel;

    /**
     * Field order must mirror the parameter order of ChannelProgrammes, because invoke forwards
     * the values positionally and several share a type, such as the longs and booleans.
     */
    public ChannelItemContent(List programmes, k1_2 listState, long timeOffset, boolean isLive, boolean isSelected, long leftPadding, long width, boolean isFavourite, Channel channel, int flags) {
        float spacingDp = LiveTvScreens.SpacingDp;
        this.programmes = programmes;
        this.listState = listState;
        this.timeOffset = timeOffset;
        this.isLive = isLive;
        this.isSelected = isSelected;
        this.leftPadding = leftPadding;
        this.width = width;
        this.isFavourite = isFavourite;
        this.channel = channel;
    }

    @Override // ag.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        float spacingDp = LiveTvScreens.SpacingDp;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // changedArg is only unboxed, so it must be an Integer. The bits sent on always come from
        // w0.b_2.H(1), whatever the caller passed.
        int updatedFlags = w0.b_2.H(1);
        EpgItemsKt.ChannelProgrammes(this.programmes, this.listState, this.timeOffset, this.isLive, this.isSelected, this.leftPadding, this.width, this.isFavourite, this.channel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
