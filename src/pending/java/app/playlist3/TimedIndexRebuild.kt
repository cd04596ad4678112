/*
 * Rebuilds the channel indices in two timed phases and logs each duration to logcat; separately,
 * it chains a value through a profile's pre-consume, consume and post-consume steps.
 */
package app.playlist3

import android.util.Log
import app.iptv.ProfileHolder
import app.unit.PackedValue

internal class TimedIndexRebuild {
    suspend fun rebuild(repository: PlaylistRepository) {
        val dao = repository.channelDao
        // One try covers all three DAO calls, so a critical-index failure skips the background
        // phase and its timing log.
        try {
            val a = System.currentTimeMillis()
            dao.rebuildCriticalIndices()
            Log.d("LMD-PERF", "[INDEX] Critical: ${System.currentTimeMillis() - a}ms")
            val b = System.currentTimeMillis()
            dao.rebuildBackgroundIndices()
            dao.refreshSeriesRepresentatives()
            // The background timing covers both the background rebuild and the series refresh.
            val c = System.currentTimeMillis()
            Log.d("LMD-PERF", "[INDEX] Background: ${c - b}ms")
        } catch (e: Exception) { repository.logger.logTrace() }
    }

    // Pre-consume, consume, then post-consume; returns the total amount consumed.
    suspend fun measure(profile: ProfileHolder, start: PackedValue): PackedValue {
        val before = start.value
        // Each step works on what the previous one left: the preConsume result yields delta for
        // consume, and consume's result yields secondDelta.
        val after = profile.dispatcher.preConsume(before).value
        val delta = PackedValue.minus(before, after)
        val afterPrefs = profile.consume(delta).value
        val secondDelta = PackedValue.minus(delta, afterPrefs)
        // postConsume receives both the remaining secondDelta and consume's own result.
        val index = profile.dispatcher.postConsume(secondDelta, afterPrefs).value
        return PackedValue(PackedValue.minus(before, PackedValue.minus(afterPrefs, index)))
    }
}
