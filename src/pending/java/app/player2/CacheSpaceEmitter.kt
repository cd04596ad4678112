/*
 * Reports the size of the player's media cache to a collector once a second. collectFrom passes
 * the player state and a PlayerStateCollector, built from the player and the given scope, to a
 * shared call.
 */
package app.player2

import playback.PlayerStateCollector

class CacheSpaceEmitter(
    val cache: PlayerManagerImpl
) {
    suspend fun collectFrom(scope: pg.c0_2) {
        sg.s_2.j(cache.exoPlayerState, PlayerStateCollector(cache, scope, null, 20))
    }

    // Emits the current cache size, then waits one second, forever.
    suspend fun emitCacheSpace(collector: sg.i_2<Long>) {
        // The loop has no exit condition, so it ends only when one of the calls inside it throws.
        while (true) {
            val space = cache.mediaCache.cacheSpace
            collector.emit(space)
            val duration = ng.f_2.l(1, ng.c_2.SECONDS)
            pg.f0_2.o(duration)
        }
    }
}
