/*
 * Turns key events into actions in one of three modes, chosen by the constructor that built the
 * handler. Kind 0 handles schedule keys, kind 1 handles playback keys alongside an overlay, and
 * kind 2 handles plain directional navigation. The five generic fields are reused with a different
 * meaning in each kind, so every branch casts them back to what its constructor stored. invoke
 * returns TRUE when the event is consumed and FALSE otherwise. Kinds 0 and 1 track held keys
 * across successive events through shared MutableState objects.
 */
package app.ui;

import android.view.KeyEvent;

import app.pip.DelayedStateUpdate;
import app.pip.PipOverlay;
import app.pip.StreamViewModel;
import coroutines.ChannelSource;
import coroutines.CoroutineScope;
import coroutines.Coroutines;
import functions.ClickAction;
import functions.Function1;
import keymap.KeyCodeMapper;
import keys.ChannelUtils;
import keys.KeyBindings;
import keys.KeyEventWrapper;
import runtime.MutableState;
import schedule.ScheduleDataSource;

public final class KeyEventHandler2 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind 2: first to fifth are the left, right, up, down and centre actions, and any of them may
     * be null.
     */
    public KeyEventHandler2(ClickAction first, ClickAction second, ClickAction third, ClickAction fourth, ClickAction fifth) { this.kind = 2; this.first = first; this.second = second; this.third = third; this.fourth = fourth; this.fifth = fifth; }
    /**
     * Kind 0: first runs on select or back and second on a held play, rewind or fast-forward key.
     * third is the scope for scroll animations, fourth is the schedule source they act on, and
     * fifth holds the press start time in milliseconds, with 0 meaning none.
     */
    public KeyEventHandler2(ClickAction first, CoroutineScope scope, ClickAction second, ScheduleDataSource scheduleDataSource, MutableState pressStart) { this.kind = 0; this.first = first; this.third = scope; this.second = second; this.fourth = scheduleDataSource; this.fifth = pressStart; }
    /**
     * Kind 1: first is the view model, second holds the pending delayed job, third is the launch
     * scope, fourth flags a handled long press, and fifth holds the overlay visibility.
     */
    public KeyEventHandler2(CoroutineScope scope, StreamViewModel streamViewModel, MutableState overlayVisible, MutableState pendingJob, MutableState longPressHandled) { this.kind = 1; this.third = scope; this.first = streamViewModel; this.fifth = overlayVisible; this.second = pendingJob; this.fourth = longPressHandled; }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                KeyEvent keyEvent = ((KeyEventWrapper) input).event;
                keyEvent.getClass();
                long map = KeyCodeMapper.map(keyEvent.getKeyCode());
                if (KeyBindings.matches(map, KeyBindings.SELECT) || KeyBindings.matches(map, KeyBindings.BACK)) {
                    // Select and back act only when normalizedAction returns 1, but the event is
                    // consumed for any action.
                    if (ChannelUtils.normalizedAction(keyEvent) == 1) {
                        ((ClickAction) this.first).invoke();
                    }
                } else if (KeyBindings.matches(map, KeyBindings.PREVIOUS)) {
                    if (ChannelUtils.normalizedAction(keyEvent) == 2) {
                        // PREVIOUS passes 1 to ScrollEdgeAnimation and NEXT below passes 2. Both
                        // launch only for action value 2, yet are consumed either way.
                        Coroutines.launch((CoroutineScope) this.third, null, null, new ScrollEdgeAnimation((ScheduleDataSource) this.fourth, null, 1), 3);
                    }
                } else if (KeyBindings.matches(map, KeyBindings.NEXT)) {
                    if (ChannelUtils.normalizedAction(keyEvent) == 2) {
                        Coroutines.launch((CoroutineScope) this.third, null, null, new ScrollEdgeAnimation((ScheduleDataSource) this.fourth, null, 2), 3);
                    }
                } else if (KeyBindings.matches(map, KeyBindings.PLAY_PAUSE) || KeyBindings.matches(map, KeyBindings.REWIND) || KeyBindings.matches(map, KeyBindings.FAST_FORWARD)) {
                    MutableState pressStart = (MutableState) this.fifth;
                    // Each action-2 event starts the clock if it is at 0. Once more than 1500 ms
                    // have passed, second fires and the clock resets to 0, and any other action
                    // also resets it. Example: the first event at 10000 stores 10000; an event at
                    // 11600 gives 1600 > 1500, so second runs and the next event restarts timing.
                    if (ChannelUtils.normalizedAction(keyEvent) == 2) {
                        if (((Number) pressStart.getValue()).longValue() == 0) {
                            pressStart.setValue(Long.valueOf(System.currentTimeMillis()));
                        }
                        if (System.currentTimeMillis() - ((Number) pressStart.getValue()).longValue() > 1500) {
                            ((ClickAction) this.second).invoke();
                            pressStart.setValue(0L);
                        }
                    } else {
                        pressStart.setValue(0L);
                    }
                } else {
                    // Only unmatched keys return FALSE; every matched key is consumed.
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            case 1:
                KeyEvent playbackKeyEvent = ((KeyEventWrapper) input).event;
                MutableState pendingJob = (MutableState) this.second;
                MutableState longPressHandled = (MutableState) this.fourth;
                MutableState overlayVisible = (MutableState) this.fifth;
                playbackKeyEvent.getClass();
                // Play/pause, fast-forward and rewind take the else branch. Among the other keys,
                // select is the only one handled, and everything else returns FALSE.
                if (!KeyBindings.matches(KeyCodeMapper.map(playbackKeyEvent.getKeyCode()), KeyBindings.PLAY_PAUSE) && !KeyBindings.matches(KeyCodeMapper.map(playbackKeyEvent.getKeyCode()), KeyBindings.FAST_FORWARD) && !KeyBindings.matches(KeyCodeMapper.map(playbackKeyEvent.getKeyCode()), KeyBindings.REWIND)) {
                    if (KeyBindings.matches(KeyCodeMapper.map(playbackKeyEvent.getKeyCode()), KeyBindings.SELECT)) {
                        if (ChannelUtils.normalizedAction(playbackKeyEvent) == 1) {
                            // On select with action value 1, a visible overlay is hidden;
                            // otherwise the view model is reset. The event is consumed either way.
                            if (PipOverlay.readBoolean(overlayVisible)) {
                                overlayVisible.setValue(Boolean.FALSE);
                            } else {
                                ((StreamViewModel) this.first).reset();
                            }
                            return Boolean.TRUE;
                        }
                    }
                } else {
                    int normalizedAction = ChannelUtils.normalizedAction(playbackKeyEvent);
                    if (normalizedAction == 2) {
                        // A delayed update is launched only when the overlay is hidden and no job
                        // is pending, so repeated action-2 events during one hold start at most
                        // one job. longPressHandled is cleared before the launch.
                        if (!PipOverlay.readBoolean(overlayVisible) && pendingJob.getValue() == null) {
                            longPressHandled.setValue(Boolean.FALSE);
                            pendingJob.setValue(Coroutines.launch((CoroutineScope) this.third, null, null, new DelayedStateUpdate(longPressHandled, overlayVisible, null), 3));
                        }
                        // Consumed unless the overlay is visible and no long press has been
                        // handled yet. For example, a visible overlay with handled false returns
                        // FALSE.
                        return Boolean.valueOf(!((Boolean) overlayVisible.getValue()).booleanValue() || ((Boolean) longPressHandled.getValue()).booleanValue());
                    } else if (normalizedAction == 1) {
                        // On action value 1, any pending job is cancelled and forgotten. A handled
                        // long press is consumed and reset; otherwise, if the overlay is hidden,
                        // the view model retries. With the overlay visible and nothing handled,
                        // control falls through to FALSE.
                        ChannelSource channelSource = (ChannelSource) pendingJob.getValue();
                        if (channelSource != null) {
                            channelSource.cancel(null);
                        }
                        pendingJob.setValue(null);
                        if (((Boolean) longPressHandled.getValue()).booleanValue()) {
                            longPressHandled.setValue(Boolean.FALSE);
                            return Boolean.TRUE;
                        } else if (!PipOverlay.readBoolean(overlayVisible)) {
                            ((StreamViewModel) this.first).retry();
                            return Boolean.TRUE;
                        }
                    } else {
                        return Boolean.FALSE;
                    }
                }
                return Boolean.FALSE;
            default:
                KeyEvent navigationKeyEvent = ((KeyEventWrapper) input).event;
                navigationKeyEvent.getClass();
                // Only events whose action is 1, KeyEvent.ACTION_UP, do anything; every other
                // action returns FALSE.
                if (navigationKeyEvent.getAction() != 1) {
                    return Boolean.FALSE;
                }
                // D-pad and system navigation keys; centre and enter keys confirm.
                switch (navigationKeyEvent.getKeyCode()) {
                    // Codes 19 to 22 are DPAD_UP, DPAD_DOWN, DPAD_LEFT and DPAD_RIGHT, and 280 to
                    // 283 are the SYSTEM_NAVIGATION keys in the same order. Codes 23, 66 and 160
                    // are DPAD_CENTER, ENTER and NUMPAD_ENTER. A recognised key is consumed even
                    // when its action is null.
                    case 19:
                    case 280:
                        ClickAction upAction = (ClickAction) this.third;
                        if (upAction != null) {
                            upAction.invoke();
                            break;
                        }
                        break;
                    case 20:
                    case 281:
                        ClickAction downAction = (ClickAction) this.fourth;
                        if (downAction != null) {
                            downAction.invoke();
                            break;
                        }
                        break;
                    case 21:
                    case 282:
                        ClickAction leftAction = (ClickAction) this.first;
                        if (leftAction != null) {
                            leftAction.invoke();
                            break;
                        }
                        break;
                    case 22:
                    case 283:
                        ClickAction rightAction = (ClickAction) this.second;
                        if (rightAction != null) {
                            rightAction.invoke();
                            break;
                        }
                        break;
                    case 23:
                    case 66:
                    case 160:
                        ClickAction centerAction = (ClickAction) this.fifth;
                        if (centerAction != null) {
                            centerAction.invoke();
                            break;
                        }
                        break;
                    default:
                        return Boolean.FALSE;
                }
                return Boolean.TRUE;
        }
    }
}
