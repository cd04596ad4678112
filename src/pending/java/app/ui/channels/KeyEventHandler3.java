/*
 * Turns a wrapped Android KeyEvent into a Boolean telling the caller whether the event was
 * consumed, with one of three behaviours picked by the constructor. Kind 0 runs a back action,
 * starts ListScrollJob coroutines and times a held key against a stored timestamp to fire a
 * long-press action. Kind 1 coordinates a PlayerViewModel with a DelayedFlagSetter job and two
 * boolean states, and kind 2 maps key releases to five optional actions. The five Object fields
 * hold different types in each kind, and kinds 0 and 1 keep their state in the w0.y0_2 holders
 * they are given, so it survives between calls.
 */
package app.ui.channels;

import android.view.KeyEvent;
import app.livetv.ui.BooleanStates;
import app.livetv.ui.DelayedFlagSetter;
import app.livetv.ui.PlayerViewModel;

public final class KeyEventHandler3 implements ag.k {
    public final int kind;
    public final Object onBack;
    public final Object onLongPress;
    public final Object scope;
    public final Object repeatState;
    public final Object pressTime;

    /**
     * Kind 2: in parameter order, the five actions run on release of key codes 21/282, 22/283,
     * 19/280, 20/281 and 23/66/160; the field names do not describe these roles.
     */
    public KeyEventHandler3(ag.a_2 onBack, ag.a_2 onLongPress, ag.a_2 scope, ag.a_2 repeatState, ag.a_2 pressTime) {
        this.kind = 2;
        this.onBack = onBack;
        this.onLongPress = onLongPress;
        this.scope = scope;
        this.repeatState = repeatState;
        this.pressTime = pressTime;
    }

    /**
     * Kind 1: onBack holds the view model, onLongPress a holder for the pending job, and
     * repeatState and pressTime two boolean holders.
     */
    public KeyEventHandler3(pg.c0_2 scope, PlayerViewModel onBack, w0.y0_2 pressTime, w0.y0_2 onLongPress, w0.y0_2 repeatState) {
        this.kind = 1;
        this.scope = scope;
        this.onBack = onBack;
        this.pressTime = pressTime;
        this.onLongPress = onLongPress;
        this.repeatState = repeatState;
    }

    /**
     * Kind 0: repeatState is handed to each ListScrollJob and pressTime holds the hold-start time
     * in milliseconds, with 0 meaning no hold is being timed.
     */
    public KeyEventHandler3(ag.a_2 onBack, pg.c0_2 scope, ag.a_2 onLongPress, u.k1_2 repeatState, w0.y0_2 pressTime) {
        this.kind = 0;
        this.onBack = onBack;
        this.scope = scope;
        this.onLongPress = onLongPress;
        this.repeatState = repeatState;
        this.pressTime = pressTime;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                z1.b_2 wrapper = (z1.b_2) obj;
                KeyEvent event = wrapper.a;
                pg.c0_2 coroutineScope = (pg.c0_2) this.scope;
                u.k1_2 focusRequesterHolder = (u.k1_2) this.repeatState;
                w0.y0_2 settableValue = (w0.y0_2) this.pressTime;
                event.getClass();
                long keyMask = r0.a_2.a(event.getKeyCode());
                boolean handled = true;
                // Keys a and j stay consumed for every event type, but onBack runs only when
                // z1.c_2.z reports type 1.
                if (z1.a_2.a(keyMask, z1.a_2.a) || z1.a_2.a(keyMask, z1.a_2.j)) {
                    if (z1.c_2.z(event) == 1) {
                        ((ag.a_2) this.onBack).invoke();
                    }
                } else if (z1.a_2.a(keyMask, z1.a_2.b)) {
                    if (z1.c_2.z(event) == 2) {
                        // Keys b and c differ only in the last ListScrollJob argument, 1 or 2;
                        // events of types other than 2 are still consumed.
                        pg.f0_2.D(coroutineScope, null, null, new ListScrollJob(focusRequesterHolder, null, 1), 3);
                    }
                } else if (z1.a_2.a(keyMask, z1.a_2.c)) {
                    if (z1.c_2.z(event) == 2) {
                        pg.f0_2.D(coroutineScope, null, null, new ListScrollJob(focusRequesterHolder, null, 2), 3);
                    }
                } else if (z1.a_2.a(keyMask, z1.a_2.i) || z1.a_2.a(keyMask, z1.a_2.n) || z1.a_2.a(keyMask, z1.a_2.f)) {
                    if (z1.c_2.z(event) == 2) {
                        // The first type-2 event of a hold stores the current time; a start at
                        // 10000 ms fires at 11600 (1600 > 1500) but not at 11500, since exactly
                        // 1500 does not pass.
                        if (((Number) settableValue.getValue()).longValue() == 0) {
                            settableValue.setValue(Long.valueOf(System.currentTimeMillis()));
                        }
                        // Held for more than 1.5 s: fire the long-press action and restart timing
                        if (System.currentTimeMillis() - ((Number) settableValue.getValue()).longValue() > 1500) {
                            ((ag.a_2) this.onLongPress).invoke();
                            settableValue.setValue(0L);
                        }
                    } else {
                        // Any other event type for these keys resets the timer, so the next hold
                        // is measured from its own first event.
                        settableValue.setValue(0L);
                    }
                } else {
                    handled = false;
                }
                return Boolean.valueOf(handled);
            case 1:
                z1.b_2 wrapper2 = (z1.b_2) obj;
                KeyEvent event2 = wrapper2.a;
                PlayerViewModel playerViewModel = (PlayerViewModel) this.onBack;
                w0.y0_2 settableValue6 = (w0.y0_2) this.onLongPress;
                w0.y0_2 settableValue7 = (w0.y0_2) this.repeatState;
                w0.y0_2 settableValue8 = (w0.y0_2) this.pressTime;
                event2.getClass();
                boolean consumed = false;
                if (z1.a_2.a(r0.a_2.a(event2.getKeyCode()), z1.a_2.i) || z1.a_2.a(r0.a_2.a(event2.getKeyCode()), z1.a_2.f) || z1.a_2.a(r0.a_2.a(event2.getKeyCode()), z1.a_2.n)) {
                    int keyActionKind = z1.c_2.z(event2);
                    if (keyActionKind == 2) {
                        // A DelayedFlagSetter job is started only when pressTime's flag is clear
                        // and no job is pending, so repeated type-2 events during a hold reuse one
                        // job; the result of pg.f0_2.D is kept in onLongPress and read back later
                        // as a pg.j1_2.
                        if (!BooleanStates.isSet(settableValue8) && ((pg.j1_2) settableValue6.getValue()) == null) {
                            settableValue7.setValue(Boolean.FALSE);
                            settableValue6.setValue(pg.f0_2.D((pg.c0_2) this.scope, null, null, new DelayedFlagSetter(settableValue7, settableValue8, null, 0), 3));
                        }
                        // The event is left unconsumed only when pressTime's flag is set and
                        // repeatState's is clear.
                        if (!((Boolean) settableValue8.getValue()).booleanValue() || ((Boolean) settableValue7.getValue()).booleanValue()) {
                            consumed = true;
                        }
                    } else if (keyActionKind == 1) {
                        // On type 1 the pending job, if any, gets e(null) and its slot is cleared,
                        // so the next press can start a new one.
                        pg.j1_2 job = (pg.j1_2) settableValue6.getValue();
                        if (job != null) {
                            job.e(null);
                        }
                        settableValue6.setValue(null);
                        // A set repeatState flag is cleared and the event consumed; otherwise
                        // enterPip runs only if pressTime's flag is clear, and if it is set the
                        // event passes through.
                        if (((Boolean) settableValue7.getValue()).booleanValue()) {
                            settableValue7.setValue(Boolean.FALSE);
                            consumed = true;
                        } else if (!BooleanStates.isSet(settableValue8)) {
                            playerViewModel.enterPip();
                            consumed = true;
                        }
                    }
                } else if (z1.a_2.a(r0.a_2.a(event2.getKeyCode()), z1.a_2.a) && z1.c_2.z(event2) == 1) {
                    // Always consumed. A set settableValue8 is cleared, and only an event with it
                    // unset calls release.
                    if (BooleanStates.isSet(settableValue8)) {
                        settableValue8.setValue(Boolean.FALSE);
                    } else {
                        playerViewModel.release();
                    }
                    consumed = true;
                }
                return Boolean.valueOf(consumed);
            default:
                z1.b_2 wrapper3 = (z1.b_2) obj;
                KeyEvent event3 = wrapper3.a;
                event3.getClass();
                // Only events whose getAction is 1, KeyEvent.ACTION_UP, are handled; each listed
                // code returns TRUE even when its action is null, and other codes or actions
                // return FALSE.
                if (event3.getAction() == 1) {
                    switch (event3.getKeyCode()) {
                        // 19 to 22 are the D-pad up, down, left and right codes and 280 to 283 the
                        // system-navigation ones; 23, 66 and 160 are D-pad center, Enter and
                        // numpad Enter.
                        case 19:
                        case 280:
                            ag.a_2 action = (ag.a_2) this.scope;
                            if (action != null) {
                                action.invoke();
                            }
                            return Boolean.TRUE;
                        case 20:
                        case 281:
                            ag.a_2 action2 = (ag.a_2) this.repeatState;
                            if (action2 != null) {
                                action2.invoke();
                            }
                            return Boolean.TRUE;
                        case 21:
                        case 282:
                            ag.a_2 action3 = (ag.a_2) this.onBack;
                            if (action3 != null) {
                                action3.invoke();
                            }
                            return Boolean.TRUE;
                        case 22:
                        case 283:
                            ag.a_2 action4 = (ag.a_2) this.onLongPress;
                            if (action4 != null) {
                                action4.invoke();
                            }
                            return Boolean.TRUE;
                        case 23:
                        case 66:
                        case 160:
                            ag.a_2 action5 = (ag.a_2) this.pressTime;
                            if (action5 != null) {
                                action5.invoke();
                            }
                            return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
        }
    }
}
