/*
 * Maps a stream of profile ids to per-profile display settings for a CategoryGroup. flatMapLatest
 * drops the previous lookup whenever a new id arrives. A zero id (or any non-positive id in some
 * functions) yields a fixed default without a lookup. Otherwise the profile is read through
 * profileDao on the repository cast to ProfileRepository2, and one value is emitted, falling back
 * to the same default when no profile is found.
 */
package app.playback

import app.home4.ProfileRepository2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@OptIn(ExperimentalCoroutinesApi::class)
fun CategoryGroup.subtitleSize(profileIds: Flow<Int>): Flow<Int> = profileIds.flatMapLatest {
    // Only exactly 0 skips the lookup here; a negative id still queries profileDao.
    if (it == 0) {
        flowOf(22)
    } else {
        val profile = (profileRepository as ProfileRepository2).profileDao.get(it)
        flowOf(profile?.subtitleSize ?: 22)
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
fun CategoryGroup.use24hTime(profileIds: Flow<Int>): Flow<Boolean> = profileIds.flatMapLatest {
    if (it <= 0) {
        flowOf(true)
    } else {
        val profile = (profileRepository as ProfileRepository2).profileDao.get(it)
        flowOf(profile?.use24hTime ?: true)
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
fun CategoryGroup.preferredLanguages(profileIds: Flow<Int>): Flow<List<String>> = profileIds.flatMapLatest {
    if (it == 0) {
        flowOf(emptyList<String>())
    } else {
        val profile = (profileRepository as ProfileRepository2).profileDao.get(it)
        // Subtitle language comes first, then audio; "none" and blank values are dropped, and
        // audio also drops "original". For example, subtitle "en" with audio "original" gives
        // ["en"].
        val languages = buildList<String> {
            profile?.preferredSubtitleLanguage
                ?.takeIf { language -> language != "none" && language.isNotBlank() }
                ?.let(this::add)
            profile?.preferredAudioLanguage
                ?.takeIf { language -> language != "original" && language != "none" && language.isNotBlank() }
                ?.let(this::add)
        }
        flowOf(languages.toList())
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
fun CategoryGroup.hideSeparators(profileIds: Flow<Int>): Flow<Boolean> = profileIds.flatMapLatest {
    if (it <= 0) {
        flowOf(false)
    } else {
        val profile = (profileRepository as ProfileRepository2).profileDao.get(it)
        flowOf(profile?.hideSeparators ?: false)
    }
}
