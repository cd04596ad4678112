/*
 * Handles key events for channel and time navigation and returns whether each key was claimed. It
 * reads and writes the state holders passed in by the caller: selected index, time cursor,
 * switching flag, pending job and suppress flag. It reports outcomes through the onExit,
 * onNoProgramme, onLive, onStartCatchup and onPlayChannel callbacks, while onCatchupStart goes
 * only to the press task. Up and Down move the selection. Left and Right move the time cursor to
 * the midpoint of a neighbouring programme from programmesByChannel, or by half an hour. Three
 * press-and-release keys pair a press that launches a task in scope with a release that starts
 * catch-up or channel playback.
 */
package epg;

import android.view.KeyEvent;

import androidx.lifecycle.i0_2;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ag.Function0;
import ag.Function1;
import ag.Function2;

import app.streams.StreamUrlParser;

import pg.CoroutineScope;
import pg.Job;

import app.slots.d1_2;
import app.slots.e1_2;
import app.slots.x0_2;
import app.slots.y0_2;

public final class PlayerKeyEventHandler implements Function1 {

    public final Function0 onExit;
    public final List channels;
    public final Function0 onNoProgramme;
    public final long earliestTime;
    public final CoroutineScope scope;
    public final Function0 onLive;
    public final x0_2 selection;
    public final y0_2 isSwitching;
    public final e1_2 timeState;
    public final Map programmesByChannel;
    public final y0_2 pendingJob;
    public final y0_2 suppressNext;
    public final Function1 onCatchupStart;
    public final Function2 onStartCatchup;
    public final Function1 onPlayChannel;

    public PlayerKeyEventHandler(Function0 onExit, List channels, Function0 onNoProgramme, long earliestTime, CoroutineScope scope, Function0 onLive, x0_2 selection, y0_2 isSwitching, e1_2 timeState, Map programmesByChannel, y0_2 pendingJob, y0_2 suppressNext, Function1 onCatchupStart, Function2 onStartCatchup, Function1 onPlayChannel) {
        this.onExit = onExit;
        this.channels = channels;
        this.onNoProgramme = onNoProgramme;
        this.earliestTime = earliestTime;
        this.scope = scope;
        this.onLive = onLive;
        this.selection = selection;
        this.isSwitching = isSwitching;
        this.timeState = timeState;
        this.programmesByChannel = programmesByChannel;
        this.pendingJob = pendingJob;
        this.suppressNext = suppressNext;
        this.onCatchupStart = onCatchupStart;
        this.onStartCatchup = onStartCatchup;
        this.onPlayChannel = onPlayChannel;
    }

    @Override // ag.Function1
    public final Object invoke(Object obj) {
        // The KeyEvent comes from field a of the z1.b_2 argument, and getClass() on the next line
        // throws NullPointerException if it is null.
        KeyEvent keyEvent = ((z1.b_2) obj).a;
        keyEvent.getClass();
        // The Android key code is turned into a long and matched against z1.a_2 constants in
        // order: Up, Down, Left, Right, the three press-and-release keys, then z1.a_2.a. Anything
        // else returns false.
        long key = r0.a_2.a(keyEvent.getKeyCode());
        boolean isUp = z1.a_2.a(key, z1.a_2.b);
        x0_2 selection = this.selection;
        // Starts as true, so every matched branch claims the key, even for an event whose action
        // it ignores, such as Up with an action other than 2.
        boolean handled = true;
        if (isUp) {
            // Up: move the selection up, or leave when already at the top
            d1_2 selectedIndex = (d1_2) selection;
            // The selection moves only on action 2, which the press branch treats as key down. At
            // index 0 the same action calls onExit instead of wrapping.
            if (selectedIndex.h() > 0) {
                if (z1.c_2.z(keyEvent) == 2) {
                    selectedIndex.i(selectedIndex.h() - 1);
                }
            } else if (z1.c_2.z(keyEvent) == 2) {
                onExit.invoke();
            }
        } else {
            boolean isDown = z1.a_2.a(key, z1.a_2.c);
            List channels = this.channels;
            if (isDown) {
                // Down: move the selection down, wrapping to the first channel on a fresh press
                if (z1.c_2.z(keyEvent) == 2) {
                    d1_2 selectedIndex = (d1_2) selection;
                    // With 5 channels, index 3 moves to 4, while index 4 resets to 0 only when the
                    // repeat count is 0, so holding Down stops at the last channel. An empty list
                    // gives size - 1 = -1, so the index is set to 0.
                    if (selectedIndex.h() < channels.size() - 1) {
                        selectedIndex.i(selectedIndex.h() + 1);
                    } else if (keyEvent.getRepeatCount() == 0) {
                        selectedIndex.i(0);
                    }
                }
            } else {
                boolean isLeft = z1.a_2.a(key, z1.a_2.d);
                long earliestTime = this.earliestTime;
                y0_2 isSwitching = this.isSwitching;
                Map programmesByChannel = this.programmesByChannel;
                e1_2 timeState = this.timeState;
                if (isLeft) {
                    // Left: step back in time to the previous programme or by half an hour
                    if (z1.c_2.z(keyEvent) == 2) {
                        // isSwitching is set before any lookup, so it becomes true even when the
                        // cursor stays put and onNoProgramme fires.
                        isSwitching.setValue(Boolean.TRUE);
                        long now = System.currentTimeMillis();
                        d1_2 selectedIndex = (d1_2) selection;
                        // current is whatever EpgItemsKt.findProgrammeAt returns for the selected
                        // channel at the cursor time.
                        Programme current = EpgItemsKt.findProgrammeAt(channels, programmesByChannel, selectedIndex.h(), timeState.h());
                        Function0 onNoProgramme = this.onNoProgramme;
                        if (current != null) {
                            long start = current.getStart();
                            // A programme is airing when now lies between its start and end, with
                            // both bounds inclusive.
                            boolean isAiring = now <= current.getEnd() && start <= now;
                            Programme previous;
                            if (isAiring) {
                                // For an airing programme, the jump candidate is whatever
                                // findLastEndedProgramme returns before current's start.
                                previous = EpgItemsKt.findLastEndedProgramme(channels, programmesByChannel, selectedIndex.h(), current.getStart());
                            } else {
                                previous = null;
                            }
                            if (isAiring && previous != null) {
                                Channel channel = (Channel) nf.n_2.u0(selectedIndex.h(), channels);
                                if (channel != null && previous.getEnd() <= now) {
                                    StreamUrlParser streamUrlParser = StreamUrlParser.INSTANCE;
                                    long previousStart = previous.getStart();
                                    long previousEnd = previous.getEnd();
                                    // Catch-up window: the channel needs catch-up days, the
                                    // programme a positive length and a past start no more than
                                    // catchupDays * 86400000 ms ago, and parseLiveUrl must return
                                    // non-null for the channel URL. With 2 days the window is
                                    // 172800000 ms, so a start 3 days back fails.
                                    if (channel.getCatchupDays() > 0 && previousEnd > previousStart && previousStart < now
                                            && previousStart >= now - channel.getCatchupDays() * 86400000L
                                            && StreamUrlParser.parseLiveUrl(channel.getUrl()) != null) {
                                        long jumpStart = previous.getStart();
                                        // Moves the cursor to the programme's midpoint: start 1000
                                        // and end 5000 give (5000 - 1000) / 2 + 1000 = 3000.
                                        // Halving the length before adding start keeps the value
                                        // within long range.
                                        timeState.i((previous.getEnd() - previous.getStart()) / 2 + jumpStart);
                                        return true;
                                    }
                                }
                            }
                            // An airing programme that cannot jump back reports onNoProgramme. A
                            // programme not airing falls back to the previous one, without the
                            // catch-up check.
                            if (isAiring) {
                                onNoProgramme.invoke();
                            } else {
                                Programme earlier = EpgItemsKt.findLastEndedProgramme(channels, programmesByChannel, selectedIndex.h(), current.getStart());
                                if (earlier != null) {
                                    long earlierStart = earlier.getStart();
                                    timeState.i((earlier.getEnd() - earlier.getStart()) / 2 + earlierStart);
                                } else {
                                    onNoProgramme.invoke();
                                }
                            }
                        } else {
                            // With no programme at the cursor, a cursor within 30 minutes of now
                            // in either direction does not move and onNoProgramme fires. Otherwise
                            // the cursor steps back 1800000 ms unless that would pass
                            // earliestTime.
                            if (Math.abs(timeState.h() - now) < 1800000L) {
                                onNoProgramme.invoke();
                            } else {
                                long earlierTime = timeState.h() - 1800000L;
                                // For example, a cursor at now - 2 h with earliestTime at now - 2
                                // h 10 min gives now - 2 h 30 min. That is earlier than
                                // earliestTime, so onNoProgramme fires.
                                if (earlierTime >= earliestTime) {
                                    timeState.i(earlierTime);
                                } else {
                                    onNoProgramme.invoke();
                                }
                            }
                        }
                    }
                    handled = true;
                } else if (z1.a_2.a(key, z1.a_2.e)) {
                    // Right: step forward to the next programme or by half an hour
                    if (z1.c_2.z(keyEvent) == 2) {
                        isSwitching.setValue(Boolean.TRUE);
                        d1_2 selectedIndex = (d1_2) selection;
                        Channel channel = (Channel) nf.n_2.u0(selectedIndex.h(), channels);
                        if (channel != null) {
                            List programmes = (List) l0.f_2.l(channel, programmesByChannel);
                        }
                        Programme current = EpgItemsKt.findProgrammeAt(channels, programmesByChannel, selectedIndex.h(), timeState.h());
                        if (current != null) {
                            int index = selectedIndex.h();
                            long end = current.getEnd();
                            Channel selectedChannel = (Channel) nf.n_2.u0(index, channels);
                            Iterable iterable;
                            Programme next;
                            // From the selected channel's programmes returned by l0.f_2.l, next is
                            // the one with the smallest start at or after current's end. On equal
                            // starts, the first in list order wins.
                            if (selectedChannel != null && (iterable = (List) l0.f_2.l(selectedChannel, programmesByChannel)) != null) {
                                ArrayList later = new ArrayList<>();
                                for (Object item : iterable) {
                                    if (((Programme) item).getStart() >= end) {
                                        later.add(item);
                                    }
                                }
                                Iterator iterator = later.iterator();
                                Object earliest;
                                if (!iterator.hasNext()) {
                                    earliest = null;
                                } else {
                                    earliest = iterator.next();
                                    if (iterator.hasNext()) {
                                        long earliestStart = ((Programme) earliest).getStart();
                                        do {
                                            Object candidate = iterator.next();
                                            long candidateStart = ((Programme) candidate).getStart();
                                            if (earliestStart > candidateStart) {
                                                earliest = candidate;
                                                earliestStart = candidateStart;
                                            }
                                        } while (iterator.hasNext());
                                    }
                                }
                                next = (Programme) earliest;
                            } else {
                                next = null;
                            }
                            if (next != null) {
                                long nextStart = next.getStart();
                                timeState.i((next.getEnd() - next.getStart()) / 2 + nextStart);
                            } else {
                                // With no later programme, the cursor still advances 30 minutes,
                                // and this path does not compare against earliestTime.
                                timeState.i(timeState.h() + 1800000L);
                            }
                        } else {
                            long laterTime = timeState.h() + 1800000L;
                            // Without a programme at the cursor, forward steps stop at
                            // earliestTime + 36900000 ms, which is 10 h 15 min. A step landing 10
                            // h 20 min after earliestTime is dropped without a callback.
                            if (laterTime <= earliestTime + 36900000L) {
                                timeState.i(laterTime);
                            }
                        }
                    }
                    handled = true;
                } else if (!z1.a_2.a(key, z1.a_2.i) && !z1.a_2.a(key, z1.a_2.f) && !z1.a_2.a(key, z1.a_2.n)) {
                    if (z1.a_2.a(key, z1.a_2.a)) {
                        // Jump back to the current time unless already within five minutes of it
                        long now = System.currentTimeMillis();
                        boolean nearNow = Math.abs(timeState.h() - now) < 300000L;
                        // The jump happens only on action 1. When the cursor is already within
                        // 300000 ms of now, invoke returns false and leaves the key unclaimed.
                        if (!nearNow && z1.c_2.z(keyEvent) == 1) {
                            timeState.i(now);
                            onLive.invoke();
                        }
                        handled = !nearNow;
                    } else {
                        handled = false;
                    }
                } else {
                    int action = z1.c_2.z(keyEvent);
                    y0_2 suppressNext = this.suppressNext;
                    y0_2 pendingJob = this.pendingJob;
                    if (action == 2) {
                        // Key down starts a long-press job; its release decides what to play
                        if ((Job) pendingJob.getValue() == null) {
                            // Repeated key-down events while a job is stored start nothing new, so
                            // one press launches one task. suppressNext is reset just before the
                            // launch.
                            suppressNext.setValue(Boolean.FALSE);
                            i0_2 longPressTask = new i0_2(channels, this.suppressNext, this.selection, onCatchupStart, null, 21);
                            // The task receives the channels, suppressNext, selection and
                            // onCatchupStart. The Job returned by pg.f0_2.D on scope is kept in
                            // pendingJob for the release to handle.
                            pendingJob.setValue(pg.f0_2.D(this.scope, null, null, longPressTask, 3));
                        }
                    } else if (z1.c_2.z(keyEvent) == 1) {
                        Job job = (Job) pendingJob.getValue();
                        if (job != null) {
                            // The release calls e(null) on any stored job and then clears the
                            // slot, so the next press can launch a new task.
                            job.e(null);
                        }
                        pendingJob.setValue(null);
                        // Playback is skipped when suppressNext is true at release time. Otherwise
                        // a missing channel does nothing, and a missing programme goes straight to
                        // onPlayChannel.
                        if (!((Boolean) suppressNext.getValue())) {
                            d1_2 selectedIndex = (d1_2) selection;
                            Channel channel = (Channel) nf.n_2.u0(selectedIndex.h(), channels);
                            if (channel != null) {
                                Programme programme = EpgItemsKt.findProgrammeAt(channels, programmesByChannel, selectedIndex.h(), timeState.h());
                                if (programme != null) {
                                    long now = System.currentTimeMillis();
                                    // An ended programme inside the same catch-up window as the
                                    // Left key starts catch-up through onStartCatchup with the
                                    // channel id. A programme still airing, in the future or
                                    // outside the window goes to onPlayChannel.
                                    if (programme.getEnd() <= now) {
                                        StreamUrlParser streamUrlParser = StreamUrlParser.INSTANCE;
                                        long start = programme.getStart();
                                        long end = programme.getEnd();
                                        if (channel.getCatchupDays() > 0 && end > start && start < now
                                                && start >= now - channel.getCatchupDays() * 86400000L
                                                && StreamUrlParser.parseLiveUrl(channel.getUrl()) != null) {
                                            onStartCatchup.invoke(channel.getId(), programme);
                                        } else {
                                            onPlayChannel.invoke(channel.getId());
                                        }
                                    } else {
                                        onPlayChannel.invoke(channel.getId());
                                    }
                                } else {
                                    onPlayChannel.invoke(channel.getId());
                                }
                            }
                        }
                        // suppressNext is reset on every release, whichever path ran.
                        suppressNext.setValue(Boolean.FALSE);
                    }
                    handled = true;
                }
            }
        }
        // Boxed to Boolean for Function1. It is false only for unmatched keys or for the z1.a_2.a
        // key when the cursor is near now.
        return handled;
    }
}
