/*
 * Replays ChannelDetailPanel.ChannelInfo for one channel and programme when invoked with a
 * Composer, passing the selected and favourite flags, name, title and modifier. It returns Unit.
 */
package epg;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

import ag.Function2;

import i1.r_2;

import mf.Unit;

import app.slots.Composer;

public final class ProgrammeItemContent implements Function2 {

    public final Channel channel;
    public final Programme programme;
    public final boolean isSelected;
    public final String name;
    public final String title;
    public final boolean isFavourite;
    public final r_2 modifier;

    public ProgrammeItemContent(Channel channel, Programme programme, boolean isSelected, String name, String title, boolean isFavourite, r_2 modifier, int flags) {
        this.channel = channel;
        this.programme = programme;
        this.isSelected = isSelected;
        this.name = name;
        this.title = title;
        this.isFavourite = isFavourite;
        this.modifier = modifier;
    }

    @Override // ag.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The bits handed to ChannelInfo always come from w0.b_2.H(1), independent of changedArg.
        // changedArg is only unboxed, so it must be an Integer.
        int updatedFlags = w0.b_2.H(1);
        ChannelDetailPanel.ChannelInfo(this.channel, this.programme, this.isSelected, this.name, this.title, this.isFavourite, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
