/*
 * Emits one profile preference as a single-value flow, picked by variant: 0 the subtitle size, 1
 * the 24-hour time flag, 2 the preferred languages, any other value the separator-hiding flag. An
 * absent id or missing profile yields the default (22, true, empty list, false).
 */
package app.channel2

import app.profile2.ProfileRepository
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ProfilePreferenceLambda(
    private val variant: Int,
    private val repository: NextEpisodeViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // A value that is not a Number throws; a fractional number is truncated, so 3.7 reads
        // profile 3.
        val profileId = (value as Number).toInt()
        when (variant) {
            0 -> {
                // Only 0 skips the lookup here; negative ids are still queried, as in variant 2.
                if (profileId == 0) { collector.emitAll(flowOf(22)); return }
                collector.emitAll(flowOf(loadProfile(profileId)?.subtitleSize ?: 22))
            }
            1 -> {
                if (profileId <= 0) { collector.emitAll(flowOf(true)); return }
                collector.emitAll(flowOf(loadProfile(profileId)?.use24hTime ?: true))
            }
            2 -> {
                if (profileId == 0) { collector.emitAll(flowOf(emptyList<String>())); return }
                val profile = loadProfile(profileId)
                // A set, so a language chosen for both subtitles and audio is listed once
                val result = buildSet {
                    profile?.preferredSubtitleLanguage?.let {
                        // The subtitle language goes first: subtitle "en" with audio "fr" gives
                        // [en, fr], while audio "original" is dropped.
                        if (it != "none" && it.isNotBlank()) add(it)
                    }
                    profile?.preferredAudioLanguage?.let {
                        if (it != "original" && it != "none" && it.isNotBlank()) add(it)
                    }
                }.toList()
                collector.emitAll(flowOf(result))
            }
            else -> {
                if (profileId <= 0) { collector.emitAll(flowOf(false)); return }
                collector.emitAll(flowOf(loadProfile(profileId)?.hideSeparators ?: false))
            }
        }
    }

    private suspend fun loadProfile(id: Int): Profile? {
        // sessionStore must be a ProfileRepository or this cast throws.
        val repo = repository.sessionStore as ProfileRepository
        return repo.profileDao.get(id)
    }
}
