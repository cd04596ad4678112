/*
 * Keeps each profile's category choices in step with the categories found in the stream rows. Both
 * sets of rows are read through the DAO, every (category, content type) pair that a profile has no
 * row for is collected, and those pairs are inserted as selected rows. New categories therefore
 * show as selected by default. reconcilePreferences handles one profile, and
 * reconcileAllPreferences repeats the work for every profile with a selected row and writes all
 * the results in one insert.
 */
package app.support

import app.media2.Pref
import app.media2.Row
import app.media2.StreamCategory
import app.media2.StreamTypes
import com.evvatra.brariren.data.database.dao.ProfileCategoryPreferenceDao
import com.evvatra.brariren.data.database.model.ProfileCategoryPreference

// The profiles' category choices kept in step with the playlists' categories (moved here from
// AppUtils.kt, a file of unrelated helpers).

suspend fun loadPreferenceEntries(dao: ProfileCategoryPreferenceDao): List<Pref> {
    // Reads every profile's rows. Callers filter by profile themselves.
    return dao.getAllPreferences().map { entity ->
        Pref(
            entity.profileId,
            entity.playlistUrl,
            entity.category,
            entity.contentType,
            entity.isSelected
        )
    }
}

/**
 * Adds a selected row for each non-blank stream category that this profile has no preference for. The
 * playlist field is a synthetic "#reconciled:<contentType>" key, and insertIgnore is relied on to
 * skip rows that already exist.
 */
suspend fun reconcilePreferences(dao: ProfileCategoryPreferenceDao, profileId: Long) {
    // Both lists are read in full. Only this profile's preferences are used below, while every
    // stream category counts.
    val preferences = loadPreferenceEntries(dao)
    val streams = loadStreamCategoryEntries(dao)
    val selectedPairs = HashSet<Pair<String, String>>()
    // Every preference of the profile counts here, selected or not, so deselected categories stay
    // as they are.
    for (preference in preferences.filter { it.profileId == profileId }) {
        selectedPairs.add(Pair(preference.category, preference.contentType))
    }
    // Several playlists can carry the same category and content type, so only one row per pair is
    // inserted.
    val missing = streams.asSequence()
        .filter { !it.category.isBlank() && !selectedPairs.contains(Pair(it.category, it.contentType)) }
        .map { info -> Row(profileId = profileId, category = info.category, contentType = info.contentType, isSelected = true) }
        .distinctBy { Pair(it.category, it.contentType) }
        .toList()
    // Nothing is written when every pair is already covered.
    if (missing.isEmpty()) return
    val entities = missing.map { row ->
        ProfileCategoryPreference(
            row.profileId,
            "#reconciled:" + row.contentType,
            row.category,
            row.contentType,
            row.isSelected
        )
    }
    dao.insertIgnore(entities)
}

/**
 * Applies the same reconciliation to every profile that has at least one selected preference.
 * Profiles with none are skipped.
 */
suspend fun reconcileAllPreferences(dao: ProfileCategoryPreferenceDao) {
    val preferences = loadPreferenceEntries(dao)
    val allCats = loadStreamCategoryEntries(dao)
    // Rows gathered across all profiles, kept in first-seen order.
    val missing = LinkedHashSet<Row>()
    val selected = preferences.filter { it.isSelected }
    // Profiles are found only through selected rows, and toSet drops repeats of the same id.
    val allProfileIds = selected.map { it.profileId }.toSet().toList()
    for (profileId in allProfileIds) {
        val selectedPairs = HashSet<Pair<String, String>>()
        // As in the single-profile version, every preference of the profile counts here, selected
        // or not, so deselected categories stay as they are.
        for (preference in preferences.filter { it.profileId == profileId }) {
            selectedPairs.add(Pair(preference.category, preference.contentType))
        }
        for (cat in allCats) {
            if (!cat.category.isBlank() && !selectedPairs.contains(Pair(cat.category, cat.contentType))) {
                missing.add(Row(profileId = profileId, category = cat.category, contentType = cat.contentType, isSelected = true))
            }
        }
    }
    val rows = missing.toList()
    // An empty result ends the pass without a write.
    if (rows.isEmpty()) return
    val entities = rows.map { row ->
        ProfileCategoryPreference(
            row.profileId,
            "#reconciled:" + row.contentType,
            row.category,
            row.contentType,
            row.isSelected
        )
    }
    dao.insertIgnore(entities)
}

suspend fun loadStreamCategoryEntries(dao: ProfileCategoryPreferenceDao): List<StreamCategory> {
    return dao.getStreamCategoryRows().map { row ->
        val normalizedUrl = row.playlistUrl
        // The first field is the playlist URL as stored. Only the second goes through
        // normalizeApiUrl.
        StreamCategory(
            normalizedUrl,
            StreamTypes.normalizeApiUrl(normalizedUrl),
            row.category,
            StreamTypes.toCoreType(row.contentType)
        )
    }
}
