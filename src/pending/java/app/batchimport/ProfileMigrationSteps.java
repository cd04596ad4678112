/*
 * Runs one schema migration step on the database handle passed to a, chosen by the version index
 * given at construction. The steps add profile, stream and tmdb_cache columns, rebuild stream
 * indexes around an integer playlist key, purge cached tmdb rows for some streams, and backfill
 * category preferences for profiles that already have selections. From index 2 on, each step first
 * calls IndexSchema.dropStaleIndexes and guards each ALTER with IndexSchema.hasColumn. Steps 0 and
 * 1 have no such guard.
 */
package app.batchimport;

import android.database.Cursor;

import app.home.StreamQueries;
import app.media2.Pref;
import app.media2.Row;
import app.media2.StreamCategory;
import app.media2.StreamTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mf.s_2;

import mg.p_2;
import mg.w_2;

import readonlycollections.n_2;

import tmdb.ApiHosts;

public final class ProfileMigrationSteps extends t5.a_2 {
   /**
    * Picks the step that a runs: 0 to 5 select a numbered case and any other value runs the
    * catchup_days step. It is separate from the start and end versions handed to the superclass.
    */
   public final int version;

   public ProfileMigrationSteps(int startVersion, int endVersion, int version) {
      super(startVersion, endVersion);
      this.version = version;
   }

   @Override
   public final void a(c6.a_2 db) {
      switch (this.version) {
      case 0:
         // Has no guard, because SQLite rejects adding a column that already exists, so profiles
         // must lack use_24h_time here; existing rows read as 1.
         db.n("ALTER TABLE profiles ADD COLUMN use_24h_time INTEGER NOT NULL DEFAULT 1");
         return;
      case 1: {
         ArrayList<String> indexNames = new ArrayList<>();
         // Only explicitly created indexes are collected, since sql IS NOT NULL leaves out the
         // automatic indexes SQLite builds for UNIQUE and PRIMARY KEY constraints.
         Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'index' AND sql IS NOT NULL AND (tbl_name = 'streams' OR name = 'index_programmes_relation_id_end')");
         try {
            while (cursor.moveToNext()) {
               indexNames.add(cursor.getString(0));
            }
         } catch (Throwable e) {
            // On failure the cursor and the error go to b9.b_2.e and the error is rethrown; on
            // success the cursor is closed just after the loop.
            b9.b_2.e(cursor, e);
            throw e;
         }
         cursor.close();

         Iterator<String> nameIterator = indexNames.iterator();
         while (nameIterator.hasNext()) {
            db.n("DROP INDEX IF EXISTS `" + nameIterator.next() + "`");
         }

         // playlist_keys gives each distinct playlist URL an integer pid. The unique index on url
         // makes both INSERT OR IGNORE statements skip URLs already present, so a URL found in
         // both playlists and streams gets one key.
         db.n("CREATE TABLE IF NOT EXISTS `playlist_keys` (`pid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL)");
         db.n("CREATE UNIQUE INDEX IF NOT EXISTS `index_playlist_keys_url` ON `playlist_keys` (`url`)");
         db.n("INSERT OR IGNORE INTO playlist_keys (url) SELECT url FROM playlists");
         db.n("INSERT OR IGNORE INTO playlist_keys (url) SELECT DISTINCT playlist_url FROM streams");
         db.n("ALTER TABLE streams ADD COLUMN `playlist_id` INTEGER NOT NULL DEFAULT 0");
         // The column is added with default 0 and then filled from playlist_keys; both source
         // tables were copied in above, so every non-null stream URL has a pid by now.
         db.n("UPDATE streams SET playlist_id = (SELECT pid FROM playlist_keys WHERE url = streams.playlist_url)");
         // Eleven stream indexes are rebuilt, several led by playlist_id. The dropped programmes
         // index is not recreated in this step.
         Iterator indexStatements = e9.a_2.B(new String[]{"CREATE INDEX IF NOT EXISTS `index_streams_title` ON `streams` (`title`)", "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_group` ON `streams` (`playlist_id`, `group`)", "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_content_type_group` ON `streams` (`playlist_id`, `content_type`, `group`)", "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_series_key` ON `streams` (`playlist_id`, `series_key`)", "CREATE INDEX IF NOT EXISTS `index_streams_playlist_id_id` ON `streams` (`playlist_id`, `id`)", "CREATE INDEX IF NOT EXISTS `index_streams_series_key` ON `streams` (`series_key`)", "CREATE INDEX IF NOT EXISTS `index_streams_relation_id` ON `streams` (`relation_id`)", "CREATE INDEX IF NOT EXISTS `index_streams_content_type_hidden` ON `streams` (`content_type`, `hidden`)", "CREATE INDEX IF NOT EXISTS `index_streams_hidden_id` ON `streams` (`hidden`, `id`)", "CREATE INDEX IF NOT EXISTS `index_streams_title_norm` ON `streams` (`title_norm`)", "CREATE INDEX IF NOT EXISTS `index_streams_favourite` ON `streams` (`favourite`)"}).iterator();

         while (indexStatements.hasNext()) {
            db.n((String) indexStatements.next());
         }

         return;
      }
      case 2:
         // Stale indexes are cleared against IndexSchema.EXPECTED_INDEXES first, and the hasColumn
         // check then skips the ALTER on a profiles table that already has photo_hash.
         IndexSchema.dropStaleIndexes(db, (Map) IndexSchema.EXPECTED_INDEXES);
         if (!IndexSchema.hasColumn(db, "profiles", "photo_hash")) {
            db.n("ALTER TABLE profiles ADD COLUMN `photo_hash` TEXT");
         }

         return;
      case 3:
         IndexSchema.dropStaleIndexes(db, (Map) IndexSchema.EXPECTED_INDEXES);
         if (!IndexSchema.hasColumn(db, "profiles", "max_content_rating")) {
            db.n("ALTER TABLE profiles ADD COLUMN `max_content_rating` INTEGER NOT NULL DEFAULT 0");
         }

         if (!IndexSchema.hasColumn(db, "profiles", "hide_unrated")) {
            db.n("ALTER TABLE profiles ADD COLUMN `hide_unrated` INTEGER NOT NULL DEFAULT 0");
         }

         // Each column is checked on its own, so a table holding only some of them gets just the
         // missing ones.
         if (!IndexSchema.hasColumn(db, "tmdb_cache", "content_rating")) {
            db.n("ALTER TABLE tmdb_cache ADD COLUMN `content_rating` TEXT");
         }

         if (!IndexSchema.hasColumn(db, "tmdb_cache", "rating_level")) {
            db.n("ALTER TABLE tmdb_cache ADD COLUMN `rating_level` INTEGER");
         }

         return;
      case 4:
         IndexSchema.dropStaleIndexes(db, (Map) IndexSchema.EXPECTED_INDEXES);
         if (!IndexSchema.hasColumn(db, "streams", "provider_tmdb_id")) {
            db.n("ALTER TABLE streams ADD COLUMN `provider_tmdb_id` INTEGER DEFAULT NULL");
         }

         // Deletes tmdb_cache rows whose channel is a stream matched by the condition that n_2.z0
         // builds from ApiHosts.allowedHosts, " OR " and StreamQueries(9).
         db.n("DELETE FROM tmdb_cache WHERE channel_id IN (SELECT id FROM streams WHERE " + n_2.z0((Iterable) ApiHosts.allowedHosts, " OR ", null, null, new StreamQueries(9), 30) + ")");
         return;
      case 5: {
         IndexSchema.dropStaleIndexes(db, (Map) IndexSchema.EXPECTED_INDEXES);
         ArrayList<Pref> preferences = new ArrayList<>();
         // Adds preference rows for categories a profile has never recorded, setting each row's
         // selection by whether its playlist matches that profile's current selections.
         Cursor cursor = db.query("SELECT profile_id, playlist_url, category, content_type, is_selected FROM profile_category_preferences");
         try {
            while (cursor.moveToNext()) {
               long profileId = cursor.getLong(0);
               String playlistUrl = cursor.getString(1);
               String category = cursor.getString(2);
               String contentType = cursor.getString(3);
               // Null columns become an empty URL, an empty category and LIVE, so later key
               // comparisons never meet null; any nonzero is_selected counts as selected.
               preferences.add(new Pref(profileId, playlistUrl == null ? "" : playlistUrl, category == null ? "" : category, contentType == null ? "LIVE" : contentType, cursor.getInt(4) != 0));
            }
         } catch (Throwable e) {
            b9.b_2.e(cursor, e);
            throw e;
         }
         cursor.close();

         boolean anySelected = false;
         for (Pref preference : preferences) {
            if (preference.isSelected) {
               anySelected = true;
               break;
            }
         }

         // With no selected preference anywhere there is nothing to extend, so the step ends
         // before reading streams.
         if (!anySelected) {
            return;
         }

         ArrayList<StreamCategory> streamCategories = new ArrayList<>();
         // Only non-empty groups are read and staging playlist URLs are left out; DISTINCT yields
         // one row per URL, group and content type.
         Cursor streamCursor = db.query("SELECT DISTINCT playlist_url AS playlistUrl, `group` AS category, content_type AS contentType FROM streams WHERE `group` != '' AND playlist_url NOT LIKE '%#brariren-staging-%'");
         try {
            while (streamCursor.moveToNext()) {
               String playlistUrl = streamCursor.getString(0);
               if (playlistUrl == null) {
                  continue;
               }

               // Rows with a null URL or a null category are skipped. providerKey is matched later
               // against marker URLs as an alternative to the raw URL.
               String providerKey = StreamTypes.normalizeApiUrl(playlistUrl);
               String category = streamCursor.getString(1);
               if (category == null) {
                  continue;
               }

               String contentType = StreamTypes.toStreamType(streamCursor.getString(2));
               streamCategories.add(new StreamCategory(playlistUrl, providerKey, category, contentType));
            }
         } catch (Throwable e) {
            b9.b_2.e(streamCursor, e);
            throw e;
         }
         streamCursor.close();

         // Rows to add, keyed by (profile id, category, content type)
         LinkedHashMap<s_2, Row> reconciled = new LinkedHashMap<>();
         ArrayList<Pref> selected = new ArrayList<>();
         for (Pref preference : preferences) {
            if (preference.isSelected) {
               selected.add(preference);
            }
         }

         // Selected preferences are grouped by profile in first-seen order, and only these
         // profiles get new rows.
         LinkedHashMap<Long, List<Pref>> selectedByProfile = new LinkedHashMap<>();
         for (Pref preference : selected) {
            Long profileKey = preference.profileId;
            List<Pref> group = selectedByProfile.get(profileKey);
            if (group == null) {
               group = new ArrayList<>();
               selectedByProfile.put(profileKey, group);
            }

            group.add(preference);
         }

         for (Map.Entry<Long, List<Pref>> entry : selectedByProfile.entrySet()) {
            long profileId = entry.getKey().longValue();
            List<Pref> profileSelected = entry.getValue();
            ArrayList<Pref> profilePreferences = new ArrayList<>();
            for (Pref preference : preferences) {
               if (preference.profileId == profileId) {
                  profilePreferences.add(preference);
               }
            }

            // existingKeys covers each (category, content type) the profile already has, selected
            // or not, and later blocks duplicate rows; selectedKeys holds only the selected ones.
            HashSet<mf.n_2> existingKeys = new HashSet<>();
            for (Pref preference : profilePreferences) {
               existingKeys.add(new mf.n_2(preference.category, preference.contentType));
            }

            HashSet<mf.n_2> selectedKeys = new HashSet<>();
            for (Pref preference : profileSelected) {
               selectedKeys.add(new mf.n_2(preference.category, preference.contentType));
            }

            // Markers are the profile's selected preferences whose category w_2.u0 matches against
            // "__ALL_HIDDEN_". Their URLs fill markedPlaylists, and an empty URL marks a global
            // marker.
            ArrayList<Pref> hiddenMarkers = new ArrayList<>();
            for (Pref preference : profileSelected) {
               if (w_2.u0(preference.category, "__ALL_HIDDEN_", false)) {
                  hiddenMarkers.add(preference);
               }
            }

            // A marker without a playlist applies to every playlist
            boolean hasGlobalMarker = false;
            for (Pref marker : hiddenMarkers) {
               if (marker.playlistUrl.length() == 0) {
                  hasGlobalMarker = true;
                  break;
               }
            }

            HashSet<String> markedPlaylists = new HashSet<>();
            for (Pref marker : hiddenMarkers) {
               markedPlaylists.add(marker.playlistUrl);
            }

            LinkedHashMap<String, List<StreamCategory>> byPlaylist = new LinkedHashMap<>();
            for (StreamCategory streamCategory : streamCategories) {
               String playlistUrl = streamCategory.playlistUrl;
               List<StreamCategory> group = byPlaylist.get(playlistUrl);
               if (group == null) {
                  group = (List<StreamCategory>) d.n_2.r(playlistUrl, byPlaylist);
               }

               group.add(streamCategory);
            }

            LinkedHashMap<String, List<StreamCategory>> matchedPlaylists = new LinkedHashMap<>();
            for (Map.Entry<String, List<StreamCategory>> playlistEntry : byPlaylist.entrySet()) {
               String playlistUrl = playlistEntry.getKey();
               List<StreamCategory> playlistCategories = playlistEntry.getValue();
               // A playlist matches outright under a global marker, or when its URL or the
               // providerKey of the entry n_2.r0 returns is marked. Otherwise it matches only if
               // one of its categories has a key in selectedKeys.
               if (!hasGlobalMarker && !markedPlaylists.contains(playlistUrl) && !markedPlaylists.contains(((StreamCategory) n_2.r0(playlistCategories)).providerKey)) {
                  if (playlistCategories.isEmpty()) {
                     continue;
                  }

                  boolean anyKnown = false;
                  for (StreamCategory streamCategory : playlistCategories) {
                     if (selectedKeys.contains(new mf.n_2(streamCategory.category, streamCategory.contentType))) {
                        anyKnown = true;
                        break;
                     }
                  }

                  if (!anyKnown) {
                     continue;
                  }
               }

               matchedPlaylists.put(playlistEntry.getKey(), playlistEntry.getValue());
            }

            Set<String> matchedUrls = matchedPlaylists.keySet();
            for (StreamCategory streamCategory : streamCategories) {
               String category = streamCategory.category;
               String contentType = streamCategory.contentType;
               mf.n_2 key = new mf.n_2(category, contentType);
               // Candidates are categories that pass the p_2.N0 check and that the profile has no
               // preference for, taken from all streams and not only from matched playlists.
               if (!p_2.N0(category) && !existingKeys.contains(key)) {
                  s_2 rowKey = new s_2(profileId, streamCategory.category, contentType);
                  boolean matched = matchedUrls.contains(streamCategory.playlistUrl);
                  Row existing = reconciled.get(rowKey);
                  // A category from a matched playlist is stored unselected and one from an
                  // unmatched playlist selected, and a matched hit replaces a selected row.
                  // Example: News/LIVE seen first in unmatched B is stored selected, then seen in
                  // matched A it becomes unselected; seen in A first, B's later hit is ignored.
                  if (existing == null || matched && existing.isSelected) {
                     reconciled.put(rowKey, new Row(streamCategory.category, profileId, contentType, !matched));
                  }
               }
            }
         }

         Collection<Row> rows = reconciled.values();
         Iterator rowIterator = n_2.X0((Iterable) rows).iterator();
         while (rowIterator.hasNext()) {
            Object[] args = new Object[5];
            Row row = (Row) rowIterator.next();
            long profileId = row.profileId;
            String contentType = row.contentType;
            args[0] = profileId;
            // Rows are written with playlist_url "#reconciled:" plus the content type, such as
            // "#reconciled:LIVE", and is_selected as 1 or 0; INSERT OR IGNORE skips any row that
            // breaks a constraint.
            args[1] = "#reconciled:".concat(contentType);
            args[2] = row.category;
            args[3] = contentType;
            args[4] = row.isSelected ? 1 : 0;
            db.z("INSERT OR IGNORE INTO profile_category_preferences (profile_id, playlist_url, category, content_type, is_selected) VALUES (?, ?, ?, ?, ?)", args);
         }

         return;
      }
      default:
         // Runs for any index outside 0 to 5, adding catchup_days to streams only when it is
         // absent, with existing rows read as 0.
         IndexSchema.dropStaleIndexes(db, (Map) IndexSchema.EXPECTED_INDEXES);
         if (!IndexSchema.hasColumn(db, "streams", "catchup_days")) {
            db.n("ALTER TABLE streams ADD COLUMN `catchup_days` INTEGER NOT NULL DEFAULT 0");
         }

      }
   }
}
