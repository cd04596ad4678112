/*
 * A single Function1 type whose behaviour is fixed by the index given to its constructor. invoke
 * switches on that index, casts the argument to the type that branch expects, and then either
 * changes that object and returns Unit.INSTANCE or returns a computed value. The branches cover
 * option flags, player view calls, hex formatting, focus and volume settings, track selection,
 * animations, config state and session flags. Case 14 builds another instance with index 15, so
 * one instance can hand work to another.
 */
package app.async;

import app.ui.StreamHolder;

import android.content.Context;
import android.view.View;

import androidx.media3.common.Tracks;
import androidx.media3.ui.compose.PlayerSurfaceKt;

import app.db.SqliteStatement;

import app.settings.ConfigState;

import app.geometry.DensityScope;
import app.geometry.PackedOffset;

import app.functions.Function1;

import app.common.ConfigDefaults;
import app.common.ConfigHolder;
import app.common.ConfigValue;
import app.common.StdlibHelpers;
import app.common.SessionScope;

import java.util.Arrays;
import java.util.Iterator;

import app.navigation.FocusNavigator;
import app.navigation.FocusTarget;
import app.navigation.NavEvent;

import app.playback.VolumeControl;
import app.playback.VolumeOwner;

import app.animation.AnimationScope;
import app.animation.EnterAnimation;
import app.animation.ExitAnimation;

import app.core.Unit;

import app.collections.IntIterator;

import app.config.ConfigOptions;

import com.evvatra.brariren.data.service.ParsedEpisode;

public final class PlayerLambda implements Function1 {
    /**
     * Set once in the constructor and never changed. Any value outside 0 to 28, including a
     * negative one, falls to the default branch, which expects a SessionScope.
     */
    public final int caseIndex;

    public PlayerLambda(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to its own type, so an argument of any other type throws
        // ClassCastException.
        switch (this.caseIndex) {
            case 0: {
                ConfigOptions options = (ConfigOptions) obj;
                // getClass() is called only for its side effect: a null argument throws
                // NullPointerException before any flag is written, and later branches use it the
                // same way.
                options.getClass();
                options.ignoreUnknownKeys = true;
                options.isLenient = true;
                options.coerceInputValues = true;
                options.allowSpecialFloatingPointValues = true;
                options.encodeDefaults = true;
                return Unit.INSTANCE;
            }
            case 1: {
                Context ctx = (Context) obj;
                // Cases 1 to 3 pass the argument straight to a PlayerSurfaceKt member and return
                // its result unchanged.
                return PlayerSurfaceKt.d(ctx);
            }
            case 2: {
                Context ctx = (Context) obj;
                return PlayerSurfaceKt.j(ctx);
            }
            case 3: {
                View playerView = (View) obj;
                return PlayerSurfaceKt.a(playerView);
            }
            case 4: {
                ((SqliteStatement) obj).getClass();
                // Case 4 does nothing beyond the null check on the statement.
                return Unit.INSTANCE;
            }
            case 5: {
                byte b = ((Byte) obj).byteValue();
                Object[] args = new Object[1];
                Byte valueOf = Byte.valueOf(b);
                args[0] = valueOf;
                // Formats the byte as two lowercase hex digits. A negative byte prints as
                // unsigned, so -1 gives "ff", and 10 gives "0a".
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 6: {
                FocusNavigator escapeNavigator = (FocusNavigator) obj;
                escapeNavigator.getClass();
                // Case 6 turns off focus. Case 8 instead points both the next and the previous
                // target at FocusTarget.DEFAULT.
                escapeNavigator.setCanFocus(false);
                return Unit.INSTANCE;
            }
            case 7: {
                // The owner is cast down to VolumeControl, so an owner of any other implementation
                // throws ClassCastException. This case sets 0.4, while cases 12 and 13 set 0.6.
                VolumeOwner volumeControl = (VolumeOwner) obj;
                volumeControl.getClass();
                ((VolumeControl) volumeControl).setLevel(0.4f);
                return Unit.INSTANCE;
            }
            case 8: {
                FocusNavigator escapeNavigator2 = (FocusNavigator) obj;
                escapeNavigator2.getClass();
                FocusTarget modifier = FocusTarget.DEFAULT;
                escapeNavigator2.setNext(modifier);
                escapeNavigator2.setPrevious(modifier);
                return Unit.INSTANCE;
            }
            case 9: {
                ((DensityScope) obj).getClass();
                // -100 is sign-extended to 64 bits. The mask keeps the low word 0xFFFFFF9C, and
                // the shift moves that same word to the top, dropping the upper sign bits.
                long offset = -100;
                // Same value in the high and the low 32 bits
                return new PackedOffset(offset & 0xffffffffL | offset << 32);
            }
            case 10: {
                int intValue = ((Integer) obj).intValue();
                // Integer division truncates toward zero: 7 gives 3 and -7 gives -3. Case 11
                // computes the same value.
                return Integer.valueOf(intValue / 2);
            }
            case 11: {
                int intValue2 = ((Integer) obj).intValue();
                return Integer.valueOf(intValue2 / 2);
            }
            case 12: {
                VolumeOwner volumeOwner = (VolumeOwner) obj;
                volumeOwner.getClass();
                ((VolumeControl) volumeOwner).setLevel(0.6f);
                return Unit.INSTANCE;
            }
            case 13: {
                VolumeOwner volumeOwner2 = (VolumeOwner) obj;
                volumeOwner2.getClass();
                ((VolumeControl) volumeOwner2).setLevel(0.6f);
                return Unit.INSTANCE;
            }
            case 14: {
                FocusNavigator escapeNavigator3 = (FocusNavigator) obj;
                escapeNavigator3.getClass();
                // The handler is built around a new instance with index 15, whose branch maps an
                // event to CANCEL or DEFAULT.
                escapeNavigator3.setExitHandler(new StreamHolder(1, new PlayerLambda(15)));
                return Unit.INSTANCE;
            }
            case 15: {
                NavEvent event = (NavEvent) obj;
                int type = event.type;
                // Only event types 3 and 4 yield CANCEL; every other type yields DEFAULT.
                return type == 3 || type == 4 ? FocusTarget.CANCEL : FocusTarget.DEFAULT;
            }
            case 16:
                ((ParsedEpisode) obj).getClass();
                return ((ParsedEpisode) obj).season;
            case 17:
                ((ParsedEpisode) obj).getClass();
                return ((ParsedEpisode) obj).episode;
            case 18: {
                Tracks.Group group = (Tracks.Group) obj;
                // Scans the indices from StdlibHelpers.until(0, group.length) and keeps the first
                // one whose track is both supported and selected.
                Iterable indices = StdlibHelpers.until(0, group.length);
                Iterator it = indices.iterator();
                Integer selectedIndex = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    int index = ((Number) ((IntIterator) it).next()).intValue();
                    if (group.isTrackSupported(index) && group.isTrackSelected(index)) {
                        selectedIndex = Integer.valueOf(index);
                        break;
                    }
                }

                // When no track is both supported and selected, including in an empty group, the
                // result is null rather than a Format. For example, if track 0 is selected but
                // unsupported and track 1 is supported and selected, index 1's format is returned.
                return selectedIndex != null ? group.getTrackFormat(selectedIndex.intValue()) : null;
            }
            case 19: {
                ((AnimationScope) obj).getClass();
                // Cases 19 to 21 use the scope only for the null check. Cases 19 and 20 return the
                // default enter animation and case 21 the default exit animation.
                return EnterAnimation.DEFAULT;
            }
            case 20: {
                ((AnimationScope) obj).getClass();
                return EnterAnimation.DEFAULT;
            }
            case 21: {
                ((AnimationScope) obj).getClass();
                return ExitAnimation.DEFAULT;
            }
            case 22: {
                ConfigHolder holder = (ConfigHolder) obj;
                holder.getClass();
                ConfigValue value = ConfigDefaults.PRESET;
                // Cases 22, 23 and 26 replace only the state's value and leave amount and enabled
                // as they were. Case 22 writes PRESET; cases 23 and 26 write DEFAULT.
                holder.state.value = value;
                return Unit.INSTANCE;
            }
            case 23: {
                ConfigHolder holder2 = (ConfigHolder) obj;
                holder2.getClass();
                ConfigValue value2 = ConfigDefaults.DEFAULT;
                holder2.state.value = value2;
                return Unit.INSTANCE;
            }
            case 24: {
                ConfigHolder holder3 = (ConfigHolder) obj;
                holder3.getClass();
                ConfigState state = holder3.state;
                // Cases 24 and 25 reset all three state fields together: value to RESET, amount to
                // 0 and enabled to true.
                state.value = ConfigDefaults.RESET;
                state.amount = 0;
                state.enabled = true;
                return Unit.INSTANCE;
            }
            case 25: {
                ConfigHolder holder4 = (ConfigHolder) obj;
                holder4.getClass();
                ConfigState state2 = holder4.state;
                state2.value = ConfigDefaults.RESET;
                state2.amount = 0;
                state2.enabled = true;
                return Unit.INSTANCE;
            }
            case 26: {
                ConfigHolder holder5 = (ConfigHolder) obj;
                holder5.getClass();
                ConfigValue value3 = ConfigDefaults.DEFAULT;
                holder5.state.value = value3;
                return Unit.INSTANCE;
            }
            case 27: {
                SessionScope session = (SessionScope) obj;
                session.getClass();
                // Cases 27 and 28, and the default branch, each only mark the session active.
                session.active = true;
                return Unit.INSTANCE;
            }
            case 28: {
                SessionScope session2 = (SessionScope) obj;
                session2.getClass();
                session2.active = true;
                return Unit.INSTANCE;
            }
            default: {
                SessionScope session3 = (SessionScope) obj;
                session3.getClass();
                session3.active = true;
                return Unit.INSTANCE;
            }
        }
    }
}
