/*
 * Turns app model objects into positional parameters for SQLite insert statements, one statement
 * shape per numeric kind. The kind field, fixed at construction, selects both the SQL text
 * returned by createQuery and the branch of bind that fills its placeholders. Room prepares the
 * SQL from createQuery and then calls bind once per entity, so the column order in each SQL string
 * must match the bind indexes in the branch with the same kind. Kinds 0 through 17 each have their
 * own case, and any other value falls through to the watch_history statement and binding.
 */
package app.sync2;

import androidx.sqlite.SQLiteStatement;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import com.evvatra.brariren.data.database.model.Favorite;
import com.evvatra.brariren.data.database.model.FollowedSeries;
import com.evvatra.brariren.data.database.model.MovieList;
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import com.evvatra.brariren.data.database.model.PinnedChannel;
import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.database.model.Profile;
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference;
import com.evvatra.brariren.data.database.model.ProfileChannelData;
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;
import com.evvatra.brariren.data.database.model.Programme;
import com.evvatra.brariren.data.database.model.RecentLiveChannel;
import com.evvatra.brariren.data.database.model.TmdbCache;
import com.evvatra.brariren.data.database.model.WatchHistory;
import com.evvatra.brariren.data.sync.store.SyncIdRow;
import com.evvatra.brariren.data.sync.store.SyncMirrorRow;

import app.data.query.ProfileHomeSectionPreferenceDaoImpl;

import app.media.util.MediaHelpers;

import app.media2.PlaylistSourceBase;



import java.util.List;




/**
 * Room insert adapter for many tables at once: a single class is used instead of one adapter per
 * entity, and the kind switch replaces that separation. Each instance serves exactly one table for
 * its whole life, because kind cannot change after construction.
 */
public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    /**
     * Selects the entity type and table: 0 sync_mirror, 1 sync_ids, 2 streams, 3
     * continue_watching_summary, 4 favorites, 5 followed_series, 6 movie_list, 7
     * pending_playlist_confirmations, 8 pinned_channels, 9 playlists, 10 and 11
     * profile_category_preferences, 12 profile_channel_data, 13 profiles, 14
     * profile_home_section_preferences, 15 programmes, 16 recent_live_channels, 17 tmdb_cache,
     * anything else watch_history.
     */
    public final int kind;


    /**
     * Fills the placeholders of the statement from createQuery for the same kind. The entity is
     * cast without a type check, so passing an object that does not match kind throws
     * ClassCastException before anything is bound. Indexes are 1-based, as SQLite parameters are.
     */
    @Override
    public final void bind(SQLiteStatement sqlStatement, Object entity) {
        // Shared by the two enum-to-text conversions (kinds 3 and 13); each of those cases assigns
        // it before reading it.
        String typeName;
        // The kind is read on every call instead of being resolved once, so one instance always
        // binds the same shape as long as kind stays the same.
        switch(kind) {
            case 0:
                // Eight parameters, in the column order of the sync_mirror insert: collection,
                // item_key, data, updated_at, deleted, dirty, local_mask, local_row.
                SyncMirrorRow syncMirrorRow = (SyncMirrorRow)entity;
                // Calling getClass on a null reference throws NullPointerException, so these two
                // lines fail fast on a null statement or entity before any parameter is bound.
                sqlStatement.getClass();
                syncMirrorRow.getClass();
                sqlStatement.bindText(1, syncMirrorRow.getCollection());
                sqlStatement.bindText(2, syncMirrorRow.getItemKey());
                sqlStatement.bindText(3, syncMirrorRow.getData());
                sqlStatement.bindLong(4, syncMirrorRow.getUpdatedAt());
                // Booleans are stored as integers, 1 for true and 0 for false; every boolean
                // column in this class follows the same rule.
                sqlStatement.bindLong(5, syncMirrorRow.getDeleted() ? 1L : 0L);
                sqlStatement.bindLong(6, syncMirrorRow.getDirty() ? 1L : 0L);
                sqlStatement.bindLong(7, syncMirrorRow.getLocalMask());
                // local_row is the only nullable value in this row; a null Long becomes SQL NULL
                // rather than 0, so readers can tell "no local row" apart from row 0.
                Long localRow = syncMirrorRow.getLocalRow();
                if (localRow == null) sqlStatement.bindNull(8);
                else sqlStatement.bindLong(8, localRow.longValue());
                break;
            case 1:
                // Four parameters for sync_ids; is_primary comes from getPrimary as 1 or 0.
                SyncIdRow syncIdRow = (SyncIdRow)entity;
                sqlStatement.getClass();
                syncIdRow.getClass();
                sqlStatement.bindText(1, syncIdRow.getKind());
                sqlStatement.bindText(2, syncIdRow.getSyncId());
                sqlStatement.bindText(3, syncIdRow.getLocalKey());
                sqlStatement.bindLong(4, syncIdRow.getPrimary() ? 1L : 0L);
                break;
            case 2:
                // Twenty-five parameters for streams. Nullable strings, numbers and the float
                // rating are each checked and bound as SQL NULL when absent; the remaining getters
                // are bound directly.
                Channel channel = (Channel)entity;
                sqlStatement.getClass();
                channel.getClass();
                sqlStatement.bindText(1, channel.getUrl());
                // getCategory fills the column named group, which is the second column of the
                // streams insert.
                sqlStatement.bindText(2, channel.getCategory());
                sqlStatement.bindText(3, channel.getTitle());
                String cover = channel.getCover();
                if (cover == null) sqlStatement.bindNull(4);
                else sqlStatement.bindText(4, cover);
                sqlStatement.bindText(5, channel.getPlaylistUrl());
                String licenseType = channel.getLicenseType();
                if (licenseType == null) sqlStatement.bindNull(6);
                else sqlStatement.bindText(6, licenseType);
                String licenseKey = channel.getLicenseKey();
                if (licenseKey == null) sqlStatement.bindNull(7);
                else sqlStatement.bindText(7, licenseKey);
                // The id sits at index 8 because it is the eighth column listed, and the SQL wraps
                // that placeholder in nullif(?, 0). A channel with id 0 therefore inserts NULL as
                // its id, while id 42 inserts 42 and, under OR REPLACE, replaces any existing row
                // that conflicts on it.
                sqlStatement.bindLong(8, channel.getId());
                sqlStatement.bindLong(9, channel.getFavourite() ? 1L : 0L);
                sqlStatement.bindLong(10, channel.getHidden() ? 1L : 0L);
                sqlStatement.bindLong(11, channel.getSeen());
                String relationId = channel.getRelationId();
                if (relationId == null) sqlStatement.bindNull(12);
                else sqlStatement.bindText(12, relationId);
                sqlStatement.bindText(13, channel.getContentType());
                String seriesKey = channel.getSeriesKey();
                if (seriesKey == null) sqlStatement.bindNull(14);
                else sqlStatement.bindText(14, seriesKey);
                String titleNorm = channel.getTitleNorm();
                if (titleNorm == null) sqlStatement.bindNull(15);
                else sqlStatement.bindText(15, titleNorm);
                // SQLite has no single-precision type, so the Float is widened to double; for
                // example 7.5f is stored as 7.5, while values such as 0.1f carry float rounding
                // into the stored double.
                Float xtreamRating = channel.getXtreamRating();
                if (xtreamRating == null) sqlStatement.bindNull(16);
                else sqlStatement.bindDouble(16, xtreamRating.floatValue());
                Integer xtreamYear = channel.getXtreamYear();
                if (xtreamYear == null) sqlStatement.bindNull(17);
                else sqlStatement.bindLong(17, xtreamYear.intValue());
                String xtreamBackdrop = channel.getXtreamBackdrop();
                if (xtreamBackdrop == null) sqlStatement.bindNull(18);
                else sqlStatement.bindText(18, xtreamBackdrop);
                Long recentlyAddedAt = channel.getRecentlyAddedAt();
                if (recentlyAddedAt == null) sqlStatement.bindNull(19);
                else sqlStatement.bindLong(19, recentlyAddedAt.longValue());
                sqlStatement.bindLong(20, channel.getCategoryOrder());
                sqlStatement.bindLong(21, channel.isSeparator() ? 1L : 0L);
                String cleanTitle = channel.getCleanTitle();
                if (cleanTitle == null) sqlStatement.bindNull(22);
                else sqlStatement.bindText(22, cleanTitle);
                sqlStatement.bindLong(23, channel.getPlaylistId());
                Integer providerTmdbId = channel.getProviderTmdbId();
                if (providerTmdbId == null) sqlStatement.bindNull(24);
                else sqlStatement.bindLong(24, providerTmdbId.intValue());
                sqlStatement.bindLong(25, channel.getCatchupDays());
                break;
            case 3:
                // Twenty parameters for continue_watching_summary. The id is first here, so the
                // nullif(?, 0) in the SQL applies to index 1: an id of 0 sends NULL.
                ContinueWatchingSummary continueWatchingSummary = (ContinueWatchingSummary)entity;
                sqlStatement.getClass();
                continueWatchingSummary.getClass();
                sqlStatement.bindLong(1, continueWatchingSummary.getId());
                sqlStatement.bindLong(2, continueWatchingSummary.getProfileId());
                // The stored text comes from the enum ordinal, not its name. Reordering or
                // inserting constants in the content-type enum changes which string each value
                // writes: ordinal 0 writes "MOVIE", 1 writes "SERIES", 2 writes "LIVE". Any other
                // ordinal throws before index 3 onward are bound.
                switch(continueWatchingSummary.getContentType().ordinal()) {
                    case 0:
                        typeName = "MOVIE";
                        break;
                    case 1:
                        typeName = "SERIES";
                        break;
                    case 2:
                        typeName = "LIVE";
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                sqlStatement.bindText(3, typeName);
                sqlStatement.bindLong(4, continueWatchingSummary.getStreamId());
                String seriesRelationId = continueWatchingSummary.getSeriesRelationId();
                if (seriesRelationId == null) sqlStatement.bindNull(5);
                else sqlStatement.bindText(5, seriesRelationId);
                Integer currentEpisodeId = continueWatchingSummary.getCurrentEpisodeId();
                if (currentEpisodeId == null) sqlStatement.bindNull(6);
                else sqlStatement.bindLong(6, currentEpisodeId.intValue());
                Integer currentSeason = continueWatchingSummary.getCurrentSeason();
                if (currentSeason == null) sqlStatement.bindNull(7);
                else sqlStatement.bindLong(7, currentSeason.intValue());
                Integer currentEpisode = continueWatchingSummary.getCurrentEpisode();
                if (currentEpisode == null) sqlStatement.bindNull(8);
                else sqlStatement.bindLong(8, currentEpisode.intValue());
                Integer nextEpisodeId = continueWatchingSummary.getNextEpisodeId();
                if (nextEpisodeId == null) sqlStatement.bindNull(9);
                else sqlStatement.bindLong(9, nextEpisodeId.intValue());
                Integer nextSeason = continueWatchingSummary.getNextSeason();
                if (nextSeason == null) sqlStatement.bindNull(10);
                else sqlStatement.bindLong(10, nextSeason.intValue());
                Integer nextEpisode = continueWatchingSummary.getNextEpisode();
                if (nextEpisode == null) sqlStatement.bindNull(11);
                else sqlStatement.bindLong(11, nextEpisode.intValue());
                sqlStatement.bindLong(12, continueWatchingSummary.getProgressMs());
                sqlStatement.bindLong(13, continueWatchingSummary.getDurationMs());
                sqlStatement.bindDouble(14, continueWatchingSummary.getProgressPercent());
                sqlStatement.bindLong(15, continueWatchingSummary.getCompleted() ? 1L : 0L);
                sqlStatement.bindText(16, continueWatchingSummary.getTitle());
                String posterUrl = continueWatchingSummary.getPosterUrl();
                if (posterUrl == null) sqlStatement.bindNull(17);
                else sqlStatement.bindText(17, posterUrl);
                String backdropUrl = continueWatchingSummary.getBackdropUrl();
                if (backdropUrl == null) sqlStatement.bindNull(18);
                else sqlStatement.bindText(18, backdropUrl);
                sqlStatement.bindLong(19, continueWatchingSummary.getUpdatedAt());
                sqlStatement.bindLong(20, continueWatchingSummary.getLastWatchedAt());
                break;
            case 4:
                // Six parameters for favorites; the id at index 1 goes through nullif, and a null
                // userRating is stored as NULL, not 0.
                Favorite favorite = (Favorite)entity;
                sqlStatement.getClass();
                favorite.getClass();
                sqlStatement.bindLong(1, favorite.getId());
                sqlStatement.bindLong(2, favorite.getProfileId());
                sqlStatement.bindText(3, favorite.getContentType());
                sqlStatement.bindLong(4, favorite.getContentId());
                sqlStatement.bindLong(5, favorite.getAddedAt());
                Integer userRating = favorite.getUserRating();
                if (userRating == null) sqlStatement.bindNull(6);
                else sqlStatement.bindLong(6, userRating.intValue());
                break;
            case 5:
                // Ten parameters for followed_series; poster URL and both episode ids are
                // nullable, while new_episodes_count is always bound as a number.
                FollowedSeries followedSeries = (FollowedSeries)entity;
                sqlStatement.getClass();
                followedSeries.getClass();
                sqlStatement.bindLong(1, followedSeries.getId());
                sqlStatement.bindLong(2, followedSeries.getProfileId());
                sqlStatement.bindText(3, followedSeries.getSeriesRelationId());
                sqlStatement.bindLong(4, followedSeries.getSeriesStreamId());
                sqlStatement.bindText(5, followedSeries.getTitle());
                String posterUrl2 = followedSeries.getPosterUrl();
                if (posterUrl2 == null) sqlStatement.bindNull(6);
                else sqlStatement.bindText(6, posterUrl2);
                sqlStatement.bindLong(7, followedSeries.getAddedAt());
                Integer lastEpisodeId = followedSeries.getLastEpisodeId();
                if (lastEpisodeId == null) sqlStatement.bindNull(8);
                else sqlStatement.bindLong(8, lastEpisodeId.intValue());
                Integer nextEpisodeId2 = followedSeries.getNextEpisodeId();
                if (nextEpisodeId2 == null) sqlStatement.bindNull(9);
                else sqlStatement.bindLong(9, nextEpisodeId2.intValue());
                sqlStatement.bindLong(10, followedSeries.getNewEpisodesCount());
                break;
            case 6:
                // movie_list has no id column; the three values here are the whole row, so a
                // conflict on its key under OR REPLACE swaps in the new addedAt.
                MovieList movieList = (MovieList)entity;
                sqlStatement.getClass();
                movieList.getClass();
                sqlStatement.bindLong(1, movieList.getProfileId());
                sqlStatement.bindLong(2, movieList.getChannelId());
                sqlStatement.bindLong(3, movieList.getAddedAt());
                break;
            case 7:
                // Nine parameters; unlike most tables with an id, this SQL has no nullif, so an id
                // of 0 is written as the literal value 0.
                PendingPlaylistConfirmation pendingPlaylistConfirmation = (PendingPlaylistConfirmation)entity;
                sqlStatement.getClass();
                pendingPlaylistConfirmation.getClass();
                sqlStatement.bindLong(1, pendingPlaylistConfirmation.getId());
                sqlStatement.bindText(2, pendingPlaylistConfirmation.getBackendUrlId());
                sqlStatement.bindText(3, pendingPlaylistConfirmation.getPlaylistUrl());
                sqlStatement.bindText(4, pendingPlaylistConfirmation.getPlaylistName());
                sqlStatement.bindText(5, pendingPlaylistConfirmation.getDeviceId());
                sqlStatement.bindLong(6, pendingPlaylistConfirmation.getAttemptCount());
                sqlStatement.bindLong(7, pendingPlaylistConfirmation.getLastAttemptAt());
                sqlStatement.bindLong(8, pendingPlaylistConfirmation.getCreatedAt());
                String lastError = pendingPlaylistConfirmation.getLastError();
                if (lastError == null) sqlStatement.bindNull(9);
                else sqlStatement.bindText(9, lastError);
                break;
            case 8:
                // pinned_channels stores order under the quoted column name order, which the SQL
                // backticks because it is an SQL keyword.
                PinnedChannel pinnedChannel = (PinnedChannel)entity;
                sqlStatement.getClass();
                pinnedChannel.getClass();
                sqlStatement.bindLong(1, pinnedChannel.getProfileId());
                sqlStatement.bindLong(2, pinnedChannel.getChannelId());
                sqlStatement.bindLong(3, pinnedChannel.getOrder());
                sqlStatement.bindLong(4, pinnedChannel.getPinnedAt());
                break;
            case 9:
                // Twenty parameters for playlists. The four category and EPG lists are each turned
                // into one text value by MediaHelpers.joinStrings, and the same helper must be
                // used when reading them back.
                Playlist playlist = (Playlist)entity;
                sqlStatement.getClass();
                playlist.getClass();
                sqlStatement.bindText(1, playlist.getTitle());
                sqlStatement.bindText(2, playlist.getUrl());
                // getPinnedCategories and getHiddenCategories fill the columns pinned_groups and
                // hidden_groups, whose names differ from the getters.
                sqlStatement.bindText(3, MediaHelpers.joinStrings(playlist.getPinnedCategories()));
                sqlStatement.bindText(4, MediaHelpers.joinStrings(playlist.getHiddenCategories()));
                sqlStatement.bindText(5, MediaHelpers.joinStrings(playlist.getAdultCategories()));
                // The source object itself is not stored; only its label text goes into the source
                // column, and a null source throws NullPointerException at the getClass check.
                PlaylistSourceBase source = playlist.getSource();
                source.getClass();
                sqlStatement.bindText(6, source.label);
                String userAgent = playlist.getUserAgent();
                if (userAgent == null) sqlStatement.bindNull(7);
                else sqlStatement.bindText(7, userAgent);
                sqlStatement.bindText(8, MediaHelpers.joinStrings(playlist.getEpgUrls()));
                sqlStatement.bindLong(9, playlist.getAutoRefreshProgrammes() ? 1L : 0L);
                sqlStatement.bindLong(10, playlist.isDeleted() ? 1L : 0L);
                sqlStatement.bindText(11, playlist.getAutoRefreshInterval());
                sqlStatement.bindLong(12, playlist.getLastRefreshed());
                sqlStatement.bindLong(13, playlist.getCachedChannelCount());
                sqlStatement.bindLong(14, playlist.getCachedMovieCount());
                sqlStatement.bindLong(15, playlist.getCachedSeriesCount());
                sqlStatement.bindLong(16, playlist.getPrevChannelCount());
                sqlStatement.bindLong(17, playlist.getPrevMovieCount());
                sqlStatement.bindLong(18, playlist.getPrevSeriesCount());
                sqlStatement.bindLong(19, playlist.getStatsUpdatedAt());
                String displayName = playlist.getDisplayName();
                if (displayName == null) sqlStatement.bindNull(20);
                else sqlStatement.bindText(20, displayName);
                break;
            case 10:
                // Kind 10 and kind 11 bind the same five values in the same order; only the
                // conflict clause in createQuery differs between them.
                ProfileCategoryPreference profileCategoryPreference = (ProfileCategoryPreference)entity;
                sqlStatement.getClass();
                profileCategoryPreference.getClass();
                sqlStatement.bindLong(1, profileCategoryPreference.getProfileId());
                sqlStatement.bindText(2, profileCategoryPreference.getPlaylistUrl());
                sqlStatement.bindText(3, profileCategoryPreference.getCategory());
                sqlStatement.bindText(4, profileCategoryPreference.getContentType());
                sqlStatement.bindLong(5, profileCategoryPreference.isSelected() ? 1L : 0L);
                break;
            case 11:
                // With kind 11 the insert is OR IGNORE, so an existing row with the same key keeps
                // its is_selected value and this one is dropped without an error.
                ProfileCategoryPreference profileCategoryPreference2 = (ProfileCategoryPreference)entity;
                sqlStatement.getClass();
                profileCategoryPreference2.getClass();
                sqlStatement.bindLong(1, profileCategoryPreference2.getProfileId());
                sqlStatement.bindText(2, profileCategoryPreference2.getPlaylistUrl());
                sqlStatement.bindText(3, profileCategoryPreference2.getCategory());
                sqlStatement.bindText(4, profileCategoryPreference2.getContentType());
                sqlStatement.bindLong(5, profileCategoryPreference2.isSelected() ? 1L : 0L);
                break;
            case 12:
                // Six parameters for profile_channel_data; every value is non-nullable here,
                // booleans become 1 or 0.
                ProfileChannelData profileChannelData = (ProfileChannelData)entity;
                sqlStatement.getClass();
                profileChannelData.getClass();
                sqlStatement.bindLong(1, profileChannelData.getProfileId());
                sqlStatement.bindLong(2, profileChannelData.getChannelId());
                sqlStatement.bindLong(3, profileChannelData.getSeen());
                sqlStatement.bindLong(4, profileChannelData.getFavourite() ? 1L : 0L);
                sqlStatement.bindLong(5, profileChannelData.getHidden() ? 1L : 0L);
                // userRating is bound as a plain number with no null branch, unlike the nullable
                // rating on favorites.
                sqlStatement.bindLong(6, profileChannelData.getUserRating());
                break;
            case 13:
                // Twenty parameters for profiles; the id at index 1 is wrapped in nullif in the
                // SQL.
                Profile profile = (Profile)entity;
                sqlStatement.getClass();
                profile.getClass();
                sqlStatement.bindLong(1, profile.getId());
                sqlStatement.bindText(2, profile.getName());
                // As with the content type above, the text follows the enum ordinal: 0 writes
                // "KID", 1 writes "ADULT", and any other ordinal throws
                // NoWhenBranchMatchedException before the type is bound, leaving the remaining
                // parameters unbound.
                switch(profile.getType().ordinal()) {
                    case 0:
                        typeName = "KID";
                        break;
                    case 1:
                        typeName = "ADULT";
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                sqlStatement.bindText(3, typeName);
                sqlStatement.bindLong(4, profile.getAvatarId());
                sqlStatement.bindLong(5, profile.getCreatedAt());
                sqlStatement.bindLong(6, profile.getLastUsed());
                String pin = profile.getPin();
                if (pin == null) sqlStatement.bindNull(7);
                else sqlStatement.bindText(7, pin);
                sqlStatement.bindLong(8, profile.getRequirePinForAdult() ? 1L : 0L);
                String preferredAudioLanguage = profile.getPreferredAudioLanguage();
                if (preferredAudioLanguage == null) sqlStatement.bindNull(9);
                else sqlStatement.bindText(9, preferredAudioLanguage);
                String preferredSubtitleLanguage = profile.getPreferredSubtitleLanguage();
                if (preferredSubtitleLanguage == null) sqlStatement.bindNull(10);
                else sqlStatement.bindText(10, preferredSubtitleLanguage);
                sqlStatement.bindLong(11, profile.getPreferDubbedOverSubbed() ? 1L : 0L);
                sqlStatement.bindLong(12, profile.getFilterAdultContent() ? 1L : 0L);
                sqlStatement.bindLong(13, profile.getSubtitleSize());
                sqlStatement.bindLong(14, profile.getLiveTvPreview() ? 1L : 0L);
                sqlStatement.bindLong(15, profile.getMiniPreviewEnabled() ? 1L : 0L);
                sqlStatement.bindLong(16, profile.getHideSeparators() ? 1L : 0L);
                sqlStatement.bindLong(17, profile.getUse24hTime() ? 1L : 0L);
                String photoHash = profile.getPhotoHash();
                if (photoHash == null) sqlStatement.bindNull(18);
                else sqlStatement.bindText(18, photoHash);
                sqlStatement.bindLong(19, profile.getMaxContentRating());
                sqlStatement.bindLong(20, profile.getHideUnrated() ? 1L : 0L);
                break;
            case 14:
                // Six parameters for profile_home_section_preferences; the section type enum is
                // turned into text, and a null title is stored as NULL.
                ProfileHomeSectionPreference profileHomeSectionPreference = (ProfileHomeSectionPreference)entity;
                sqlStatement.getClass();
                profileHomeSectionPreference.getClass();
                sqlStatement.bindLong(1, profileHomeSectionPreference.getProfileId());
                // The text written for the section type comes from
                // ProfileHomeSectionPreferenceDaoImpl.sectionTypeName, so reading code has to map
                // that same text back.
                sqlStatement.bindText(2, ProfileHomeSectionPreferenceDaoImpl.sectionTypeName(profileHomeSectionPreference.getSectionType()));
                sqlStatement.bindText(3, profileHomeSectionPreference.getSectionId());
                sqlStatement.bindLong(4, profileHomeSectionPreference.getPosition());
                sqlStatement.bindLong(5, profileHomeSectionPreference.isVisible() ? 1L : 0L);
                String title = profileHomeSectionPreference.getTitle();
                if (title == null) sqlStatement.bindNull(6);
                else sqlStatement.bindText(6, title);
                break;
            case 15:
                // Nine parameters for programmes. The id is the last column here, so index 9 is
                // the one that nullif turns into NULL when it is 0.
                Programme programme = (Programme)entity;
                sqlStatement.getClass();
                programme.getClass();
                // getChannelId is stored in the column named relation_id.
                sqlStatement.bindText(1, programme.getChannelId());
                sqlStatement.bindText(2, programme.getEpgUrl());
                sqlStatement.bindLong(3, programme.getStart());
                sqlStatement.bindLong(4, programme.getEnd());
                sqlStatement.bindText(5, programme.getTitle());
                sqlStatement.bindText(6, programme.getDescription());
                String icon = programme.getIcon();
                if (icon == null) sqlStatement.bindNull(7);
                else sqlStatement.bindText(7, icon);
                List<String> categories = programme.getCategories();
                categories.getClass();
                // The categories list goes into one text column, encoded as a JSON list of
                // strings. Readers must decode with the same serializer; the
                // column holds no per-item rows.
                sqlStatement.bindText(8, MediaHelpers.joinStrings(categories));
                // Bound last to match the SQL, where id is the final column; moving it would shift
                // which placeholder nullif applies to.
                sqlStatement.bindLong(9, programme.getId());
                break;
            case 16:
                // Six parameters for recent_live_channels; the id at index 1 passes through
                // nullif, and only logo_url may be NULL.
                RecentLiveChannel recentLiveChannel = (RecentLiveChannel)entity;
                sqlStatement.getClass();
                recentLiveChannel.getClass();
                sqlStatement.bindLong(1, recentLiveChannel.getId());
                sqlStatement.bindLong(2, recentLiveChannel.getProfileId());
                sqlStatement.bindLong(3, recentLiveChannel.getStreamId());
                sqlStatement.bindText(4, recentLiveChannel.getTitle());
                String logoUrl = recentLiveChannel.getLogoUrl();
                if (logoUrl == null) sqlStatement.bindNull(5);
                else sqlStatement.bindText(5, logoUrl);
                sqlStatement.bindLong(6, recentLiveChannel.getLastWatchedAt());
                break;
            case 17:
                // Fifteen parameters for tmdb_cache. The id at index 1 passes through nullif, and
                // genres is bound as text without a null check, unlike overview and the URLs.
                TmdbCache tmdbCache = (TmdbCache)entity;
                sqlStatement.getClass();
                tmdbCache.getClass();
                sqlStatement.bindLong(1, tmdbCache.getId());
                sqlStatement.bindLong(2, tmdbCache.getChannelId());
                sqlStatement.bindLong(3, tmdbCache.getTmdbId());
                sqlStatement.bindText(4, tmdbCache.getContentType());
                sqlStatement.bindText(5, tmdbCache.getResponseJson());
                String posterUrl3 = tmdbCache.getPosterUrl();
                if (posterUrl3 == null) sqlStatement.bindNull(6);
                else sqlStatement.bindText(6, posterUrl3);
                String backdropUrl2 = tmdbCache.getBackdropUrl();
                if (backdropUrl2 == null) sqlStatement.bindNull(7);
                else sqlStatement.bindText(7, backdropUrl2);
                // voteAverage is always bound, never NULL.
                sqlStatement.bindDouble(8, tmdbCache.getVoteAverage());
                // A missing year is stored as NULL, so readers get no year instead of year 0.
                Integer year = tmdbCache.getYear();
                if (year == null) sqlStatement.bindNull(9);
                else sqlStatement.bindLong(9, year.intValue());
                sqlStatement.bindText(10, tmdbCache.getGenres());
                String overview = tmdbCache.getOverview();
                if (overview == null) sqlStatement.bindNull(11);
                else sqlStatement.bindText(11, overview);
                sqlStatement.bindLong(12, tmdbCache.getLastUpdated());
                sqlStatement.bindLong(13, tmdbCache.getFetchPriority());
                String contentRating = tmdbCache.getContentRating();
                if (contentRating == null) sqlStatement.bindNull(14);
                else sqlStatement.bindText(14, contentRating);
                Integer ratingLevel = tmdbCache.getRatingLevel();
                if (ratingLevel == null) sqlStatement.bindNull(15);
                else sqlStatement.bindLong(15, ratingLevel.intValue());
                break;
            default:
                // Reached for kind 18 and for any other value outside 0 through 17, which all bind
                // a WatchHistory; createQuery's default returns the matching watch_history insert.
                WatchHistory watchHistory = (WatchHistory)entity;
                sqlStatement.getClass();
                watchHistory.getClass();
                sqlStatement.bindLong(1, watchHistory.getId());
                sqlStatement.bindLong(2, watchHistory.getProfileId());
                sqlStatement.bindLong(3, watchHistory.getChannelId());
                sqlStatement.bindLong(4, watchHistory.getWatchedAt());
                sqlStatement.bindLong(5, watchHistory.getProgressMs());
                sqlStatement.bindLong(6, watchHistory.getDurationMs());
                sqlStatement.bindLong(7, watchHistory.getCompleted() ? 1L : 0L);
        }
    }

    /**
     * The obj argument is accepted but not stored or read; this constructor behaves exactly like
     * the one that takes only kind.
     */
    public EntityInsertAdapter(Object obj, int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Stores the kind that both bind and createQuery switch on; no range check is made, so an
     * unlisted value selects watch_history.
     */
    public EntityInsertAdapter(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Returns the SQL for this kind. Column lists and placeholder counts here must match the bind
     * indexes for the same kind: a column added here without a new bind line leaves its
     * placeholder unbound, which SQLite treats as NULL.
     */
    @Override
    public final String createQuery() {
        switch(this.kind) {
            case 0:
                // OR REPLACE means a row that conflicts on a unique or primary key is deleted and
                // the new one inserted, rather than the insert failing.
                return "INSERT OR REPLACE INTO `sync_mirror` (`collection`,`item_key`,`data`,`updated_at`,`deleted`,`dirty`,`local_mask`,`local_row`) VALUES (?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `sync_ids` (`kind`,`sync_id`,`local_key`,`is_primary`) VALUES (?,?,?,?)";
            case 2:
                // nullif(?, 0) is on the eighth placeholder because id is the eighth column;
                // binding 0 there sends NULL, which for an integer primary key lets SQLite pick a
                // new id.
                return "INSERT OR REPLACE INTO `streams` (`url`,`group`,`title`,`cover`,`playlist_url`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`,`relation_id`,`content_type`,`series_key`,`title_norm`,`xtream_rating`,`xtream_year`,`xtream_backdrop`,`recently_added_at`,`category_order`,`is_separator`,`clean_title`,`playlist_id`,`provider_tmdb_id`,`catchup_days`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                // Here the nullif is on the first placeholder, the id, so a summary built with id
                // 0 is inserted as a new row instead of replacing row 0.
                return "INSERT OR REPLACE INTO `continue_watching_summary` (`id`,`profile_id`,`content_type`,`stream_id`,`series_relation_id`,`current_episode_id`,`current_season`,`current_episode`,`next_episode_id`,`next_season`,`next_episode`,`progress_ms`,`duration_ms`,`progress_percent`,`completed`,`title`,`poster_url`,`backdrop_url`,`updated_at`,`last_watched_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `favorites` (`id`,`profile_id`,`content_type`,`content_id`,`added_at`,`user_rating`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `followed_series` (`id`,`profile_id`,`series_relation_id`,`series_stream_id`,`title`,`poster_url`,`added_at`,`last_episode_id`,`next_episode_id`,`new_episodes_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `movie_list` (`profileId`,`channelId`,`addedAt`) VALUES (?,?,?)";
            case 7:
                // No nullif on id here, so an id of 0 is inserted as 0, and a second row with id 0
                // would replace the first.
                return "INSERT OR REPLACE INTO `pending_playlist_confirmations` (`id`,`backend_url_id`,`playlist_url`,`playlist_name`,`device_id`,`attempt_count`,`last_attempt_at`,`created_at`,`last_error`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `pinned_channels` (`profileId`,`channelId`,`order`,`pinnedAt`) VALUES (?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `playlists` (`title`,`url`,`pinned_groups`,`hidden_groups`,`adult_categories`,`source`,`user_agent`,`epg_urls`,`auto_refresh_programmes`,`is_deleted`,`auto_refresh_interval`,`last_refreshed`,`cached_channel_count`,`cached_movie_count`,`cached_series_count`,`prev_channel_count`,`prev_movie_count`,`prev_series_count`,`stats_updated_at`,`display_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `profile_category_preferences` (`profile_id`,`playlist_url`,`category`,`content_type`,`is_selected`) VALUES (?,?,?,?,?)";
            case 11:
                // Same columns as kind 10 but with OR IGNORE: a conflicting row is kept unchanged
                // and the new values are discarded.
                return "INSERT OR IGNORE INTO `profile_category_preferences` (`profile_id`,`playlist_url`,`category`,`content_type`,`is_selected`) VALUES (?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `profile_channel_data` (`profile_id`,`channel_id`,`seen`,`favourite`,`hidden`,`user_rating`) VALUES (?,?,?,?,?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`type`,`avatar_id`,`created_at`,`last_used`,`pin`,`require_pin_for_adult`,`preferred_audio_language`,`preferred_subtitle_language`,`prefer_dubbed_over_subbed`,`filter_adult_content`,`subtitle_size`,`live_tv_preview`,`mini_preview_enabled`,`hide_separators`,`use_24h_time`,`photo_hash`,`max_content_rating`,`hide_unrated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 14:
                return "INSERT OR REPLACE INTO `profile_home_section_preferences` (`profile_id`,`section_type`,`section_id`,`position`,`is_visible`,`title`) VALUES (?,?,?,?,?,?)";
            case 15:
                // The id column is last in this list, so the nullif wraps the ninth placeholder
                // rather than the first.
                return "INSERT OR REPLACE INTO `programmes` (`relation_id`,`epg_url`,`start`,`end`,`title`,`description`,`icon`,`categories`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 16:
                return "INSERT OR REPLACE INTO `recent_live_channels` (`id`,`profile_id`,`stream_id`,`title`,`logo_url`,`last_watched_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 17:
                return "INSERT OR REPLACE INTO `tmdb_cache` (`id`,`channel_id`,`tmdb_id`,`content_type`,`response_json`,`poster_url`,`backdrop_url`,`vote_average`,`year`,`genres`,`overview`,`last_updated`,`fetch_priority`,`content_rating`,`rating_level`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The fallback for every kind not listed above, paired with bind's default
            // WatchHistory branch.
            default:
                return "INSERT OR REPLACE INTO `watch_history` (`id`,`profile_id`,`channel_id`,`watched_at`,`progress_ms`,`duration_ms`,`completed`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }
}
