/*
 * Two-argument composable callback that draws ChannelItems.ProgrammeDetails for one programme,
 * using the stored channel id, programme and three flags. The last constructor argument is not
 * kept.
 */
package app.livetv;

import com.evvatra.brariren.data.database.model.Programme;

import app.slots.ComposeHelpers;
import app.slots.Composer;
import core.Unit;
import functions.Function2;

public final class ProgrammeAction implements Function2 {
    public final String channelId;
    public final boolean isLive;
    public final Programme programme;
    public final boolean showDetails;
    public final boolean isPlaying;

    public ProgrammeAction(String str, boolean z, Programme programme, boolean z2, boolean z3, int i) {
        super();
        this.channelId = str;
        this.isLive = z;
        this.programme = programme;
        this.showDetails = z2;
        this.isPlaying = z3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The supplied number is cast but not used; the fixed value 3121 is turned into change
        // flags instead.
        int changedFlags = ComposeHelpers.changedFlags(3121);
        ChannelItems.ProgrammeDetails(this.channelId, this.isLive, this.programme, this.showDetails, this.isPlaying, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
