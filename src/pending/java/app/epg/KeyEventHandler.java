/*
 * Handles key events for a guide grid of channel rows against a time cursor, sharing Compose state
 * with its caller: selectedIndexState picks the row, timeState holds the cursor in epoch
 * milliseconds, focusedState marks the grid focused, and loadingState with pendingAutoPlay track a
 * started load. Two keys move the row, two move the cursor by whole programmes or 30-minute steps,
 * three drive a load start and finish, and one returns to the present. Most branches act only on
 * event type 2, and most return true whatever the type.
 */
package app.epg;

import android.view.KeyEvent;

import androidx.room.t0_2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import w0.e1_2;
import w0.f1_2;
import w0.y0_2;
import w0.z0_2;

import we.e0_2;
import we.j1_2;

public final class KeyEventHandler implements Function1 {
    public final Function0 onSelect;
    public final List channels;
    public final Function0 onDismiss;
    /**
     * Earliest time the cursor may step back to; the forward step without a programme is capped at
     * this value plus 30,600,000 ms, eight and a half hours later.
     */
    public final long timeLimit;
    public final CoroutineScope scope;
    public final Function0 onRetry;
    public final y0_2 selectedIndexState;
    public final z0_2 focusedState;
    public final f1_2 timeState;
    public final Map programmesByChannel;
    public final z0_2 loadingState;
    public final z0_2 pendingAutoPlay;
    public final Function1 onLoad;
    public final Function1 onChannelChanged;

    public KeyEventHandler(Function0 onSelect, List channels, Function0 onDismiss, long timeLimit, CoroutineScope scope, Function0 onRetry, y0_2 selectedIndexState, z0_2 focusedState, f1_2 timeState, Map programmesByChannel, z0_2 loadingState, z0_2 pendingAutoPlay, Function1 onLoad, Function1 onChannelChanged) {
        this.onSelect = onSelect;
        this.channels = channels;
        this.onDismiss = onDismiss;
        this.timeLimit = timeLimit;
        this.scope = scope;
        this.onRetry = onRetry;
        this.selectedIndexState = selectedIndexState;
        this.focusedState = focusedState;
        this.timeState = timeState;
        this.programmesByChannel = programmesByChannel;
        this.loadingState = loadingState;
        this.pendingAutoPlay = pendingAutoPlay;
        this.onLoad = onLoad;
        this.onChannelChanged = onChannelChanged;
    }

    @Override
    public final Object invoke(Object keyEvent) {
        return Boolean.valueOf(invoke((z1.b_2) keyEvent));
    }

    public final boolean invoke(z1.b_2 keyEvent) {
        KeyEvent nativeKeyEvent = keyEvent.a;
        int keyCode = nativeKeyEvent.getKeyCode();
        long key = te.q_2.a(keyCode);
        // First row key: on event type 2 it moves one row up, and at row 0 it calls onSelect
        // instead; other event types are swallowed without effect.
        if (z1.a_2.a(key, z1.a_2.b)) {
            e1_2 indexState = (e1_2) this.selectedIndexState;
            if (indexState.g() > 0) {
                if (z1.c_2.F(nativeKeyEvent) == 2) {
                    indexState.h(indexState.g() - 1);
                }
            } else if (z1.c_2.F(nativeKeyEvent) == 2) {
                this.onSelect.invoke();
            }
            return true;
        }
        if (z1.a_2.a(key, z1.a_2.c)) {
            if (z1.c_2.F(nativeKeyEvent) == 2) {
                e1_2 indexState = (e1_2) this.selectedIndexState;
                // On the last row a fresh press (repeat count 0) wraps to row 0, while
                // auto-repeats stop there. An empty list gives size - 1 = -1, so this path resets
                // the index to 0.
                if (indexState.g() < this.channels.size() - 1) {
                    indexState.h(indexState.g() + 1);
                } else if (nativeKeyEvent.getRepeatCount() == 0) {
                    indexState.h(0);
                }
            }
            return true;
        }
        if (z1.a_2.a(key, z1.a_2.d)) {
            if (z1.c_2.F(nativeKeyEvent) == 2) {
                this.focusedState.setValue(true);
                long now = System.currentTimeMillis();
                e1_2 indexState = (e1_2) this.selectedIndexState;
                // Cursor-back key. The programme under the cursor decides the step; a live one,
                // with start <= now <= end inclusive, ends the action with onDismiss.
                Programme currentProg = EpgScreenKt.findProgrammeAt(this.channels, this.programmesByChannel, indexState.g(), this.timeState.g());
                if (currentProg != null) {
                    long currentStart = currentProg.getStart();
                    long currentEnd = currentProg.getEnd();
                    boolean isLive = now <= currentEnd && currentStart <= now;
                    if (isLive) {
                        this.onDismiss.invoke();
                    } else {
                        int selectedIndex = indexState.g();
                        long curStart = currentProg.getStart();
                        Channel selectedChannel = (Channel) td.m_2.J0(selectedIndex, this.channels);
                        Programme prevProg = null;
                        List prevProgList = selectedChannel != null ? (List) this.programmesByChannel.get(selectedChannel.getId()) : null;
                        if (prevProgList != null) {
                            Iterable iterable = prevProgList;
                            ArrayList destination$iv$iv = new ArrayList();
                            for (Object element$iv$iv : iterable) {
                                Programme it$iv$iv = (Programme) element$iv$iv;
                                // Candidates are programmes ending at or before the current one's
                                // start; on equal end times the first one seen is kept.
                                if (it$iv$iv.getEnd() <= curStart) {
                                    destination$iv$iv.add(element$iv$iv);
                                }
                            }
                            // the earlier programme that ends last
                            for (Object element : destination$iv$iv) {
                                Programme candidate = (Programme) element;
                                if (prevProg == null || prevProg.getEnd() < candidate.getEnd()) {
                                    prevProg = candidate;
                                }
                            }
                        }
                        if (prevProg != null) {
                            long prevStart = prevProg.getStart();
                            long prevEnd = prevProg.getEnd();
                            // Jump to the previous programme's midpoint: 10:00 to 10:30 puts the
                            // cursor at 10:15. With no earlier programme the guide is dismissed.
                            this.timeState.h(prevStart + ((prevEnd - prevProg.getStart()) / 2));
                        } else {
                            this.onDismiss.invoke();
                        }
                    }
                } else if (Math.abs(this.timeState.g() - now) < 1800000) {
                    this.onDismiss.invoke();
                } else {
                    long candidate = this.timeState.g() - 1800000;
                    if (candidate >= this.timeLimit) {
                        this.timeState.h(candidate);
                    } else {
                        this.onDismiss.invoke();
                    }
                }
            }
            return true;
        }
        if (z1.a_2.a(key, z1.a_2.e)) {
            if (z1.c_2.F(nativeKeyEvent) == 2) {
                this.focusedState.setValue(true);
                e1_2 indexState = (e1_2) this.selectedIndexState;
                Channel selectedChannel2 = (Channel) td.m_2.J0(indexState.g(), this.channels);
                List selChProgs = selectedChannel2 != null ? (List) this.programmesByChannel.get(selectedChannel2.getId()) : null;
                // Cursor-forward key, the mirror of the back key except that it never dismisses.
                Programme currentProg2 = EpgScreenKt.findProgrammeAt(this.channels, this.programmesByChannel, indexState.g(), this.timeState.g());
                if (currentProg2 != null) {
                    long end = currentProg2.getEnd();
                    int selectedIndex2 = indexState.g();
                    long curEnd = end;
                    Channel selectedChannel3 = (Channel) td.m_2.J0(selectedIndex2, this.channels);
                    Programme nextProg = null;
                    List selCh = selectedChannel3 != null ? (List) this.programmesByChannel.get(selectedChannel3.getId()) : null;
                    if (selCh != null) {
                        Iterable iterable2 = selCh;
                        ArrayList destination$iv$iv2 = new ArrayList();
                        for (Object element$iv$iv2 : iterable2) {
                            Programme it$iv$iv2 = (Programme) element$iv$iv2;
                            // Candidates start at or after the current end; ties keep the first
                            // one seen, so on a back-to-back schedule the cursor moves exactly one
                            // programme on.
                            if (it$iv$iv2.getStart() >= curEnd) {
                                destination$iv$iv2.add(element$iv$iv2);
                            }
                        }
                        // the later programme that starts first
                        for (Object element : destination$iv$iv2) {
                            Programme candidate = (Programme) element;
                            if (nextProg == null || nextProg.getStart() > candidate.getStart()) {
                                nextProg = candidate;
                            }
                        }
                    }
                    if (nextProg != null) {
                        long nextStart2 = nextProg.getStart();
                        long nextEnd = nextProg.getEnd();
                        this.timeState.h(nextStart2 + ((nextEnd - nextProg.getStart()) / 2));
                    } else {
                        // With no later programme listed the cursor still advances 30 minutes,
                        // with no upper bound on this path.
                        this.timeState.h(this.timeState.g() + 1800000L);
                    }
                } else {
                    long candidate2 = this.timeState.g() + 1800000;
                    // Without a current programme the 30-minute step is refused past timeLimit +
                    // 30,600,000 ms; with timeLimit at 08:00 the cursor stops at 16:30.
                    if (candidate2 <= this.timeLimit + 30600000) {
                        this.timeState.h(candidate2);
                    }
                }
            }
            return true;
        }
        // Three load keys. Event type 2 starts at most one load: while loadingState holds a value,
        // repeated type-2 events, such as from a held key, start nothing new.
        if (z1.a_2.a(key, z1.a_2.i) || z1.a_2.a(key, z1.a_2.f) || z1.a_2.a(key, z1.a_2.n)) {
            if (z1.c_2.F(nativeKeyEvent) == 2) {
                if (this.loadingState.getValue() == null) {
                    this.pendingAutoPlay.setValue(false);
                    // pendingAutoPlay is cleared first so the state handed to t0_2 starts false;
                    // the result of e0_2.z is kept in loadingState for the type-1 path.
                    this.loadingState.setValue(e0_2.z(this.scope, null, null, new t0_2(this.channels, this.pendingAutoPlay, this.selectedIndexState, this.onLoad, null, 14), 3));
                }
            } else if (z1.c_2.F(nativeKeyEvent) == 1) {
                // Event type 1 calls f(null) on any stored value and clears it, so the next type-2
                // event can start again.
                j1_2 loadingJob = (j1_2) this.loadingState.getValue();
                if (loadingJob != null) {
                    loadingJob.f(null);
                }
                this.loadingState.setValue(null);
                // The selected channel's id goes to onChannelChanged only while pendingAutoPlay is
                // still false; if other code set it to true meanwhile, the change is skipped, and
                // either way the flag ends false.
                if (!((Boolean) this.pendingAutoPlay.getValue()).booleanValue()) {
                    Channel selectedCh = (Channel) td.m_2.J0(((e1_2) this.selectedIndexState).g(), this.channels);
                    if (selectedCh != null) {
                        this.onChannelChanged.invoke(Integer.valueOf(selectedCh.getId()));
                    }
                }
                this.pendingAutoPlay.setValue(false);
            }
            return true;
        }
        if (z1.a_2.a(key, z1.a_2.a)) {
            long now2 = System.currentTimeMillis();
            // Return-to-now key: a cursor within 5 minutes (300,000 ms) of now counts as already
            // there.
            boolean wasAtNow = Math.abs(this.timeState.g() - now2) < 300000;
            if (!wasAtNow && z1.c_2.F(nativeKeyEvent) == 1) {
                this.timeState.h(now2);
                this.onRetry.invoke();
            }
            // Returns false when already near now, leaving the event to other handlers; otherwise
            // every event type is consumed, though only type 1 moves the cursor and calls onRetry.
            return !wasAtNow;
        }
        return false;
    }
}
