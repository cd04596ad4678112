/*
 * Runs one of four small suspend actions on a long timestamp, chosen by id. Id 0 records a
 * first-launch time and a highest-seen clock value in preferences. Id 1 passes the timestamp to
 * o1_2.a, and id 2 stores it under SyncRepository.cursorKey. Id 3 sets a y0_2 state to true.
 * invoke builds a fresh copy through create and runs it at once; nothing suspends, so the work is
 * done before invoke returns Unit.
 */
package app.bear;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.playback2.ChannelDetailContent;
import app.startup.SyncRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.iptv.m1_2;
import app.iptv.o1_2;

import app.slots.y0_2;

/** Suspend lambdas that act on a timestamp; the id selects which one runs. */
public final class TimestampLambda extends SuspendLambda implements Function2 {
    public Object L$0;
    public final int id;
    public final long $timestamp;

    /**
     * Serves id 3 only, capturing the y0_2 state at construction because create for id 3 reuses
     * this state instead of its argument.
     */
    public TimestampLambda(long j, y0_2 state, Continuation continuation) {
        super(2, continuation);
        this.id = 3;
        this.$timestamp = j;
        this.L$0 = state;
    }

    /**
     * For ids 0 to 2, L$0 stays unset until create binds the receiver passed to invoke.
     */
    public TimestampLambda(int id, long j, Continuation continuation) {
        super(2, continuation);
        this.id = id;
        this.$timestamp = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.id) {
            case 0:
                TimestampLambda timestampLambda = new TimestampLambda(0, this.$timestamp, continuation);
                timestampLambda.L$0 = obj;
                return timestampLambda;
            case 1:
                TimestampLambda timestampLambda2 = new TimestampLambda(1, this.$timestamp, continuation);
                timestampLambda2.L$0 = obj;
                return timestampLambda2;
            case 2:
                TimestampLambda timestampLambda3 = new TimestampLambda(2, this.$timestamp, continuation);
                timestampLambda3.L$0 = obj;
                return timestampLambda3;
            // Id 3 ignores obj, so the pg.c0_2 receiver from invoke is never stored and the copy
            // keeps the captured state.
            default:
                y0_2 state = (y0_2) this.L$0;
                return new TimestampLambda(this.$timestamp, state, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Object objCreate = create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                ((TimestampLambda) objCreate).invokeSuspend(unit);
                return unit;
            case 1:
                Object objCreate2 = create((m1_2) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                ((TimestampLambda) objCreate2).invokeSuspend(unit2);
                return unit2;
            case 2:
                Object objCreate3 = create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                ((TimestampLambda) objCreate3).invokeSuspend(unit3);
                return unit3;
            default:
                Object objCreate4 = create((pg.c0_2) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                ((TimestampLambda) objCreate4).invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.id;
        long j = this.$timestamp;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Rethrows when resumed with a failure, before any preference is read or written.
                ResultKt.throwOnFailure(obj);
                MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
                // firstLaunchAtKey is written only while absent, so later calls never move it.
                if (mutablePreferences.get(BearCore.firstLaunchAtKey) == null) {
                    mutablePreferences.set(BearCore.firstLaunchAtKey, Long.valueOf(j));
                }
                Preferences.Key settingsKey = BearCore.clockHighWaterKey;
                // Keep the highest timestamp seen so far.
                Long stored = (Long) mutablePreferences.get(settingsKey);
                // A missing value counts as 0, so any positive j is saved. For example, stored
                // 1000 and j 900 keep 1000, and the key is rewritten even when unchanged.
                long jLongValue = stored != null ? stored.longValue() : 0L;
                if (j > jLongValue) {
                    jLongValue = j;
                }
                mutablePreferences.set(settingsKey, Long.valueOf(jLongValue));
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                o1_2 target = ((m1_2) this.L$0).a;
                o1_2.a(target, target.j, j, 1);
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                MutablePreferences mutablePreferences2 = (MutablePreferences) this.L$0;
                // Unlike case 0, the cursor is overwritten without comparison, so a smaller
                // timestamp replaces a larger one.
                mutablePreferences2.set(SyncRepository.cursorKey, Long.valueOf(j));
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                y0_2 state = (y0_2) this.L$0;
                // A zero or negative timestamp leaves state alone; for example, j=5000 with
                // hasResume false sets it true, while j=0 does nothing.
                if (j > 0 && !ChannelDetailContent.hasResume(state)) {
                    state.setValue(Boolean.TRUE);
                }
                return unit;
        }
    }
}
