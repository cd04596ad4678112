/*
 * Table of small, unrelated callbacks chosen by the variant passed to the constructor. invoke
 * casts its argument to whatever that variant expects, so pairing a variant with the wrong
 * argument type throws ClassCastException. The variants fall into groups: sort-builder setup (0,
 * 5, 6), a packed clock value (1), integer halving (2, 3), binding (4), a transaction mark (7),
 * cause and regex-group extraction (8, 9), playback phase changes (10 to 15), scroll states (17,
 * 18, 22, 23), and controller flags and resets (the rest, including the default).
 */
package app.ui.channels;

import ag.Function1;
import d0.TransactionScope;
import e3.ClockSource;
import e3.ClockValue;
import hg.SlotEntry;
import i5.PlaybackController;
import i5.PlaybackHolder;
import i5.PlaybackState;
import i5.PlayerState;
import i5.PlayerStates;
import id.PlaylistType;
import mf.Unit;
import mg.MatchGroupCollection;
import mg.MatchResult;
import mg.MatchSource;
import mg.StringReplaceKt;
import n1.ChannelSortBuilder;
import n1.ChannelSortState;
import n1.ViewModelJob;
import p2.Binder;
import p2.BindOptions;
import p2.ContentReceiver;
import p2.SlotRegistry;
import p2.SlotTable;
import s.ScrollActive;
import s.ScrollEvent;
import s.ScrollIdle;

public final class StateActionLambda implements Function1 {
    public final int variant;

    public StateActionLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // The three phases are read once up front so the playback branches below only assign them.
        PlayerState transitioning = PlayerStates.TRANSITIONING;
        PlayerState playing = PlayerStates.PLAYING;
        PlayerState error = PlayerStates.ERROR;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                ChannelSortBuilder builder = (ChannelSortBuilder) obj;
                builder.getClass();
                // Sort and filter both receive the same DEFAULT job.
                ViewModelJob defaultJob = ViewModelJob.DEFAULT;
                builder.applySort(defaultJob);
                builder.applyFilter(defaultJob);
                return unit;
            }
            case 1: {
                ((ClockSource) obj).getClass();
                // Example: -100 is 0xFFFFFF9C in 32 bits. Masking keeps it in the low half, and
                // shifting left by 32 puts the same bits in the high half, giving
                // 0xFFFFFF9CFFFFFF9C.
                long offset = -100;
                // the same value packed into both 32-bit halves
                return new ClockValue(offset & 0xffffffffL | offset << 32);
            }
            case 2:
                // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3. A null
                // Integer fails when unboxed.
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 3:
                // Same halving as variant 2.
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 4: {
                ContentReceiver receiver = (ContentReceiver) obj;
                receiver.getClass();
                SlotEntry[] entries = SlotTable.entries;
                Binder binder = SlotRegistry.binder;
                SlotEntry entry = SlotTable.entries[3];
                // Binds the receiver with a fresh default BindOptions on every call.
                binder.bind(receiver, new BindOptions());
                return unit;
            }
            case 5: {
                ChannelSortState sortState = (ChannelSortState) obj;
                sortState.getClass();
                int kind = sortState.kind;
                // Only kinds 3 and 4 set dirty. Other kinds leave it untouched, and a true flag is
                // never cleared here.
                if (kind == 3 || kind == 4) {
                    sortState.dirty = true;
                }
                return unit;
            }
            case 6: {
                ChannelSortBuilder builder = (ChannelSortBuilder) obj;
                builder.getClass();
                // Registers variant 5 as the init hook, so the kind 3 or 4 dirty marking is what
                // the builder receives.
                builder.addInit(new StateActionLambda(5));
                return unit;
            }
            case 7: {
                TransactionScope transactionScope = (TransactionScope) obj;
                transactionScope.getClass();
                TransactionScope.mark(transactionScope, 18, ChannelCardComponents.cardStyleB);
                return unit;
            }
            case 8: {
                Throwable throwable = (Throwable) obj;
                throwable.getClass();
                // Returns the cause, which is null for a throwable created without one.
                return throwable.getCause();
            }
            case 9: {
                MatchSource matchSource = (MatchSource) obj;
                matchSource.getClass();
                // Only group 1 of the match is used, and its text is passed to normalizeGroup.
                String group = (String) ((MatchGroupCollection) ((MatchResult) matchSource).groups()).get(1);
                return StringReplaceKt.normalizeGroup(group);
            }
            case 10: {
                PlaybackHolder holder = (PlaybackHolder) obj;
                holder.getClass();
                // Variants 10 and 11 are identical. Both move the phase to TRANSITIONING without
                // touching position or active.
                holder.state.phase = transitioning;
                return unit;
            }
            case 11: {
                PlaybackHolder holder = (PlaybackHolder) obj;
                holder.getClass();
                holder.state.phase = transitioning;
                return unit;
            }
            case 12: {
                PlaybackHolder holder = (PlaybackHolder) obj;
                holder.getClass();
                // Variants 12 and 15 both set ERROR and leave position and active as they were.
                holder.state.phase = error;
                return unit;
            }
            case 13: {
                PlaybackHolder holder = (PlaybackHolder) obj;
                holder.getClass();
                PlaybackState playbackState = holder.state;
                // Variants 13 and 14 both enter PLAYING, rewind position to 0 and mark the state
                // active.
                playbackState.phase = playing;
                playbackState.position = 0L;
                playbackState.active = true;
                return unit;
            }
            case 14: {
                PlaybackHolder holder = (PlaybackHolder) obj;
                holder.getClass();
                PlaybackState playbackState = holder.state;
                playbackState.phase = playing;
                playbackState.position = 0L;
                playbackState.active = true;
                return unit;
            }
            case 15: {
                PlaybackHolder holder = (PlaybackHolder) obj;
                holder.getClass();
                holder.state.phase = error;
                return unit;
            }
            case 16: {
                PlaybackController controller = (PlaybackController) obj;
                controller.getClass();
                // Variants 16, 19, 20, 21, 24 and 25 each only set ready. Variant 25 skips the
                // getClass call, so a null controller fails on the field write instead.
                controller.ready = true;
                return unit;
            }
            case 17:
                ((ScrollEvent) obj).getClass();
                // Variants 17 and 22 map any scroll event to ScrollIdle, and 18 and 23 map it to
                // ScrollActive. The event's contents are never read.
                return ScrollIdle.INSTANCE;
            case 18:
                ((ScrollEvent) obj).getClass();
                return ScrollActive.INSTANCE;
            case 19: {
                PlaybackController controller = (PlaybackController) obj;
                controller.getClass();
                controller.ready = true;
                return unit;
            }
            case 20: {
                PlaybackController controller = (PlaybackController) obj;
                controller.getClass();
                controller.ready = true;
                return unit;
            }
            case 21: {
                PlaybackController controller = (PlaybackController) obj;
                controller.getClass();
                controller.ready = true;
                return unit;
            }
            case 22:
                ((ScrollEvent) obj).getClass();
                return ScrollIdle.INSTANCE;
            case 23:
                ((ScrollEvent) obj).getClass();
                return ScrollActive.INSTANCE;
            case 24: {
                PlaybackController controller = (PlaybackController) obj;
                controller.getClass();
                controller.ready = true;
                return unit;
            }
            case 25:
                ((PlaybackController) obj).ready = true;
                return unit;
            case 26: {
                PlaybackController controller = (PlaybackController) obj;
                controller.getClass();
                // Variants 26, 27 and 28 seek to 0, then turn stopped on and started off, in that
                // order.
                controller.seek(0);
                controller.stopped = true;
                controller.started = false;
                return unit;
            }
            case 27: {
                PlaybackController controller = (PlaybackController) obj;
                controller.getClass();
                controller.seek(0);
                controller.stopped = true;
                controller.started = false;
                return unit;
            }
            case 28: {
                PlaybackController controller = (PlaybackController) obj;
                controller.getClass();
                controller.seek(0);
                controller.stopped = true;
                controller.started = false;
                return unit;
            }
            default: {
                PlaybackController controller = (PlaybackController) obj;
                // Any variant outside 0 to 28 lands here. It loads the Onboarding playlist key,
                // seeks to -1 rather than 0, and then applies the same stopped and started update.
                String key = PlaylistType.Onboarding.getKey();
                controller.getClass();
                controller.load(key);
                controller.seek(-1);
                controller.stopped = true;
                controller.started = false;
                return unit;
            }
        }
    }
}
