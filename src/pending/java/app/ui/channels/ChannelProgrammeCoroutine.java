/*
 * Coroutine body holding two unrelated tasks, picked by variant and typed through shared fields
 * whose names fit neither well. Variant 0 checks entered text: once the string in nowPlaying is
 * four characters it goes to the id function. A true result resets the cooldown timer in
 * getNowPlaying. A false result raises the onCancel and showQuestion flags, clears the text,
 * counts the failure and publishes the remaining cooldown to title. Variant 1 reports the current
 * index and time to id, finds the channel at that index and the programme airing now, and passes
 * both to onCancel.
 */
package app.ui.channels;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

public final class ChannelProgrammeCoroutine extends sf.i_2 implements ag.n_2 {
    public final int variant;
    public final mf.e_2 id;
    public final java.lang.Object getNowPlaying;
    public final java.lang.Object nowPlaying;
    public final java.lang.Object onCancel;
    public final w0.y0_2 showQuestion;
    public final w0.y0_2 title;

    public ChannelProgrammeCoroutine(final mf.e_2 function, final java.lang.Object obj2, final java.lang.Object obj3, final java.lang.Object obj4, final w0.y0_2 settableValue, final w0.y0_2 settableValue2, final qf.c_2 continuation, final int i) {
        super(2, continuation);
        this.variant = i;
        this.id = function;
        this.getNowPlaying = obj2;
        this.nowPlaying = obj3;
        this.onCancel = obj4;
        this.showQuestion = settableValue;
        this.title = settableValue2;
    }

    @Override
    public final qf.c_2 create(final java.lang.Object obj, final qf.c_2 continuation) {
        switch (this.variant) {
            case 0: {
                ag.k function1 = (ag.k) this.id;
                app.streams.CooldownTimer cooldownTimer = (app.streams.CooldownTimer) this.getNowPlaying;
                w0.y0_2 map = (w0.y0_2) this.nowPlaying;
                w0.y0_2 settableValue = (w0.y0_2) this.onCancel;
                w0.y0_2 search = this.title;
                return new ChannelProgrammeCoroutine(function1, cooldownTimer, map, settableValue, this.showQuestion, search, continuation, 0);
            }
            default:
                return new ChannelProgrammeCoroutine((ag.n_2) this.id, (List) this.getNowPlaying, (Map) this.nowPlaying, (ag.n_2) this.onCancel, (w0.x0_2) this.showQuestion, (w0.e1_2) this.title, continuation, 1);
        }
    }

    @Override
    public final java.lang.Object invoke(final java.lang.Object obj, final java.lang.Object obj2) {
        int variant = this.variant;
        pg.c0_2 scope = (pg.c0_2) obj;
        qf.c_2 continuation = (qf.c_2) obj2;
        switch (variant) {
            case 0: {
                // invoke always starts a new instance and runs its body directly; the body's
                // return value is discarded and unit is returned.
                ChannelProgrammeCoroutine coroutine = (ChannelProgrammeCoroutine) create(scope, continuation);
                mf.d0_2 unit = mf.d0_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                ChannelProgrammeCoroutine coroutine = (ChannelProgrammeCoroutine) create(scope, continuation);
                mf.d0_2 unit = mf.d0_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final java.lang.Object invokeSuspend(final java.lang.Object obj) {
        switch (this.variant) {
            case 0: {
                mf.a_2.f(obj);
                w0.y0_2 name = (w0.y0_2) this.nowPlaying;
                // Only a value of exactly four characters is checked; shorter or longer text
                // leaves every state untouched.
                if (((java.lang.String) name.getValue()).length() == 4) {
                    Boolean boolean1 = (Boolean) ((ag.k) this.id).invoke((java.lang.String) name.getValue());
                    if (boolean1.booleanValue()) {
                        app.streams.CooldownTimer cooldownTimer = (app.streams.CooldownTimer) this.getNowPlaying;
                        if (cooldownTimer != null) {
                            // The reset takes the same lock as the failure path below, so a reset
                            // and a failure count update can't interleave on the timer.
                            synchronized (cooldownTimer) {
                                cooldownTimer.failureCount = 0;
                                cooldownTimer.deadlineMillis = 0L;
                            }
                        }
                    } else {
                        ((w0.y0_2) this.onCancel).setValue(Boolean.TRUE);
                        this.showQuestion.setValue(Boolean.TRUE);
                        // Clearing the text means this branch won't run again until four new
                        // characters arrive.
                        name.setValue("");
                        w0.y0_2 settableValue = this.title;
                        app.streams.CooldownTimer cooldownTimer2 = (app.streams.CooldownTimer) this.getNowPlaying;
                        // Stays 0 when there is no timer, so title then receives 0.
                        long jRemainingCooldown = 0;
                        if (cooldownTimer2 != null) {
                            synchronized (cooldownTimer2) {
                                // Five wrong PINs in a row start a 30 second lockout
                                int i = cooldownTimer2.failureCount + 1;
                                cooldownTimer2.failureCount = i;
                                // The count is never reset on failure, so every failure from the
                                // fifth on pushes the deadline 30000 ms past the current clock.
                                // For example, a fifth failure at clock 1000 sets 31000, and a
                                // sixth at 5000 sets 35000.
                                if (i >= 5) {
                                    cooldownTimer2.deadlineMillis = ((java.lang.Number) cooldownTimer2.clock.invoke()).longValue() + 30000;
                                }
                                jRemainingCooldown = cooldownTimer2.remainingCooldown();
                            }
                        }
                        settableValue.setValue(java.lang.Long.valueOf(jRemainingCooldown));
                    }
                }
                return mf.d0_2.a;
            }
            default: {
                mf.d0_2 unit2 = mf.d0_2.a;
                mf.a_2.f(obj);
                ag.n_2 function22 = (ag.n_2) this.id;
                w0.x0_2 indexState = (w0.x0_2) this.showQuestion;
                float f = epg.EpgItemsKt.cardWidth;
                w0.d1_2 counterState2 = (w0.d1_2) indexState;
                int count = counterState2.h();
                java.lang.Integer numValueOf2 = new java.lang.Integer(count);
                w0.e1_2 longState2 = (w0.e1_2) this.title;
                long now = longState2.h();
                // The index and time are reported before the lookup, so this callback runs even
                // when no channel is found.
                function22.invoke(numValueOf2, new java.lang.Long(now));
                List list = (List) this.getNowPlaying;
                Channel orNull = (Channel) nf.n_2.u0(counterState2.h(), list);
                // When u0 yields null for this index, nothing further happens and only the report
                // above was made.
                if (orNull != null) {
                    Map map2 = (Map) this.nowPlaying;
                    int id = orNull.getId();
                    java.lang.Iterable iterable = (List) map2.get(new java.lang.Integer(id));
                    // A channel with no entry in the map falls back to nf.u_2.c in place of its
                    // programme list.
                    Iterator it = (iterable == null ? nf.u_2.c : iterable).iterator();
                    Programme programme;
                    // First programme of the channel that is airing at the current time, if any
                    while (true) {
                        if (!it.hasNext()) {
                            programme = null;
                            break;
                        }
                        programme = (Programme) it.next();
                        long start = programme.getStart();
                        long end = programme.getEnd();
                        long value = longState2.h();
                        // Both bounds are inclusive. With one programme ending at 100 and another
                        // starting at 100, time 100 matches both, and the one earlier in the list
                        // wins.
                        if (start <= value && value <= end) {
                            break;
                        }
                    }
                    ((ag.n_2) this.onCancel).invoke(orNull, programme);
                    return unit2;
                }
                return unit2;
            }
        }
    }
}
