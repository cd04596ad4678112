package app.async

import app.livetv.LiveTvViewModel
import app.onboarding2.OnboardingViewModel
import e0.v0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import n1.r_2
import ze.q_2

class EpgLoadJob(private val receiver: Any, private val channelId: Int, private val variant: Int) {

    /**
     * Runs the EPG polling branch; channelId is unused there, so 0 is passed.
     */
    constructor(receiver: OnboardingViewModel) : this(receiver, 0, 3)

    suspend fun run(): Any? = when (variant) {
        // True when a cached TMDB entry exists for the channel and has not expired
        0 -> {
            val repo = receiver as TmdbRepositoryImpl
            repo.tmdbCacheDao.getByChannelId(channelId)?.let { !repo.isExpired(it) } ?: false
        }
        1 -> {
            val holder = receiver as v0_2
            holder.f.c(channelId)
            Unit
        }
        // Toggles the favourite flag for the active profile, if one is set
        2 -> {
            val vm = receiver as LiveTvViewModel
            val activeProfileId = (q_2.t(vm.activeProfileFlow) as Number).toInt()
            // Zero means no active profile, so nothing is toggled.
            if (activeProfileId != 0) {
                vm.profileChannelDao.toggleFavorite(activeProfileId, channelId)
            }
            Unit
        }
        // Polls the EPG match stats up to 15 times, 3 s apart, until some channels match
        3 -> {
            val vm = receiver as OnboardingViewModel
            var i = 0
            delay(3000L)
            while (true) {
                // Stats are read on the IO dispatcher.
                val stats = withContext(Dispatchers.IO) { vm.getChannelEpgStats() } as Pair<*, *>
                val matched = (stats.first as Number).toInt()
                val total = (stats.second as Number).toInt()
                // A total of zero posts no status and avoids dividing by zero.
                if (total > 0) {
                    // Integer percentage, truncated; e.g. 7 of 20 matched gives 35.
                    val pct = (matched * 100) / total
                    val msg = "EPG loaded: $matched/$total channels matched ($pct%)"
                    vm.epgStatus.l(null, msg)
                    // Stops as soon as anything matched, after posting that status.
                    if (matched > 0) return Unit
                }
                // Attempts run for i = 0..14, so there are at most 15 fetches over about 45 s.
                if (i >= 14) break
                delay(3000L)
                i++
            }
            Unit
        }
        // After a short delay, acts on the list entry at the given index; failures are ignored
        else -> {
            delay(200)
            try { r_2.b((receiver as List<*>)[channelId] as r_2) } catch (e: Exception) {}
            Unit
        }
    }
}
