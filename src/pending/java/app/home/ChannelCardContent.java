/*
 * Supplies the content for one channel card. It fills in change bits for its parameters on top of
 * the flags it was given. When the composer's P check passes, it collects display values from the
 * TmdbMetadata found for the channel, falling back to the channel's own rating and year and to
 * nf.u_2.c for genres, and hands them to ChannelCardComponents.ChannelCard. The card's action is a
 * ShowsSelectAction kept in the composer's remembered slot and rebuilt only when its inputs
 * change. The kind field picks one of two variants, which differ in the recently-added flag, the
 * ShowsSelectAction kind and the last ChannelCard argument.
 */
package app.home;

import app.channels2.ChannelListViewModel;

import channels.ChannelUtils;

import com.evvatra.brariren.data.database.model.Channel;

import app.ui.channels.ChannelCardComponents;

import java.util.List;
import java.util.Map;

import tmdb.TmdbMetadata;

import app.slots.k2_2;

public final class ChannelCardContent implements ag.s_2 {
    public final int kind;
    public final ChannelListViewModel viewModel;
    public final c0.d0_2 scrollState;
    public final ag.k onClick;
    public final ag.a_2 onDismiss;
    /**
     * State whose value is read as a Map and passed with the channel to l0.f_2.l; the result is
     * cast to TmdbMetadata and may be null.
     */
    public final k2_2 mapState;

    public ChannelCardContent(ChannelListViewModel channelListViewModel, c0.d0_2 listState, ag.k function1, ag.a_2 action, k2_2 booleanState, int i) {
        this.kind = i;
        this.viewModel = channelListViewModel;
        this.scrollState = listState;
        this.onClick = function1;
        this.onDismiss = action;
        this.mapState = booleanState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        w0.o_2 composerImpl;
        w0.o_2 composerImpl2;
        List list;
        // Arguments arrive as Objects in a fixed order: scope, item index, channel, a Boolean, a
        // job, the composer and the incoming flags. A value of the wrong type in any position
        // throws ClassCastException.
        c0.c_2 boxScope = (c0.c_2) obj;
        int intValue = ((Integer) obj2).intValue();
        Channel channel = (Channel) obj3;
        ((Boolean) obj4).booleanValue();
        n1.r_2 viewModelJob = (n1.r_2) obj5;
        w0.l_2 composer = (w0.l_2) obj6;
        int intValue2 = ((Integer) obj7).intValue();
        switch (this.kind) {
            case 0:
                // Each getClass call throws NullPointerException for a null argument, so a null
                // scope, channel or job fails before anything is read or built.
                boxScope.getClass();
                channel.getClass();
                viewModelJob.getClass();
                // Merge the caller's change flags with the parameters that changed here.
                int i2 = intValue2;
                // Each parameter owns a bit pair: the index uses 16/32, the channel 128/256 and
                // the job 8192/16384. A pair is filled only when the caller left it clear, taking
                // the higher bit when the e or g call returns true and the lower bit otherwise.
                if ((intValue2 & 48) == 0) {
                    composerImpl = (w0.o_2) composer;
                    i2 |= composerImpl.e(intValue) ? 32 : 16;
                } else {
                    composerImpl = (w0.o_2) composer;
                }
                if ((384 & intValue2) == 0) {
                    i2 |= composerImpl.g(channel) ? 256 : 128;
                }
                if ((24576 & intValue2) == 0) {
                    i2 |= composerImpl.g(viewModelJob) ? 16384 : 8192;
                }
                // The body runs only when P returns true; otherwise S is called. Example: incoming
                // flags 0 with all three checks false give 16 + 128 + 8192 = 8336, and 8336 &
                // 73873 = 8336, which differs from 73872, so the second argument is true. Had the
                // caller also set 65536, the masked value would equal 73872 and the argument would
                // be false.
                if (composerImpl.P(i2 & 1, (73873 & i2) != 73872)) {
                    TmdbMetadata tmdbMetadata3 = (TmdbMetadata) l0.f_2.l(channel, (Map) this.mapState.getValue());
                    // Poster, backdrop and overview come only from the metadata and stay null
                    // without it, while rating and year fall back to the channel's own values.
                    String str = tmdbMetadata3 != null ? tmdbMetadata3.posterUrl : null;
                    // When metadata exists, its rating is used even if the channel also carries
                    // one.
                    Float valueOf = tmdbMetadata3 != null ? Float.valueOf(tmdbMetadata3.rating) : channel.getXtreamRating();
                    Integer num;
                    // The year falls back to the channel in two cases: there is no metadata, or
                    // the metadata's year is null.
                    if (tmdbMetadata3 == null || (num = tmdbMetadata3.year) == null) {
                        num = channel.getXtreamYear();
                    }
                    // True only when the channel has a recently-added time and ChannelUtils.isNew
                    // returns false; a null time or a new channel both give false.
                    boolean z = (channel.getRecentlyAddedAt() == null || ChannelUtils.isNew(channel)) ? false : true;
                    String str2 = tmdbMetadata3 != null ? tmdbMetadata3.backdropUrl : null;
                    String str3 = tmdbMetadata3 != null ? tmdbMetadata3.overview : null;
                    // Genres fall back to nf.u_2.c when there is no metadata or its genre list is
                    // null, so this argument is never null.
                    List list2 = (tmdbMetadata3 == null || (list = tmdbMetadata3.genres) == null) ? nf.u_2.c : list;
                    // (i2 & 112) == 32 tests whether the index pair holds its higher bit, and (i2
                    // & 896) == 256 does the same for the channel pair. These are combined with i
                    // and g checks on the view model, the list state and the click callback.
                    boolean changed = ((i2 & 112) == 32) | composerImpl.i(this.viewModel) | composerImpl.g(this.scrollState) | composerImpl.g(this.onClick) | ((i2 & 896) == 256);
                    Object rememberedValue3 = composerImpl.M();
                    // The stored action is reused across passes and replaced only when an input
                    // changed or the slot holds w0.k.a, so the action captures the current index
                    // and channel.
                    if (changed || rememberedValue3 == w0.k.a) {
                        rememberedValue3 = new ShowsSelectAction(this.viewModel, intValue, this.scrollState, this.onClick, channel, 0);
                        composerImpl.j0(rememberedValue3);
                    }
                    // The flags passed on shift the channel's pair down six bits, so 256 >> 6 = 4,
                    // and & 14 keeps only bits 2, 4 and 8 of the shifted value. They also keep
                    // bits 8192, 16384 and 32768 unshifted, and the index pair is dropped.
                    ChannelCardComponents.ChannelCard(channel, str, (ag.a_2) rememberedValue3, null, viewModelJob, 0.0f, 0.0f, z, valueOf, num, null, false, this.onDismiss, str2, str3, list2, composerImpl, ((i2 >> 6) & 14) | (i2 & 57344), 3072, 6376);
                    return mf.d0_2.a;
                }
                // Reached when P returns false: no metadata is read, no action is built, and the
                // same unit value is returned.
                composerImpl.S();
                return mf.d0_2.a;
            // Same steps as kind 0, except that the recently-added flag is always false and the
            // action is built with kind 1.
            default:
                boxScope.getClass();
                channel.getClass();
                viewModelJob.getClass();
                int i3 = intValue2;
                if ((intValue2 & 48) == 0) {
                    composerImpl2 = (w0.o_2) composer;
                    i3 |= composerImpl2.e(intValue) ? 32 : 16;
                } else {
                    composerImpl2 = (w0.o_2) composer;
                }
                if ((384 & intValue2) == 0) {
                    i3 |= composerImpl2.g(channel) ? 256 : 128;
                }
                if ((24576 & intValue2) == 0) {
                    i3 |= composerImpl2.g(viewModelJob) ? 16384 : 8192;
                }
                if (composerImpl2.P(i3 & 1, (73873 & i3) != 73872)) {
                    TmdbMetadata tmdbMetadata4 = (TmdbMetadata) l0.f_2.l(channel, (Map) this.mapState.getValue());
                    String str4 = tmdbMetadata4 != null ? tmdbMetadata4.posterUrl : null;
                    Float valueOf2 = tmdbMetadata4 != null ? Float.valueOf(tmdbMetadata4.rating) : channel.getXtreamRating();
                    Integer num2;
                    if (tmdbMetadata4 == null || (num2 = tmdbMetadata4.year) == null) {
                        num2 = channel.getXtreamYear();
                    }
                    String str5 = tmdbMetadata4 != null ? tmdbMetadata4.backdropUrl : null;
                    String str6 = tmdbMetadata4 != null ? tmdbMetadata4.overview : null;
                    List list3 = (tmdbMetadata4 == null || (list = tmdbMetadata4.genres) == null) ? nf.u_2.c : list;
                    boolean changed2 = ((i3 & 112) == 32) | composerImpl2.i(this.viewModel) | composerImpl2.g(this.scrollState) | composerImpl2.g(this.onClick) | ((i3 & 896) == 256);
                    Object rememberedValue4 = composerImpl2.M();
                    if (changed2 || rememberedValue4 == w0.k.a) {
                        rememberedValue4 = new ShowsSelectAction(this.viewModel, intValue, this.scrollState, this.onClick, channel, 1);
                        composerImpl2.j0(rememberedValue4);
                    }
                    ChannelCardComponents.ChannelCard(channel, str4, (ag.a_2) rememberedValue4, null, viewModelJob, 0.0f, 0.0f, false, valueOf2, num2, null, false, this.onDismiss, str5, str6, list3, composerImpl2, ((i3 >> 6) & 14) | (i3 & 57344), 3072, 6632);
                    return mf.d0_2.a;
                }
                composerImpl2.S();
                return mf.d0_2.a;
        }
    }
}
