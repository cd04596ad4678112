/*
 * One coroutine body class serves nine unrelated background jobs, chosen by kind 0–8 and acting on
 * target. create builds a fresh instance with the same target and kind, invoke creates one and
 * runs invokeSuspend with the unit value, and invokeSuspend does the job. The jobs are a cache
 * trim and journal rebuild, a full-text index rebuild, playback speed resets, home and live TV
 * refreshes, an empty category selection and an audio route update. Every branch returns the unit
 * value.
 */
package app.diskcache;

import android.util.Log;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.coroutines.ScreenLoadCoroutine;

import app.core.FlushException;

import app.database.DatabaseConnection;

import app.home3.HomeViewModel;

import app.livetv.EpgTimeWindow;
import app.livetv.LiveTvViewModel;

import app.player2.PlayerManagerImpl;

import app.playback.NextEpisodeViewModel;

import app.search.FtsIndex;

import ii.b0_2;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;

import readonlycollections.w_2;

import pg.c0_2;

public final class CacheTaskContinuation extends sf.i_2 implements ag.n_2 {
    public final int kind;
    public final Object target;

    /**
     * kind must match the target's type, because create casts target according to kind; a
     * mismatched pair fails with ClassCastException when create runs.
     */
    public CacheTaskContinuation(Object target, qf.c_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final qf.c_2 create(Object obj, qf.c_2 continuation) {
        // Each branch keeps kind and target but takes the new continuation; obj is ignored because
        // target already holds the job's input.
        switch (this.kind) {
            case 0:
                return new CacheTaskContinuation((DiskLruCache) this.target, continuation, 0);
            case 1:
                return new CacheTaskContinuation((DatabaseConnection) this.target, continuation, 1);
            case 2:
                return new CacheTaskContinuation((FlushException) this.target, continuation, 2);
            case 3:
                return new CacheTaskContinuation((Player) this.target, continuation, 3);
            case 4:
                return new CacheTaskContinuation((HomeViewModel) this.target, continuation, 4);
            case 5:
                return new CacheTaskContinuation((LiveTvViewModel) this.target, continuation, 5);
            case 6:
                return new CacheTaskContinuation((ag.k) this.target, continuation, 6);
            case 7:
                return new CacheTaskContinuation((PlayerManagerImpl) this.target, continuation, 7);
            // Any kind outside 0–7, including negatives, becomes 8 here, so the copy always runs
            // the NextEpisodeViewModel job.
            default:
                return new CacheTaskContinuation((NextEpisodeViewModel) this.target, continuation, 8);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns invokeSuspend's result directly, while the other kinds discard it
                // and return unit; the value is the same because every invokeSuspend branch
                // returns unit.
                return ((CacheTaskContinuation) create((c0_2) obj, (qf.c_2) obj2)).invokeSuspend(mf.d0_2.a);
            case 1: {
                CacheTaskContinuation task = (CacheTaskContinuation) create((c0_2) obj, (qf.c_2) obj2);
                mf.d0_2 unit = mf.d0_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                // Kind 2 casts its first argument to sg.i_2 instead of c0_2; the argument is
                // otherwise unused.
                CacheTaskContinuation task = (CacheTaskContinuation) create((sg.i_2) obj, (qf.c_2) obj2);
                mf.d0_2 unit = mf.d0_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                CacheTaskContinuation task = (CacheTaskContinuation) create((c0_2) obj, (qf.c_2) obj2);
                mf.d0_2 unit = mf.d0_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CacheTaskContinuation task = (CacheTaskContinuation) create((c0_2) obj, (qf.c_2) obj2);
                mf.d0_2 unit = mf.d0_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                CacheTaskContinuation task = (CacheTaskContinuation) create((c0_2) obj, (qf.c_2) obj2);
                mf.d0_2 unit = mf.d0_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                CacheTaskContinuation task = (CacheTaskContinuation) create((c0_2) obj, (qf.c_2) obj2);
                mf.d0_2 unit = mf.d0_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            case 7: {
                CacheTaskContinuation task = (CacheTaskContinuation) create((c0_2) obj, (qf.c_2) obj2);
                mf.d0_2 unit = mf.d0_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
            default: {
                CacheTaskContinuation task = (CacheTaskContinuation) create((c0_2) obj, (qf.c_2) obj2);
                mf.d0_2 unit = mf.d0_2.a;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                mf.a_2.f(obj);
                DiskLruCache diskLruCache = (DiskLruCache) this.target;
                // Locks the cache so trimming and rebuilding can't interleave with other code
                // synchronized on it, such as DiskCacheEditor2.close; nothing runs unless the
                // cache is initialized and not closed.
                synchronized (diskLruCache) {
                    if (diskLruCache.initialized && !diskLruCache.closed) {
                        try {
                            // The calls may throw IOException without declaring it.
                            if (false) {
                                throw new IOException();
                            }
                            // A failed trim only sets mostRecentTrimFailed, and the rebuild check
                            // below still runs.
                            diskLruCache.trimToSize();
                        } catch (IOException e) {
                            diskLruCache.mostRecentTrimFailed = true;
                        }
                        try {
                            if (false) {
                                throw new IOException();
                            }
                            // The journal is rewritten once redundant operations reach 2000: a
                            // count of 1999 leaves it alone, and 2000 triggers a rebuild.
                            if (diskLruCache.redundantOpCount >= 2000) {
                                diskLruCache.rebuildJournal();
                            }
                        } catch (IOException e) {
                            // On failure the writer is replaced with a new b0_2 around a fresh
                            // ii.e_2, and the flag records the failure.
                            diskLruCache.mostRecentRebuildFailed = true;
                            diskLruCache.journalWriter = new b0_2(new ii.e_2());
                        }
                    }
                }
                return mf.d0_2.a;
            case 1:
                mf.a_2.f(obj);
                // Measures the rebuild in wall-clock milliseconds and logs the elapsed time; if
                // rebuild throws, nothing is logged.
                long startMillis = System.currentTimeMillis();
                FtsIndex.rebuild((DatabaseConnection) this.target);
                Log.d("LMD-PERF", "[FTS] Rebuild completed in " + (System.currentTimeMillis() - startMillis) + "ms");
                return mf.d0_2.a;
            case 2:
                mf.a_2.f(obj);
                // Kind 2 does nothing beyond the mf.a_2.f call that every branch makes first.
                return mf.d0_2.a;
            case 3:
                mf.a_2.f(obj);
                ((Player) this.target).setPlaybackSpeed(1.0F);
                return mf.d0_2.a;
            case 4:
                mf.a_2.f(obj);
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                // Starts a ScreenLoadCoroutine with mode 4 through pg.f0_2.D on wg.d_2.c, then
                // returns unit right after the call.
                pg.f0_2.D(androidx.lifecycle.r0_2.h(homeViewModel), wg.d_2.c, null, new ScreenLoadCoroutine(homeViewModel, null, 4), 2);
                return mf.d0_2.a;
            case 5:
                mf.a_2.f(obj);
                LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.target;
                long nowMillis = System.currentTimeMillis();
                // The window moves only when now is more than 300,000 ms (five minutes) past start
                // plus cacheWindowMillis. For example, with start 0 and cacheWindowMillis
                // 3,600,000, now 3,900,001 moves the window and 3,900,000 does not.
                if (nowMillis - (((EpgTimeWindow) liveTvViewModel.epgWindowFlow.getValue()).start + liveTvViewModel.cacheWindowMillis) > 300000L) {
                    // The new window runs from cacheWindowMillis before now to 28,800,000 ms
                    // (eight hours) after now, and newChannelIds is cleared along with it.
                    liveTvViewModel.epgWindowFlow.l(null, new EpgTimeWindow(nowMillis - liveTvViewModel.cacheWindowMillis, nowMillis + 28800000L));
                    liveTvViewModel.newChannelIds.clear();
                }
                return mf.d0_2.a;
            case 6:
                mf.a_2.f(obj);
                // After the warning, w_2.c is handed to the target callback as the result.
                SentryLogcatAdapter.w("CategorySelectionScreen", "No categories available, completing with empty selection");
                ((ag.k) this.target).invoke(w_2.c);
                return mf.d0_2.a;
            case 7:
                mf.a_2.f(obj);
                PlayerManagerImpl playerManagerImpl = (PlayerManagerImpl) this.target;
                // Capabilities are read before updateAudioRoute runs, so updateAudioSettings
                // receives the values read before the route changed.
                mf.n_2 capabilities = playerManagerImpl.getAudioCapabilities();
                playerManagerImpl.updateAudioRoute();
                playerManagerImpl.updateAudioSettings(capabilities);
                return mf.d0_2.a;
            default:
                mf.a_2.f(obj);
                // Reads the current player from the manager's exoPlayerState; the speed reset is
                // skipped when that value is null.
                Player player = (ExoPlayer) ((PlayerManagerImpl) ((NextEpisodeViewModel) this.target).playerManager).exoPlayerState.getValue();
                if (player != null) {
                    player.setPlaybackSpeed(1.0F);
                }
                return mf.d0_2.a;
        }
    }
}
