/*
 * Runs one of three jobs chosen by mode, which only the constructor sets. Modes 0 and 1 cast the
 * argument to b6.a_2 and use the stored profileId, each element of ids and the hidden flag at
 * numbered argument positions. They then build a list of Channel objects, column by column in mode
 * 0 and through ChannelMapper.readChannel in mode 1. Mode 2 casts the argument to c0.h_2, derives
 * rows from the GridItems lists, and passes their count and a ChannelRowList to it. The fields are
 * typed Object because each mode stores different values in profileId and ids.
 */
package app.data.query;

import com.evvatra.brariren.data.database.model.Channel;

import app.playlist.ui.ChannelRowList;
import app.tools.GridItems;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Modes 0 and 1 load channels for a profile and a list of ids; mode 2 fills a lazy grid with rows of items.
public final class ChannelQuery3 implements ag.k {
    public final String sql;
    /**
     * Holds the profile id string in modes 0 and 1, and the n1.r_2 value read back as modifier in
     * mode 2.
     */
    public final Object profileId;
    /**
     * Holds the list of id strings in modes 0 and 1, and the ag.k value read back as onItem in
     * mode 2.
     */
    public final Object ids;
    /**
     * In modes 0 and 1 it sets the position of the hidden flag as limit + 2; in mode 2 it is
     * passed to ChannelRowList.
     */
    public final int limit;
    /**
     * Modes 0 and 1 pass it as 1 or 0; mode 2 uses it to choose between the compact and the
     * secondary item list.
     */
    public final boolean hidden;
    public final int mode;

    /**
     * Mode 2 constructor: the n1.r_2 and ag.k arguments are kept in profileId and ids.
     */
    public ChannelQuery3(boolean hidden, int limit, n1.r_2 profileId, String sql, ag.k ids) {
        mode = 2;
        this.hidden = hidden;
        this.limit = limit;
        this.profileId = profileId;
        this.sql = sql;
        this.ids = ids;
    }

    /**
     * Mode 1 constructor: runQuery is stored as profileId, largest as ids, playlistId as limit,
     * and the boolean parameter profileId as hidden.
     */
    public ChannelQuery3(String sql, String runQuery, List largest, int playlistId, boolean profileId, ChannelMapper mapper) {
        mode = 1;
        this.sql = sql;
        this.profileId = runQuery;
        this.ids = largest;
        this.limit = playlistId;
        this.hidden = profileId;
    }

    /**
     * Mode 0 constructor, with the same parameter-to-field mapping as mode 1.
     */
    public ChannelQuery3(String sql, String runQuery, List largest, int playlistId, boolean profileId) {
        mode = 0;
        this.sql = sql;
        this.profileId = runQuery;
        this.ids = largest;
        this.limit = playlistId;
        this.hidden = profileId;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            String sql = this.sql;
            Object profileId = this.profileId;
            Object ids = this.ids;
            // Any mode other than 0 or 1 falls to the default branch.
            switch (mode) {
                case 0: {
                    b6.a_2 connection = (b6.a_2) argument;
                    b6.c_2 _stmt = connection.u0(sql);
                    try {
                        // _argIndex 1 is used for profileId, then it advances once per id, so
                        // three ids use 2, 3 and 4.
                        int _argIndex = 1;
                        _stmt.v(_argIndex, (String) profileId);
                        _argIndex = 2;
                        Iterator iterator = ((List) ids).iterator();
                        while (iterator.hasNext()) {
                            String _item = (String) iterator.next();
                            _stmt.v(_argIndex, _item);
                            ++_argIndex;
                        }
                        // The flag goes to limit + 2, which directly follows the last id only when
                        // limit equals ids.size(): with three ids and limit 3 it is position 5.
                        // true becomes 1 and false becomes 0.
                        _stmt.g(limit + 2, (long) (hidden ? 1 : 0));
                        // Each column position is computed once here and reused for every row in
                        // the loop below.
                        int _cursorIndexOfUrl = r0.e_2.l(_stmt, "url");
                        int _cursorIndexOfGroup = r0.e_2.l(_stmt, "group");
                        int _cursorIndexOfTitle = r0.e_2.l(_stmt, "title");
                        int _cursorIndexOfCover = r0.e_2.l(_stmt, "cover");
                        int _cursorIndexOfPlaylistUrl = r0.e_2.l(_stmt, "playlist_url");
                        int _cursorIndexOfLicenseType = r0.e_2.l(_stmt, "license_type");
                        int _cursorIndexOfLicenseKey = r0.e_2.l(_stmt, "license_key");
                        int _cursorIndexOfId = r0.e_2.l(_stmt, "id");
                        int _cursorIndexOfFavourite = r0.e_2.l(_stmt, "favourite");
                        int _cursorIndexOfHidden = r0.e_2.l(_stmt, "hidden");
                        int _cursorIndexOfSeen = r0.e_2.l(_stmt, "seen");
                        int _cursorIndexOfRelationId = r0.e_2.l(_stmt, "relation_id");
                        int _cursorIndexOfContentType = r0.e_2.l(_stmt, "content_type");
                        int _cursorIndexOfSeriesKey = r0.e_2.l(_stmt, "series_key");
                        int _cursorIndexOfTitleNorm = r0.e_2.l(_stmt, "title_norm");
                        int _cursorIndexOfXtreamRating = r0.e_2.l(_stmt, "xtream_rating");
                        int _cursorIndexOfXtreamYear = r0.e_2.l(_stmt, "xtream_year");
                        int _cursorIndexOfXtreamBackdrop = r0.e_2.l(_stmt, "xtream_backdrop");
                        int _cursorIndexOfRecentlyAddedAt = r0.e_2.l(_stmt, "recently_added_at");
                        int _cursorIndexOfCategoryOrder = r0.e_2.l(_stmt, "category_order");
                        int _cursorIndexOfIsSeparator = r0.e_2.l(_stmt, "is_separator");
                        int _cursorIndexOfCleanTitle = r0.e_2.l(_stmt, "clean_title");
                        int _cursorIndexOfPlaylistId = r0.e_2.l(_stmt, "playlist_id");
                        int _cursorIndexOfProviderTmdbId = r0.e_2.l(_stmt, "provider_tmdb_id");
                        int _cursorIndexOfCatchupDays = r0.e_2.l(_stmt, "catchup_days");
                        ArrayList _result = new ArrayList();
                        while (_stmt.p0()) {
                            String _tmpLicenseKey;
                            String _tmpCover;
                            // url, group, title, playlist_url and content_type are read without a
                            // null check, unlike the isNull-guarded columns.
                            String _tmpUrl = _stmt.f0(_cursorIndexOfUrl);
                            String _tmpGroup = _stmt.f0(_cursorIndexOfGroup);
                            String _tmpTitle = _stmt.f0(_cursorIndexOfTitle);
                            // Optional columns become null in the Channel when the column holds
                            // SQL NULL.
                            if (_stmt.isNull(_cursorIndexOfCover)) {
                                _tmpCover = null;
                            } else {
                                _tmpCover = _stmt.f0(_cursorIndexOfCover);
                            }
                            String _tmpPlaylistUrl = _stmt.f0(_cursorIndexOfPlaylistUrl);
                            String _tmpLicenseType;
                            if (_stmt.isNull(_cursorIndexOfLicenseType)) {
                                _tmpLicenseType = null;
                            } else {
                                _tmpLicenseType = _stmt.f0(_cursorIndexOfLicenseType);
                            }
                            if (_stmt.isNull(_cursorIndexOfLicenseKey)) {
                                _tmpLicenseKey = null;
                            } else {
                                _tmpLicenseKey = _stmt.f0(_cursorIndexOfLicenseKey);
                            }
                            int _tmpId = (int) _stmt.getLong(_cursorIndexOfId);
                            // Integer flags are true for any non-zero value, e.g. 2 gives true and
                            // 0 gives false; the long is cast to int first, so 4294967296 casts to
                            // 0 and reads as false.
                            boolean _tmpFavourite = (int) _stmt.getLong(_cursorIndexOfFavourite) != 0;
                            boolean _tmpHidden = (int) _stmt.getLong(_cursorIndexOfHidden) != 0;
                            // seen is kept as a full long rather than narrowed.
                            long _tmpSeen = _stmt.getLong(_cursorIndexOfSeen);
                            String _tmpRelationId;
                            if (_stmt.isNull(_cursorIndexOfRelationId)) {
                                _tmpRelationId = null;
                            } else {
                                _tmpRelationId = _stmt.f0(_cursorIndexOfRelationId);
                            }
                            String _tmpContentType = _stmt.f0(_cursorIndexOfContentType);
                            String _tmpSeriesKey;
                            if (_stmt.isNull(_cursorIndexOfSeriesKey)) {
                                _tmpSeriesKey = null;
                            } else {
                                _tmpSeriesKey = _stmt.f0(_cursorIndexOfSeriesKey);
                            }
                            String _tmpTitleNorm;
                            if (_stmt.isNull(_cursorIndexOfTitleNorm)) {
                                _tmpTitleNorm = null;
                            } else {
                                _tmpTitleNorm = _stmt.f0(_cursorIndexOfTitleNorm);
                            }
                            Float _tmpXtreamRating;
                            if (_stmt.isNull(_cursorIndexOfXtreamRating)) {
                                _tmpXtreamRating = null;
                            } else {
                                // The rating is narrowed from double to float.
                                _tmpXtreamRating = (float) _stmt.getDouble(_cursorIndexOfXtreamRating);
                            }
                            Integer _tmpXtreamYear;
                            if (_stmt.isNull(_cursorIndexOfXtreamYear)) {
                                _tmpXtreamYear = null;
                            } else {
                                _tmpXtreamYear = (int) _stmt.getLong(_cursorIndexOfXtreamYear);
                            }
                            String _tmpXtreamBackdrop;
                            if (_stmt.isNull(_cursorIndexOfXtreamBackdrop)) {
                                _tmpXtreamBackdrop = null;
                            } else {
                                _tmpXtreamBackdrop = _stmt.f0(_cursorIndexOfXtreamBackdrop);
                            }
                            // recently_added_at stays a boxed Long so that NULL is preserved.
                            Long _tmpRecentlyAddedAt;
                            if (_stmt.isNull(_cursorIndexOfRecentlyAddedAt)) {
                                _tmpRecentlyAddedAt = null;
                            } else {
                                _tmpRecentlyAddedAt = _stmt.getLong(_cursorIndexOfRecentlyAddedAt);
                            }
                            int _tmpCategoryOrder = (int) _stmt.getLong(_cursorIndexOfCategoryOrder);
                            boolean _tmpIsSeparator = (int) _stmt.getLong(_cursorIndexOfIsSeparator) != 0;
                            String _tmpCleanTitle;
                            if (_stmt.isNull(_cursorIndexOfCleanTitle)) {
                                _tmpCleanTitle = null;
                            } else {
                                _tmpCleanTitle = _stmt.f0(_cursorIndexOfCleanTitle);
                            }
                            // playlist_id stays a long, while id, category_order, catchup_days,
                            // xtream_year and provider_tmdb_id are narrowed to int.
                            long _tmpPlaylistId = _stmt.getLong(_cursorIndexOfPlaylistId);
                            Integer _tmpProviderTmdbId;
                            if (_stmt.isNull(_cursorIndexOfProviderTmdbId)) {
                                _tmpProviderTmdbId = null;
                            } else {
                                _tmpProviderTmdbId = (int) _stmt.getLong(_cursorIndexOfProviderTmdbId);
                            }
                            int _tmpCatchupDays = (int) _stmt.getLong(_cursorIndexOfCatchupDays);
                            // The constructor arguments follow the column order computed above, so
                            // a change to Channel's parameter order has to be mirrored here.
                            Channel _item_1 = new Channel(_tmpUrl, _tmpGroup, _tmpTitle, _tmpCover, _tmpPlaylistUrl, _tmpLicenseType, _tmpLicenseKey, _tmpId, _tmpFavourite, _tmpHidden, _tmpSeen, _tmpRelationId, _tmpContentType, _tmpSeriesKey, _tmpTitleNorm, _tmpXtreamRating, _tmpXtreamYear, _tmpXtreamBackdrop, _tmpRecentlyAddedAt, _tmpCategoryOrder, _tmpIsSeparator, _tmpCleanTitle, _tmpPlaylistId, _tmpProviderTmdbId, _tmpCatchupDays);
                            _result.add(_item_1);
                        }
                        return _result;
                    } finally {
                        // Closed in finally so that a failed read still releases the statement.
                        _stmt.close();
                    }
                }
                case 1: {
                    // Same argument layout as mode 0, including the flag at limit + 2.
                    b6.a_2 connection = (b6.a_2) argument;
                    b6.c_2 _stmt_1 = connection.u0(sql);
                    try {
                        int _argIndex_1 = 1;
                        _stmt_1.v(_argIndex_1, (String) profileId);
                        _argIndex_1 = 2;
                        Iterator iterator = ((List) ids).iterator();
                        while (iterator.hasNext()) {
                            String _item = (String) iterator.next();
                            _stmt_1.v(_argIndex_1, _item);
                            ++_argIndex_1;
                        }
                        _stmt_1.g(limit + 2, (long) (hidden ? 1 : 0));
                        ArrayList _result_1 = new ArrayList();
                        while (_stmt_1.p0()) {
                            // Row mapping is left to ChannelMapper.readChannel, called once per
                            // row with the current statement.
                            _result_1.add(ChannelMapper.readChannel(_stmt_1));
                        }
                        return _result_1;
                    } finally {
                        _stmt_1.close();
                    }
                }
                default: {
                    // In this mode profileId and ids hold the values given to the mode 2
                    // constructor, and the argument is cast to c0.h_2.
                    n1.r_2 modifier = (n1.r_2) profileId;
                    ag.k onItem = (ag.k) ids;
                    c0.h_2 gridScope = (c0.h_2) argument;
                    ArrayList secondaryItems = GridItems.secondaryItems;
                    ArrayList primaryItems = GridItems.primaryItems;
                    ArrayList items;
                    // The compact variant drops the first three primary items and appends the compact ones.
                    if (hidden) {
                        List compactItems = GridItems.compactItems;
                        items = nf.n_2.I0(nf.n_2.n0(3, primaryItems), compactItems);
                    } else {
                        items = nf.n_2.I0(primaryItems, GridItems.secondaryItems);
                    }
                    // rowCount comes from rows, not from items, and is what c0.h_2.p receives as
                    // its count.
                    ArrayList rows = nf.n_2.j0(8, items);
                    int rowCount = rows.size();
                    // limit and sql are forwarded unchanged; in this mode sql holds whatever
                    // string the mode 2 constructor received.
                    ChannelRowList rowList = new ChannelRowList(rows, this.limit, modifier, this.sql, onItem);
                    c0.h_2.p(gridScope, rowCount, null, new e1.h_2(1822162749, rowList, true), 6);
                    return mf.d0_2.a;
                }
            }
        } catch (Throwable error) {
            // Rethrows the original Throwable without wrapping, including a ClassCastException
            // from any of the casts above.
            throw sneakyThrow(error);
        }
    }

    /**
     * The generic cast is erased, so the Throwable is thrown unchanged and the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
