/*
 * Builds a seek bar composable whose shown value follows the caller's value while the active flag
 * is off, and a remembered slider state while it is on. SeekBar works out change bits and
 * remembers its interaction source, active flag, slider state, key handlers and text measurer. It
 * then animates bar height and thumb radius and hands everything to SeekTimeOverlay. SliderLambda
 * lets it run again with the same arguments.
 */
package thumbnail;

import app.player.KeyEventHandler;
import diskcache.CacheMaintenanceJob;
import he.Function0;
import he.Function1;
import he.Function2;
import i1.Modifier;
import i2.s1_2;
import j5.q0;
import s2.p0;
import w0.Composer;
import w0.ComposerImpl;
import w0.MutableFloatState;
import w0.MutableState;
import w0.State;
import w0.d1_2;
import w0.m2_2;
import w0.o1_2;
import w0.t0_2;

public abstract class SeekBarKt {
    /**
     * Colours shared with SeekBarDrawer: colorTrack for the full track, colorProgress for the
     * progress span, and colorThumb for the buffered span and the thumb.
     */
    public static final long colorTrack = p1.o0.e(4282400832L);
    public static final long colorThumb = p1.o0.e(4293536307L);
    public static final long colorProgress = p1.o0.e(4286611584L);
    public static final long colorDisabled = p1.o0.e(3422552064L);

    public static final void SeekBar(final float value, final float secondaryValue, final long duration, final Function1 onValueChange, final Function0 onInteraction, Composer composer, final int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(63340942);
        // Change bits are kept three per parameter.
        int dirty;
        // When the caller leaves a slot at zero, the composer is asked about the argument. The
        // slot then takes its upper bit (32 for value, then 256, 2048, 16384 and 131072) or its
        // lower bit (16, 128, 1024, 8192 and 65536). The first slot checks a0.e1_2.a instead, with
        // 4 or 2.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(a0.e1_2.a) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.d(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.d(secondaryValue) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.f(duration) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.i(onValueChange) ? 16384 : 8192;
        }
        int dirty2 = (0x30000 & changed) == 0 ? dirty | (composerImpl.i(onInteraction) ? 131072 : 65536) : dirty;
        // 0x12493 masks bit 0 and each slot's two lowest bits. The second argument is false only
        // when the result is 74898, the sum 2+16+128+1024+8192+65536. That means every slot holds
        // its lower bit and bit 0 is clear.
        if (composerImpl.P(dirty2 & 1, (dirty2 & 0x12493) != 74898)) {
            composerImpl.U();
            // With bit 0 set, as SliderLambda always passes, and A() false, S() is called before
            // building.
            if ((changed & 1) != 0 && !composerImpl.A()) {
                composerImpl.S();
            }
            composerImpl.q();
            Object rememberedSource = composerImpl.M();
            t0_2 empty = w0.k_2.a;
            y.l_2 interactionSource = (y.l_2) (rememberedSource == empty ? u.r_2.f(composerImpl) : rememberedSource);
            Object rememberedValue = composerImpl.M();
            if (rememberedValue == empty) {
                rememberedValue = w0.v_2.x(Boolean.FALSE);
                composerImpl.j0(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            State collectAsState = u3.k_2.i(interactionSource, composerImpl, 6);
            // The bar height targets 8 when the collected interaction value or the active flag is
            // true, and 4 otherwise; thumbRadius below uses 8 or 6 the same way.
            State animateDp = t.e_2.a(!((Boolean) collectAsState.getValue()).booleanValue() && !isActive(mutableState) ? (float) 4 : 8, null, "barHeight", null, composerImpl, 384, 10);
            State animateDp2 = t.e_2.a(!((Boolean) collectAsState.getValue()).booleanValue() && !isActive(mutableState) ? (float) 6 : 8, null, "thumbRadius", null, composerImpl, 384, 10);
            Object rememberedValue2 = composerImpl.M();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new d1_2(0.0f);
                composerImpl.j0(rememberedValue2);
            }
            MutableFloatState sliderState = (MutableFloatState) rememberedValue2;
            // Flooring durationValue at 1 keeps the division finite. With 100000, the raw step is
            // 5000/100000 = 0.05, and q0.x receives the bounds 0.001 and 0.1.
            double durationValue = ue.a_2.d(duration);
            if (durationValue < 1.0d) {
                durationValue = 1.0d;
            }
            // Key step as a fraction of the whole length.
            float step = q0.x((float) (5000.0d / durationValue), 0.001f, 0.1f);
            Boolean valueOf = Boolean.valueOf(isActive(mutableState));
            // True when onInteraction's slot holds its upper bit; this forces both the effect
            // object and the key handler to be rebuilt.
            boolean interactionChanged = (0x70000 & dirty2) == 131072;
            Object rememberedValue3 = composerImpl.M();
            if (interactionChanged || rememberedValue3 == empty) {
                rememberedValue3 = new CacheMaintenanceJob(onInteraction, null, 6);
                composerImpl.j0(rememberedValue3);
            }
            w0.v_2.f((Function2) rememberedValue3, valueOf, composerImpl);
            // The key handler is rebuilt when step changes, when onInteraction changed, or when
            // onValueChange's slot under mask 0xe000 holds 16384.
            boolean keyHandlerChanged = composerImpl.d(step) | interactionChanged | (dirty2 & 0xe000) == 16384;
            Object rememberedValue4 = composerImpl.M();
            if (keyHandlerChanged || rememberedValue4 == empty) {
                rememberedValue4 = new SeekKeyEventHandler(step, onInteraction, onValueChange, sliderState, mutableState);
                composerImpl.j0(rememberedValue4);
            }
            i1.r_2 modifierCompanion = i1.r_2.a;
            Modifier onKeyEvent = androidx.compose.ui.input.key.a_2.b(modifierCompanion, (Function1) rememberedValue4);
            // SliderToggleAction is rebuilt only when value's slot holds 32, so the
            // KeyEventHandler always gets one built with the latest value.
            boolean valueChanged = (dirty2 & 0x70) == 32;
            Object rememberedValue5 = composerImpl.M();
            if (valueChanged || rememberedValue5 == empty) {
                rememberedValue5 = new SliderToggleAction(value, sliderState, mutableState);
                composerImpl.j0(rememberedValue5);
            }
            Modifier onKeyEvent2 = androidx.compose.ui.input.key.a_2.b(modifierCompanion, new KeyEventHandler(0, (Function0) rememberedValue5));
            // While the active flag is on, the overlay gets the slider state's g() instead of
            // value, so the shown value tracks what the key handler changed.
            float floatValue = ((Boolean) mutableState.getValue()).booleanValue() ? ((d1_2) sliderState).g() : value;
            boolean booleanValue = ((Boolean) collectAsState.getValue()).booleanValue() || ((Boolean) mutableState.getValue()).booleanValue();
            m2_2 localDensity = s1_2.h;
            e3.c_2 density = (e3.c_2) composerImpl.k(localDensity);
            w2.d_2 fontFamilyResolver = (w2.d_2) composerImpl.k(s1_2.k);
            e3.c_2 density2 = (e3.c_2) composerImpl.k(localDensity);
            e3.n_2 layoutDirection = (e3.n_2) composerImpl.k(s1_2.n);
            // The measurer is recreated when the font resolver, density or layout direction
            // differs from the remembered one.
            boolean measurerChanged = composerImpl.g(fontFamilyResolver) | composerImpl.g(density2) | composerImpl.g(layoutDirection) | composerImpl.e(8);
            Object rememberedValue6 = composerImpl.M();
            if (measurerChanged || rememberedValue6 == empty) {
                rememberedValue6 = new p0(fontFamilyResolver, density2, layoutDirection);
                composerImpl.j0(rememberedValue6);
            }
            p0 measurer = (p0) rememberedValue6;
            a0.c_2.a(androidx.compose.foundation.layout.d_2.l(a0.d1_2.a(modifierCompanion, 1.0f), 4, 0.0f, 2), null, false, e1.h_2.c(-184174344, new SeekTimeOverlay(density, 32, animateDp, duration, measurer, onKeyEvent, onKeyEvent2, interactionSource, secondaryValue, floatValue, booleanValue, animateDp2, mutableState, sliderState), composerImpl), composerImpl, 3072, 6);
        } else {
            composerImpl.S();
        }
        o1_2 endRestartGroup = composerImpl.u();
        if (endRestartGroup != null) {
            // Storing a SliderLambda with the original changed value lets this group run SeekBar
            // again with identical arguments.
            endRestartGroup.d = new SliderLambda(value, secondaryValue, duration, onValueChange, onInteraction, changed);
        }
    }

    public static final boolean isActive(MutableState mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }
}
