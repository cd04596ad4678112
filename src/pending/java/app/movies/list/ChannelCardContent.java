/*
 * Seven-argument content lambda that renders one movie card in a channel list. It looks up
 * TmdbMetadata for the channel in channelsState's map and falls back to the channel's own rating
 * and year. It then builds a MovieListSelectAction click handler and passes everything to
 * ChannelCardComponents.ChannelCard. Variant 0 can show a new badge and tags clicks as recently
 * added; any other variant never shows the badge and tags clicks as watch list.
 */
package app.movies.list;

import ag.a_2;
import ag.s_2;

import app.channels2.HomeViewModel;
import app.ui.channels.ChannelCardComponents;

import c0.d0_2;

import com.evvatra.brariren.data.database.model.Channel;

import java.util.List;
import java.util.Map;

import l0.f_2;

import n1.r_2;

import readonlycollections.u_2;

import tmdb.TmdbMetadata;

import util.ChannelUtils;

import app.slots.k2_2;
import app.slots.l_2;
import app.slots.o_2;

public final class ChannelCardContent implements s_2 {
    public final int variant;
    public final HomeViewModel listState;
    public final d0_2 screenState;
    public final ag.k onIdSelected;
    public final a_2 onAction;
    public final k2_2 channelsState;

    public ChannelCardContent(HomeViewModel homeViewModel, d0_2 categoryState, ag.k onIdSelected, a_2 action, k2_2 booleanState, int i2) {
        this.variant = i2;
        this.listState = homeViewModel;
        this.screenState = categoryState;
        this.onIdSelected = onIdSelected;
        this.onAction = action;
        this.channelsState = booleanState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        switch (this.variant) {
            case 0: {
                // obj2 is the item index, obj3 the Channel, obj5 the modifier, obj6 the composer
                // and obj7 the flags int; obj, obj4 and obj1 are not read.
                int i = ((Integer) obj2).intValue();
                Channel channel = (Channel) obj3;
                r_2 modifier = (r_2) obj5;
                l_2 composer = (l_2) obj6;
                int iIntValue = ((Integer) obj7).intValue();
                // records which arguments changed since the last composition
                if ((iIntValue & 0x30) == 0) {
                    // Each argument owns a bit field. While its bits are still 0, they are set to
                    // 32, 256 or 16384 when e or g returns true, and to 16, 128 or 8192 otherwise.
                    iIntValue |= ((o_2) composer).e(i) ? 32 : 16;
                }
                if ((iIntValue & 0x180) == 0) {
                    iIntValue |= ((o_2) composer).g(channel) ? 256 : 128;
                }
                if ((iIntValue & 0x6000) == 0) {
                    iIntValue |= ((o_2) composer).g(modifier) ? 16384 : 8192;
                }
                // The card is built only when P returns true; otherwise S is called instead.
                if (((o_2) composer).P(iIntValue & 1, (0x12091 & iIntValue) != 73872)) {
                    TmdbMetadata tmdb = (TmdbMetadata) f_2.l(channel, (Map) this.channelsState.getValue());
                    String str = tmdb != null ? tmdb.title : null;
                    // Metadata wins when present: a channel whose TmdbMetadata rating is 7.5 shows
                    // 7.5, and one without metadata shows getXtreamRating. The year also falls
                    // back when metadata exists but its year is null.
                    Float fValueOf = tmdb != null ? Float.valueOf(tmdb.rating) : channel.getXtreamRating();
                    Integer num;
                    if (tmdb == null || (num = tmdb.year) == null) {
                        num = channel.getXtreamYear();
                    }
                    // The badge needs both a recentlyAddedAt date and a badge that ChannelUtils
                    // does not report as expired.
                    boolean z = channel.getRecentlyAddedAt() != null && !ChannelUtils.isNewBadgeExpired(channel);
                    String str2 = tmdb != null ? tmdb.posterUrl : null;
                    String str3 = tmdb != null ? tmdb.backdropUrl : null;
                    List list;
                    if (tmdb == null || (list = tmdb.genres) == null) {
                        list = u_2.c;
                    }
                    HomeViewModel listState = this.listState;
                    d0_2 screenState = this.screenState;
                    ag.k onIdSelected = this.onIdSelected;
                    o_2 composerImpl = (o_2) composer;
                    // zG is true when the index or channel bits hold 32 or 256, or when i or g
                    // returns true for the view model, screen state or callback. In that case, or
                    // when M returns w0.k.a, a new handler is built and passed to j0; otherwise
                    // the object from M is reused.
                    boolean zG = ((iIntValue & 0x70) == 32) | composerImpl.i(listState) | composerImpl.g(screenState) | composerImpl.g(onIdSelected) | ((iIntValue & 0x380) == 256);
                    Object objM = composerImpl.M();
                    if (zG || objM == w0.k.a) {
                        objM = new MovieListSelectAction(listState, i, screenState, onIdSelected, channel, 1);
                        composerImpl.j0(objM);
                    }
                    // The third-from-last argument shifts the channel bits 0x380 down to 0xe and
                    // keeps the modifier bits 0xe000; for example, 0x100 becomes 0x4.
                    ChannelCardComponents.ChannelCard(channel, str, (a_2) objM, null, modifier, 0.0f, 0.0f, z, fValueOf, num, null, false, this.onAction, str2, str3, list, composerImpl, ((iIntValue >> 6) & 0xe) | (iIntValue & 0xe000), 3072, 6376);
                } else {
                    o_2 composerImpl2 = (o_2) composer;
                    composerImpl2.S();
                    return mf.d0_2.a;
                }
                return mf.d0_2.a;
            }
            default: {
                int i2 = ((Integer) obj2).intValue();
                Channel channel2 = (Channel) obj3;
                r_2 modifier2 = (r_2) obj5;
                l_2 composer2 = (l_2) obj6;
                int iIntValue2 = ((Integer) obj7).intValue();
                // records which arguments changed since the last composition
                if ((iIntValue2 & 0x30) == 0) {
                    iIntValue2 |= ((o_2) composer2).e(i2) ? 32 : 16;
                }
                if ((iIntValue2 & 0x180) == 0) {
                    iIntValue2 |= ((o_2) composer2).g(channel2) ? 256 : 128;
                }
                if ((iIntValue2 & 0x6000) == 0) {
                    iIntValue2 |= ((o_2) composer2).g(modifier2) ? 16384 : 8192;
                }
                if (((o_2) composer2).P(iIntValue2 & 1, (0x12091 & iIntValue2) != 73872)) {
                    TmdbMetadata tmdb2 = (TmdbMetadata) f_2.l(channel2, (Map) this.channelsState.getValue());
                    String str4 = tmdb2 != null ? tmdb2.title : null;
                    Float fValueOf2 = tmdb2 != null ? Float.valueOf(tmdb2.rating) : channel2.getXtreamRating();
                    Integer num2;
                    if (tmdb2 == null || (num2 = tmdb2.year) == null) {
                        num2 = channel2.getXtreamYear();
                    }
                    String str5 = tmdb2 != null ? tmdb2.posterUrl : null;
                    String str6 = tmdb2 != null ? tmdb2.backdropUrl : null;
                    List list2;
                    if (tmdb2 == null || (list2 = tmdb2.genres) == null) {
                        list2 = u_2.c;
                    }
                    HomeViewModel listState2 = this.listState;
                    d0_2 screenState2 = this.screenState;
                    ag.k onIdSelected2 = this.onIdSelected;
                    o_2 composerImpl3 = (o_2) composer2;
                    boolean zG2 = ((iIntValue2 & 0x70) == 32) | composerImpl3.i(listState2) | composerImpl3.g(screenState2) | composerImpl3.g(onIdSelected2) | ((iIntValue2 & 0x380) == 256);
                    Object objM2 = composerImpl3.M();
                    if (zG2 || objM2 == w0.k.a) {
                        // Variant 0 makes the handler tag clicks as watch_list_movies.
                        objM2 = new MovieListSelectAction(listState2, i2, screenState2, onIdSelected2, channel2, 0);
                        composerImpl3.j0(objM2);
                    }
                    // Same call as in the other branch, except that the badge is fixed at false
                    // and the last constant differs.
                    ChannelCardComponents.ChannelCard(channel2, str4, (a_2) objM2, null, modifier2, 0.0f, 0.0f, false, fValueOf2, num2, null, false, this.onAction, str5, str6, list2, composerImpl3, ((iIntValue2 >> 6) & 0xe) | (iIntValue2 & 0xe000), 3072, 6632);
                } else {
                    o_2 composerImpl4 = (o_2) composer2;
                    composerImpl4.S();
                    return mf.d0_2.a;
                }
                return mf.d0_2.a;
            }
        }
    }
}
