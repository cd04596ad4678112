/*
 * Draws one channel card for a list through a composer. invoke unpacks the boxed arguments and
 * records in flag bits whether the index, the channel and the r_2 argument changed. It skips
 * drawing when the composer allows, and otherwise merges metadata found in the ratings map with
 * the channel's own fields before calling ChannelCardComponents.ChannelCard. The click action is a
 * SectionSelectAction kept by the composer and rebuilt only when its inputs change; kind only
 * decides the action kind given to it.
 */
package app.home;

import androidx.lifecycle.y0_2;

import app.ui.channels.ChannelCardComponents;

import ag.a_2;
import ag.k;
import ag.s_2;

import c0.c_2;
import c0.d0_2;

import com.evvatra.brariren.data.database.model.Channel;

import format.StringFormatter;

import java.util.List;
import java.util.Map;

import n1.r_2;

import tmdb.TmdbMetadata;

import util.ChannelUtils;

import app.slots.k2_2;
import app.slots.l_2;
import app.slots.o_2;

// Renders one channel card, preferring stored metadata over the channel's own rating, year and genres.
public final class ChannelItemContent implements s_2 {
    public final int kind;
    public final y0_2 scope;
    public final String query;
    public final d0_2 sheetState;
    public final k onClick;
    public final a_2 onLongClick;
    /**
     * Its value is read as a Map and searched for metadata matching the channel on every draw.
     */
    public final k2_2 ratings;

    public ChannelItemContent(y0_2 viewModel, String queryQ,
                                 d0_2 listState, k clickHandler, a_2 longClickHandler, k2_2 ratingsState, int tag) {
        kind = tag;
        scope = viewModel;
        query = queryQ;
        sheetState = listState;
        onClick = clickHandler;
        onLongClick = longClickHandler;
        ratings = ratingsState;
    }

    @Override
    public final Object invoke(Object boxScope, Object indexArg, Object channel, Object selectedArg, Object viewModelJob, Object composer, Object changedArg) {
        y0_2 capturedViewModel;
        String capturedQuery;
        d0_2 capturedSheetState;
        k capturedOnClick;
        a_2 capturedLongClick;
        k2_2 capturedRatings;
        int actionKind;
        // Both branches copy the same fields; actionKind is 0 for kind 0 and 2 for any other kind.
        switch (kind) {
            case 0: {
                capturedViewModel    = scope;
                capturedQuery       = query;
                capturedSheetState  = sheetState;
                capturedOnClick     = onClick;
                capturedLongClick   = onLongClick;
                capturedRatings     = ratings;
                actionKind          = 0;
                break;
            }
            default: {
                capturedViewModel    = scope;
                capturedQuery       = query;
                capturedSheetState  = sheetState;
                capturedOnClick     = onClick;
                capturedLongClick   = onLongClick;
                capturedRatings     = ratings;
                actionKind          = 2;
                break;
            }
        }

        c_2 boxScopeP = (c_2) boxScope;
        int index = ((Integer) indexArg).intValue();
        Channel channel2 = (Channel) channel;
        // These getClass calls throw NullPointerException on a null channel, selected flag or r_2
        // argument; beyond that, the selected flag is not used.
        channel2.getClass();
        ((Boolean) selectedArg).getClass();
        r_2 jobO = (r_2) viewModelJob;
        jobO.getClass();
        l_2 composerVar = (l_2) composer;
        int flags = ((Integer) changedArg).intValue();

        // When the caller has not already supplied bits for the index, the composer is asked: 32
        // means changed and 16 means unchanged. The channel uses 256 or 128, and the r_2 argument
        // uses 16384 or 8192, in the same way.
        if ((flags & 48) == 0) {
            o_2 composerImpl = (o_2) composerVar;
            flags |= composerImpl.e(index) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            o_2 composerImpl2 = (o_2) composerVar;
            flags |= composerImpl2.g(channel2) ? 256 : 128;
        }
        if ((flags & 24576) == 0) {
            o_2 composerImpl3 = (o_2) composerVar;
            flags |= composerImpl3.g(jobO) ? 16384 : 8192;
        }

        // P gets the lowest flag bit and whether the masked flags differ from 73872. When it
        // returns false, S is called and the card is not drawn in this pass.
        if (!((o_2) composerVar).P(flags & 1, (73873 & flags) != 73872)) {
            ((o_2) composerVar).S();
            return mf.d0_2.a;
        }

        // A null result means no metadata entry exists, and every metadata-derived value below
        // falls back.
        TmdbMetadata tmdb = (TmdbMetadata) StringFormatter.findMetadata(channel2, (Map) capturedRatings.getValue());
        String thumbnail = tmdb != null ? tmdb.posterUrl : null;
        // When an entry exists its rating always wins, even over a channel rating. The year,
        // however, falls back to the channel's own year also when the entry's year is null.
        Float rating = tmdb != null ? Float.valueOf(tmdb.rating) : channel2.getXtreamRating();
        Integer year;
        if (tmdb == null || (year = tmdb.year) == null) {
            year = channel2.getXtreamYear();
        }
        boolean isNew = channel2.getRecentlyAddedAt() != null && !ChannelUtils.isNew(channel2);
        String tmdbBackdrop = tmdb != null ? tmdb.backdropUrl : null;
        String tmdbOverview = tmdb != null ? tmdb.overview : null;
        List genres;
        if (tmdb == null || (genres = tmdb.genres) == null) {
            // Both a missing entry and an entry without genres fall back to nf.u_2.c.
            genres = nf.u_2.c;
        }

        o_2 composerImpl4 = (o_2) composerVar;
        // (flags & 112) == 32 means the index changed, and (flags & 896) == 256 means the channel
        // changed. Together with the composer checks, any change to the view model, query, sheet
        // state, click handler, index or channel forces a new action.
        boolean changed = composerImpl4.i(capturedViewModel) | composerImpl4.g(capturedQuery) | ((flags & 112) == 32);
        d0_2 stateValue = capturedSheetState;
        boolean changed2 = changed | composerImpl4.g(stateValue);
        k refresh = capturedOnClick;
        boolean changed3 = changed2 | composerImpl4.g(refresh) | ((flags & 896) == 256);
        // M returns the value stored for this slot; w0.k.a marks a slot with nothing stored yet,
        // as on the first draw.
        Object rememberedValue = composerImpl4.M();
        Object emptyVal = w0.k.a;

        // The action is rebuilt and stored with j0 only when an input changed or the slot is
        // empty; otherwise the same instance is reused across redraws.
        if (changed3 || rememberedValue == emptyVal) {
            SectionSelectAction action = new SectionSelectAction(capturedViewModel, capturedQuery, index, stateValue, refresh, channel2, actionKind);
            composerImpl4.j0(action);
            rememberedValue = action;
        }

        // The last flag expression keeps the r_2 bits (mask 57344) in place and moves the
        // channel's bits down by 6 into the low bits (mask 14).
        ChannelCardComponents.ChannelCard(channel2, thumbnail, (a_2) rememberedValue,
                null, jobO, 0.0f, 0.0f, isNew, rating, year, null, false,
                capturedLongClick, tmdbBackdrop, tmdbOverview, genres,
                composerImpl4, (flags << 0) & 57344 | (flags >> 6) & 14, 0, 6376);
        return mf.d0_2.a;
    }
}
