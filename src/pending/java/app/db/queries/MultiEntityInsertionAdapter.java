/*
 * Builds the SQLite INSERT OR REPLACE statement for one of sixteen tables and binds one entity
 * object's fields to its numbered placeholders. The integer given to the constructor picks the
 * table once. createQuery and bind both switch on it, so the placeholder order in each SQL string
 * must match the bind positions in the case with the same number. Booleans are written as 1 or 0
 * and nullable fields as SQL NULL. Enum-like values and lists are turned into text. In nine of the
 * tables the id goes through nullif, so an id of 0 is stored as NULL.
 */
package app.db.queries;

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

import adapter.Dimens;
import app.batch.FtsHelper;
import json.JsonParser;
import app.model.PlaylistSource;
import serializers.ListDecoder;
import serializers.StringDecoder;
import sql.SqlStatement;

import java.util.List;

/**
 * A single adapter class covers every table. Because tableIndex is final, each instance writes to
 * one table for its whole life, and the SQL text and the binding logic always stay on the same
 * case.
 */
public final class MultiEntityInsertionAdapter extends Dimens {
   // Selects which entity table this adapter writes to.
   public final int tableIndex;

   /**
    * The index must be chosen from the createQuery cases. For example, 7 gives playlists and 12
    * gives programmes. Any value above 14 or below 0 gives watch_history.
    */
   public MultiEntityInsertionAdapter(final int tableIndex) {
      this.tableIndex = tableIndex;
   }

   public MultiEntityInsertionAdapter(final Object database, final int tableIndex) {
      this.tableIndex = tableIndex;
   }

   /**
    * Returns a fixed SQL string per index. With INSERT OR REPLACE, SQLite deletes a row that
    * clashes on a unique or primary key and then inserts the new one, instead of failing.
    */
   @Override
   public final String createQuery() {
      // Indexes 0 to 14 each have their own case. Every other value, including negative ones,
      // falls to watch_history. bind's default case expects WatchHistory, so tableIndex 99 writes
      // WatchHistory rows with matching positions.
      switch (this.tableIndex) {
         case 0 -> {
            // The nullif(?, 0) sits on the eighth placeholder, which matches bindLong(8, id) in
            // bind. A Channel whose id is 0 inserts NULL there, and any other id is stored as
            // given.
            return "INSERT OR REPLACE INTO `streams` (`url`,`group`,`title`,`cover`,`playlist_url`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`,`relation_id`,`content_type`,`series_key`,`title_norm`,`xtream_rating`,`xtream_year`,`xtream_backdrop`,`recently_added_at`,`category_order`,`is_separator`,`clean_title`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         case 1 -> {
            // The id is the first placeholder and is wrapped in nullif. Twenty values follow in
            // the same order that case 1 of bind uses.
            return "INSERT OR REPLACE INTO `continue_watching_summary` (`id`,`profile_id`,`content_type`,`stream_id`,`series_relation_id`,`current_episode_id`,`current_season`,`current_episode`,`next_episode_id`,`next_season`,`next_episode`,`progress_ms`,`duration_ms`,`progress_percent`,`completed`,`title`,`poster_url`,`backdrop_url`,`updated_at`,`last_watched_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         case 2 -> {
            return "INSERT OR REPLACE INTO `favorites` (`id`,`profile_id`,`content_type`,`content_id`,`added_at`,`user_rating`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }
         case 3 -> {
            return "INSERT OR REPLACE INTO `followed_series` (`id`,`profile_id`,`series_relation_id`,`series_stream_id`,`title`,`poster_url`,`added_at`,`last_episode_id`,`next_episode_id`,`new_episodes_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
         }
         case 4 -> {
            // Three plain placeholders with no id column, filled by case 4 of bind as profileId,
            // channelId and addedAt.
            return "INSERT OR REPLACE INTO `movie_list` (`profileId`,`channelId`,`addedAt`) VALUES (?,?,?)";
         }
         case 5 -> {
            // The id here is a plain placeholder, so unlike the nullif tables an id of 0 is stored
            // as 0.
            return "INSERT OR REPLACE INTO `pending_playlist_confirmations` (`id`,`backend_url_id`,`playlist_url`,`playlist_name`,`device_id`,`attempt_count`,`last_attempt_at`,`created_at`,`last_error`) VALUES (?,?,?,?,?,?,?,?,?)";
         }
         case 6 -> {
            return "INSERT OR REPLACE INTO `pinned_channels` (`profileId`,`channelId`,`order`,`pinnedAt`) VALUES (?,?,?,?)";
         }
         case 7 -> {
            // All twenty placeholders are plain. bind turns four list fields and the source into
            // text before writing them.
            return "INSERT OR REPLACE INTO `playlists` (`title`,`url`,`pinned_groups`,`hidden_groups`,`adult_categories`,`source`,`user_agent`,`epg_urls`,`auto_refresh_programmes`,`is_deleted`,`auto_refresh_interval`,`last_refreshed`,`cached_channel_count`,`cached_movie_count`,`cached_series_count`,`prev_channel_count`,`prev_movie_count`,`prev_series_count`,`stats_updated_at`,`display_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         case 8 -> {
            return "INSERT OR REPLACE INTO `profile_category_preferences` (`profile_id`,`playlist_url`,`category`,`content_type`,`is_selected`) VALUES (?,?,?,?,?)";
         }
         case 9 -> {
            return "INSERT OR REPLACE INTO `profile_channel_data` (`profile_id`,`channel_id`,`seen`,`favourite`,`hidden`,`user_rating`) VALUES (?,?,?,?,?,?)";
         }
         case 10 -> {
            // The profile id uses nullif, and the remaining sixteen columns are ordered as case 10
            // of bind writes them.
            return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`type`,`avatar_id`,`created_at`,`last_used`,`pin`,`require_pin_for_adult`,`preferred_audio_language`,`preferred_subtitle_language`,`prefer_dubbed_over_subbed`,`filter_adult_content`,`subtitle_size`,`live_tv_preview`,`mini_preview_enabled`,`hide_separators`,`use_24h_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         case 11 -> {
            return "INSERT OR REPLACE INTO `profile_home_section_preferences` (`profile_id`,`section_type`,`section_id`,`position`,`is_visible`,`title`) VALUES (?,?,?,?,?,?)";
         }
         case 12 -> {
            // Here the nullif id is the last placeholder, not the first, so bind writes the
            // programme id at position 9 after the categories.
            return "INSERT OR REPLACE INTO `programmes` (`relation_id`,`epg_url`,`start`,`end`,`title`,`description`,`icon`,`categories`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
         }
         case 13 -> {
            return "INSERT OR REPLACE INTO `recent_live_channels` (`id`,`profile_id`,`stream_id`,`title`,`logo_url`,`last_watched_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }
         case 14 -> {
            return "INSERT OR REPLACE INTO `tmdb_cache` (`id`,`channel_id`,`tmdb_id`,`content_type`,`response_json`,`poster_url`,`backdrop_url`,`vote_average`,`year`,`genres`,`overview`,`last_updated`,`fetch_priority`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         default -> {
            // This default statement pairs with bind's default case, which casts to WatchHistory
            // and fills all seven positions.
            return "INSERT OR REPLACE INTO `watch_history` (`id`,`profile_id`,`channel_id`,`watched_at`,`progress_ms`,`duration_ms`,`completed`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
         }
      }
   }

   /**
    * Casts entity to the class that tableIndex implies, so an object of another class fails at the
    * cast before anything is bound. Positions are 1-based and follow the column order of the
    * matching createQuery string.
    */
   @Override
   public final void bind(final SqlStatement statement, final Object entity) {
      switch (this.tableIndex) {
         case 0:
            Channel channel = (Channel)entity;
            statement.bindText(1, channel.getUrl());
            statement.bindText(2, channel.getCategory());
            statement.bindText(3, channel.getTitle());
            // A null cover is written through bindNull as SQL NULL. The same null check guards
            // each field below that can be absent.
            if (channel.getCover() == null) {
               statement.bindNull(4);
            } else {
               statement.bindText(4, channel.getCover());
            }

            statement.bindText(5, channel.getPlaylistUrl());
            if (channel.getLicenseType() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, channel.getLicenseType());
            }

            if (channel.getLicenseKey() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, channel.getLicenseKey());
            }

            // The id is bound as a long even when it is 0. The nullif in the SQL text, not this
            // code, turns 0 into NULL.
            statement.bindLong(8, channel.getId());
            // Booleans are stored as integers, true as 1 and false as 0.
            statement.bindLong(9, (long)(channel.getFavourite() ? 1 : 0));
            statement.bindLong(10, (long)(channel.getHidden() ? 1 : 0));
            statement.bindLong(11, channel.getSeen());
            if (channel.getRelationId() == null) {
               statement.bindNull(12);
            } else {
               statement.bindText(12, channel.getRelationId());
            }

            statement.bindText(13, channel.getContentType());
            if (channel.getSeriesKey() == null) {
               statement.bindNull(14);
            } else {
               statement.bindText(14, channel.getSeriesKey());
            }

            if (channel.getTitleNorm() == null) {
               statement.bindNull(15);
            } else {
               statement.bindText(15, channel.getTitleNorm());
            }

            if (channel.getXtreamRating() == null) {
               statement.bindNull(16);
            } else {
               // The float rating is widened to double for bindDouble, so 7.1f is stored as
               // 7.099999904632568, not exactly 7.1.
               statement.bindDouble(16, channel.getXtreamRating().floatValue());
            }

            if (channel.getXtreamYear() == null) {
               statement.bindNull(17);
            } else {
               statement.bindLong(17, channel.getXtreamYear().intValue());
            }

            if (channel.getXtreamBackdrop() == null) {
               statement.bindNull(18);
            } else {
               statement.bindText(18, channel.getXtreamBackdrop());
            }

            if (channel.getRecentlyAddedAt() == null) {
               statement.bindNull(19);
            } else {
               statement.bindLong(19, channel.getRecentlyAddedAt());
            }

            statement.bindLong(20, channel.getCategoryOrder());
            statement.bindLong(21, (long)(channel.isSeparator() ? 1 : 0));
            // This is the last nullable field. It breaks out right after bindNull so that the
            // bindText below is skipped.
            if (channel.getCleanTitle() == null) {
               statement.bindNull(22);
               break;
            }

            statement.bindText(22, channel.getCleanTitle());
            break;
         case 1:
            ContinueWatchingSummary summary = (ContinueWatchingSummary)entity;
            // This id feeds the nullif slot, so a summary with id 0 gets NULL in the id column.
            statement.bindLong(1, summary.getId());
            statement.bindLong(2, summary.getProfileId());
            String contentType;
            // The content type is turned into text by its ordinal, so the stored word depends on
            // the enum's declaration order. Ordinal 1 is written as SERIES whatever that constant
            // is named, and reordering the enum would change what is stored.
            switch (summary.getContentType().ordinal()) {
               case 0 -> contentType = "MOVIE";
               case 1 -> contentType = "SERIES";
               case 2 -> contentType = "LIVE";
               // For an ordinal above 2 the method returns here after the call below, leaving
               // positions 3 to 20 unbound.
               default -> {
                  io.netty.util.a_2.a();
                  return;
               }
            }

            statement.bindText(3, contentType);
            statement.bindLong(4, summary.getStreamId());
            if (summary.getSeriesRelationId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, summary.getSeriesRelationId());
            }

            // Each optional episode and season value is unboxed and bound as a long. A null one
            // becomes SQL NULL, so an empty next-episode is told apart from episode 0.
            if (summary.getCurrentEpisodeId() == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, summary.getCurrentEpisodeId().intValue());
            }

            if (summary.getCurrentSeason() == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, summary.getCurrentSeason().intValue());
            }

            if (summary.getCurrentEpisode() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, summary.getCurrentEpisode().intValue());
            }

            if (summary.getNextEpisodeId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, summary.getNextEpisodeId().intValue());
            }

            if (summary.getNextSeason() == null) {
               statement.bindNull(10);
            } else {
               statement.bindLong(10, summary.getNextSeason().intValue());
            }

            if (summary.getNextEpisode() == null) {
               statement.bindNull(11);
            } else {
               statement.bindLong(11, summary.getNextEpisode().intValue());
            }

            statement.bindLong(12, summary.getProgressMs());
            statement.bindLong(13, summary.getDurationMs());
            // The progress percent is the only real-valued column in this table, and it is bound
            // with bindDouble.
            statement.bindDouble(14, summary.getProgressPercent());
            statement.bindLong(15, (long)(summary.getCompleted() ? 1 : 0));
            statement.bindText(16, summary.getTitle());
            if (summary.getPosterUrl() == null) {
               statement.bindNull(17);
            } else {
               statement.bindText(17, summary.getPosterUrl());
            }

            if (summary.getBackdropUrl() == null) {
               statement.bindNull(18);
            } else {
               statement.bindText(18, summary.getBackdropUrl());
            }

            statement.bindLong(19, summary.getUpdatedAt());
            statement.bindLong(20, summary.getLastWatchedAt());
            break;
         case 2:
            Favorite favorite = (Favorite)entity;
            // The favorite id uses the nullif slot. The user rating further down is optional and
            // is written as NULL when absent.
            statement.bindLong(1, favorite.getId());
            statement.bindLong(2, favorite.getProfileId());
            statement.bindText(3, favorite.getContentType());
            statement.bindLong(4, favorite.getContentId());
            statement.bindLong(5, favorite.getAddedAt());
            if (favorite.getUserRating() == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(6, favorite.getUserRating().intValue());
            }
            break;
         case 3:
            FollowedSeries series = (FollowedSeries)entity;
            statement.bindLong(1, series.getId());
            statement.bindLong(2, series.getProfileId());
            // The relation id and title are bound with no null check, while the poster and episode
            // ids below each have a NULL path.
            statement.bindText(3, series.getSeriesRelationId());
            statement.bindLong(4, series.getSeriesStreamId());
            statement.bindText(5, series.getTitle());
            if (series.getPosterUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, series.getPosterUrl());
            }

            statement.bindLong(7, series.getAddedAt());
            if (series.getLastEpisodeId() == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, series.getLastEpisodeId().intValue());
            }

            if (series.getNextEpisodeId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, series.getNextEpisodeId().intValue());
            }

            // The new-episode count has no null path, so 0 is stored as 0.
            statement.bindLong(10, series.getNewEpisodesCount());
            break;
         case 4:
            MovieList movieList = (MovieList)entity;
            statement.bindLong(1, movieList.getProfileId());
            statement.bindLong(2, movieList.getChannelId());
            statement.bindLong(3, movieList.getAddedAt());
            break;
         case 5:
            PendingPlaylistConfirmation confirmation = (PendingPlaylistConfirmation)entity;
            // The id is bound as given. This table's SQL has no nullif, so 0 is a real stored id.
            statement.bindLong(1, confirmation.getId());
            statement.bindText(2, confirmation.getBackendUrlId());
            statement.bindText(3, confirmation.getPlaylistUrl());
            statement.bindText(4, confirmation.getPlaylistName());
            statement.bindText(5, confirmation.getDeviceId());
            statement.bindLong(6, confirmation.getAttemptCount());
            statement.bindLong(7, confirmation.getLastAttemptAt());
            statement.bindLong(8, confirmation.getCreatedAt());
            // Only last_error can be NULL in this row. The ids, names and timestamps above are
            // always bound with a value.
            if (confirmation.getLastError() == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, confirmation.getLastError());
            }
            break;
         case 6:
            PinnedChannel pinnedChannel = (PinnedChannel)entity;
            // Pinned channels store the order and pin time as plain longs, with no id of their
            // own.
            statement.bindLong(1, pinnedChannel.getProfileId());
            statement.bindLong(2, pinnedChannel.getChannelId());
            statement.bindLong(3, pinnedChannel.getOrder());
            statement.bindLong(4, pinnedChannel.getPinnedAt());
            break;
         case 7:
            Playlist playlist = (Playlist)entity;
            statement.bindText(1, playlist.getTitle());
            statement.bindText(2, playlist.getUrl());
            // Each category list becomes one text value through FtsHelper.listToString. The stored
            // form is whatever that helper returns, and the same helper handles all four list
            // columns.
            statement.bindText(3, FtsHelper.listToString(playlist.getPinnedCategories()));
            statement.bindText(4, FtsHelper.listToString(playlist.getHiddenCategories()));
            statement.bindText(5, FtsHelper.listToString(playlist.getAdultCategories()));
            PlaylistSource source = playlist.getSource();
            // The source's value field is stored as text, so the column reflects that field rather
            // than any ordinal or ordering.
            statement.bindText(6, source.value);
            if (playlist.getUserAgent() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, playlist.getUserAgent());
            }

            statement.bindText(8, FtsHelper.listToString(playlist.getEpgUrls()));
            // The two flags here follow the usual 1 or 0 rule. For example, a deleted playlist
            // stores 1 at position 10.
            statement.bindLong(9, (long)(playlist.getAutoRefreshProgrammes() ? 1 : 0));
            statement.bindLong(10, (long)(playlist.isDeleted() ? 1 : 0));
            statement.bindText(11, playlist.getAutoRefreshInterval());
            // The refresh time, the cached counts and the previous counts are copied as plain
            // longs. Nothing here compares or derives them.
            statement.bindLong(12, playlist.getLastRefreshed());
            statement.bindLong(13, playlist.getCachedChannelCount());
            statement.bindLong(14, playlist.getCachedMovieCount());
            statement.bindLong(15, playlist.getCachedSeriesCount());
            statement.bindLong(16, playlist.getPrevChannelCount());
            statement.bindLong(17, playlist.getPrevMovieCount());
            statement.bindLong(18, playlist.getPrevSeriesCount());
            statement.bindLong(19, playlist.getStatsUpdatedAt());
            // A missing display name is written as NULL, while title and url above are always
            // written as text.
            if (playlist.getDisplayName() == null) {
               statement.bindNull(20);
            } else {
               statement.bindText(20, playlist.getDisplayName());
            }
            break;
         case 8:
            ProfileCategoryPreference categoryPreference = (ProfileCategoryPreference)entity;
            statement.bindLong(1, categoryPreference.getProfileId());
            statement.bindText(2, categoryPreference.getPlaylistUrl());
            statement.bindText(3, categoryPreference.getCategory());
            statement.bindText(4, categoryPreference.getContentType());
            // isSelected true is stored as 1 and false as 0, after the four key-like columns.
            statement.bindLong(5, (long)(categoryPreference.isSelected() ? 1 : 0));
            break;
         case 9:
            ProfileChannelData channelData = (ProfileChannelData)entity;
            statement.bindLong(1, channelData.getProfileId());
            statement.bindLong(2, channelData.getChannelId());
            statement.bindLong(3, channelData.getSeen());
            statement.bindLong(4, (long)(channelData.getFavourite() ? 1 : 0));
            statement.bindLong(5, (long)(channelData.getHidden() ? 1 : 0));
            // The rating is bound directly with no NULL path, unlike the nullable rating in
            // Favorite.
            statement.bindLong(6, channelData.getUserRating());
            break;
         case 10:
            Profile profile = (Profile)entity;
            // The profile id uses the nullif slot, so a new profile with id 0 gets NULL in that
            // column.
            statement.bindLong(1, profile.getId());
            statement.bindText(2, profile.getName());
            String profileType;
            // The type is mapped by ordinal, 0 to KID and 1 to ADULT. Any other ordinal returns
            // early and leaves positions 3 to 17 unbound.
            switch (profile.getType().ordinal()) {
               case 0 -> profileType = "KID";
               case 1 -> profileType = "ADULT";
               default -> {
                  io.netty.util.a_2.a();
                  return;
               }
            }

            statement.bindText(3, profileType);
            statement.bindLong(4, profile.getAvatarId());
            statement.bindLong(5, profile.getCreatedAt());
            statement.bindLong(6, profile.getLastUsed());
            // A profile without a pin gets NULL in the pin column. The language preferences below
            // follow the same rule.
            if (profile.getPin() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, profile.getPin());
            }

            statement.bindLong(8, (long)(profile.getRequirePinForAdult() ? 1 : 0));
            if (profile.getPreferredAudioLanguage() == null) {
               statement.bindNull(9);
            } else {
               statement.bindText(9, profile.getPreferredAudioLanguage());
            }

            if (profile.getPreferredSubtitleLanguage() == null) {
               statement.bindNull(10);
            } else {
               statement.bindText(10, profile.getPreferredSubtitleLanguage());
            }

            // Seven preference flags each map to 1 or 0 in column order. For example, use24hTime
            // set to false stores 0 at position 17.
            statement.bindLong(11, (long)(profile.getPreferDubbedOverSubbed() ? 1 : 0));
            statement.bindLong(12, (long)(profile.getFilterAdultContent() ? 1 : 0));
            statement.bindLong(13, profile.getSubtitleSize());
            statement.bindLong(14, (long)(profile.getLiveTvPreview() ? 1 : 0));
            statement.bindLong(15, (long)(profile.getMiniPreviewEnabled() ? 1 : 0));
            statement.bindLong(16, (long)(profile.getHideSeparators() ? 1 : 0));
            statement.bindLong(17, (long)(profile.getUse24hTime() ? 1 : 0));
            break;
         case 11:
            ProfileHomeSectionPreference sectionPreference = (ProfileHomeSectionPreference)entity;
            statement.bindLong(1, sectionPreference.getProfileId());
            // The section type is stored as the text that SectionTypeParser.format returns for it.
            statement.bindText(2, SectionTypeParser.format(sectionPreference.getSectionType()));
            statement.bindText(3, sectionPreference.getSectionId());
            statement.bindLong(4, sectionPreference.getPosition());
            statement.bindLong(5, (long)(sectionPreference.isVisible() ? 1 : 0));
            if (sectionPreference.getTitle() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, sectionPreference.getTitle());
            }
            break;
         case 12:
            Programme programme = (Programme)entity;
            // getChannelId fills relation_id, the first column in this table's SQL.
            statement.bindText(1, programme.getChannelId());
            statement.bindText(2, programme.getEpgUrl());
            statement.bindLong(3, programme.getStart());
            statement.bindLong(4, programme.getEnd());
            statement.bindText(5, programme.getTitle());
            statement.bindText(6, programme.getDescription());
            if (programme.getIcon() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, programme.getIcon());
            }

            // All categories go into one text column. JsonParser.DEFAULT encodes the list with a
            // ListDecoder wrapping StringDecoder.INSTANCE, so a list such as News and Sports is
            // stored as one encoded string.
            List<String> categories = programme.getCategories();
            JsonParser json = JsonParser.DEFAULT;
            statement.bindText(8, json.encode(new ListDecoder(StringDecoder.INSTANCE, 0), categories));
            // The id is bound last to match the trailing nullif(?, 0) in the programmes SQL, so an
            // id of 0 becomes NULL.
            statement.bindLong(9, programme.getId());
            break;
         case 13:
            RecentLiveChannel recentChannel = (RecentLiveChannel)entity;
            // This id also feeds a nullif slot. The logo url below is the only nullable field in
            // this row.
            statement.bindLong(1, recentChannel.getId());
            statement.bindLong(2, recentChannel.getProfileId());
            statement.bindLong(3, recentChannel.getStreamId());
            statement.bindText(4, recentChannel.getTitle());
            if (recentChannel.getLogoUrl() == null) {
               statement.bindNull(5);
            } else {
               statement.bindText(5, recentChannel.getLogoUrl());
            }

            statement.bindLong(6, recentChannel.getLastWatchedAt());
            break;
         case 14:
            TmdbCache cache = (TmdbCache)entity;
            // The cache id uses nullif, while channel_id and tmdb_id are plain longs stored as
            // given.
            statement.bindLong(1, cache.getId());
            statement.bindLong(2, cache.getChannelId());
            statement.bindLong(3, cache.getTmdbId());
            statement.bindText(4, cache.getContentType());
            statement.bindText(5, cache.getResponseJson());
            if (cache.getPosterUrl() == null) {
               statement.bindNull(6);
            } else {
               statement.bindText(6, cache.getPosterUrl());
            }

            if (cache.getBackdropUrl() == null) {
               statement.bindNull(7);
            } else {
               statement.bindText(7, cache.getBackdropUrl());
            }

            // The vote average has no null path and is written as a double. The year just below is
            // optional.
            statement.bindDouble(8, cache.getVoteAverage());
            if (cache.getYear() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, cache.getYear().intValue());
            }

            // Genres are bound with no null check, unlike the poster, backdrop and overview around
            // them.
            statement.bindText(10, cache.getGenres());
            if (cache.getOverview() == null) {
               statement.bindNull(11);
            } else {
               statement.bindText(11, cache.getOverview());
            }

            statement.bindLong(12, cache.getLastUpdated());
            statement.bindLong(13, cache.getFetchPriority());
            break;
         default:
            // Reached for every index outside 0 to 14, matching createQuery's default statement.
            WatchHistory history = (WatchHistory)entity;
            statement.bindLong(1, history.getId());
            statement.bindLong(2, history.getProfileId());
            statement.bindLong(3, history.getChannelId());
            statement.bindLong(4, history.getWatchedAt());
            statement.bindLong(5, history.getProgressMs());
            statement.bindLong(6, history.getDurationMs());
            // The completed flag maps true to 1 and false to 0 at the seventh and last position.
            statement.bindLong(7, (long)(history.getCompleted() ? 1 : 0));
      }
   }
}
