/*
 * Slider colour constants plus DrawSlider, which composes the key-driven seek bar. DrawSlider
 * first records which inputs changed, then keeps its state in remembered slots: an interaction
 * source, an editing flag, a held float value, an effect built on onEnd, a key handler, a click
 * action and a text measurer. While editing, the bar shows the held value that KeyEventHandler
 * steps; otherwise it shows min. The layout content is a SeekTimeOverlay, and the restart scope
 * re-enters DrawSlider through SliderDrawLambda.
 */
package app.player.ui;

import animation.DpAnimations;

import app.slots.BooleanState;
import app.slots.Composer;
import app.slots.ComposerImpl;
import app.slots.ComposerConstants;
import app.slots.ComposerStateKey;
import app.slots.FloatHolder;
import app.slots.RecomposeScope;
import app.slots.SettableValue;
import app.slots.StringQuery;
import app.slots.ComposeHelpers;

import composition.ComposableLambdas;

import app.sync.RunOnceCoroutine;

import fonts.FontResolver;

import functions.Action;
import functions.Function1;
import functions.Function2;

import graphics.Colors;

import handlers.ActionKeyHandler;

import interaction.ChannelSelection;

import layout.FillModifiers;
import layout.LayoutScope;
import layout.SpacerLayout;

import numbers.Ranges;

import platform.ConfigProvider;

import sources.InteractionSources;

import states.InteractionStates;

import textlayout.TextLayoutMeasurer;

import timing.DurationUtils;

import ui.modifier.Modifier;
import ui.modifier.ModifierCompanion;

import units.Direction;
import units.ScreenDensity;

public abstract class SliderDefaults
{
    // slider colors
    public static final long primaryColor;
    public static final long secondaryColor;
    public static final long disabledColor;
    /**
     * The colours are built once from packed ARGB values; ProgressDrawFunction paints its track
     * with primaryColor and its first fill with secondaryColor.
     */
    static
    {
        primaryColor = Colors.fromArgb(4282400832L);
        secondaryColor = Colors.fromArgb(4286611584L);
        disabledColor = Colors.fromArgb(3422552064L);
    }

    public static final void DrawSlider(final float min, final float max, final long duration, final Function1 animation, final Action onEnd, final Composer composer, final int flags)
    {
        animation.getClass();
        final ComposerImpl impl = (ComposerImpl)composer;
        // Opens the restart group that endRestartGroup closes below; both the body path and the
        // skip path reach that close.
        impl.startRestartGroup(63340942);

        // record which parameters changed since the last composition
        int a3;
        // Each input has a two-bit slot in flags: 0x6 for LayoutScope, 0x30 for min, 0x180 for
        // max, 0xC00 for duration, 0x6000 for animation and 0x30000 for onEnd. An empty slot is
        // filled by asking the composer, with the upper bit meaning changed and the lower bit
        // unchanged, so a changed min adds 32 and an unchanged one adds 16.
        if ((flags & 0x6) == 0x0)
        {
            a3 = (impl.changedObject(LayoutScope.INSTANCE) ? 4 : 2) | flags;
        }
        else
        {
            a3 = flags;
        }
        int n2;
        if ((flags & 0x30) == 0x0)
        {
            n2 = (impl.changedFloat(min) ? 32 : 16) | a3;
        }
        else
        {
            n2 = a3;
        }
        int n3;
        if ((flags & 0x180) == 0x0)
        {
            n3 = (impl.changedFloat(max) ? 256 : 128) | n2;
        }
        else
        {
            n3 = n2;
        }
        int n4;
        if ((flags & 0xC00) == 0x0)
        {
            n4 = (impl.changedLong(duration) ? 2048 : 1024) | n3;
        }
        else
        {
            n4 = n3;
        }
        int n5;
        if ((flags & 0x6000) == 0x0)
        {
            n5 = (impl.changedInstance(animation) ? 16384 : 8192) | n4;
        }
        else
        {
            n5 = n4;
        }
        int n6;
        if ((0x30000 & flags) == 0x0)
        {
            n6 = (impl.changedInstance(onEnd) ? 0x20000 : 0x10000) | n5;
        }
        else
        {
            n6 = n5;
        }
        // The second argument is false only when bit 0 is clear and every slot's lower bit is set,
        // as when all inputs are unchanged: 2+16+128+1024+8192+0x10000 = 0x12492. The result
        // decides between running the body and calling skipToGroupEnd below.
        if (impl.shouldExecute(n6 & 0x1, (n6 & 0x12493) != 0x12492))
        {
            impl.startDefaults();
            if ((flags & 0x1) != 0x0 && !impl.getDefaultsInvalid())
            {
                impl.skipToGroupEnd();
            }
            impl.endDefaults();

            // remembered interaction source
            Object pressedState = impl.rememberedValue();
            ComposerStateKey empty;
            if (pressedState == (empty = ComposerConstants.EMPTY))
            {
                pressedState = InteractionSources.remember(impl);
            }
            final ChannelSelection a4 = (ChannelSelection)pressedState;

            // editing flag, toggled by the select key and by clicks
            Object a5 = impl.rememberedValue();
            // The editing flag starts false and is shared by the key handler, the click action and
            // both size animations.
            if (a5 == empty)
            {
                a5 = Boolean.FALSE;
                a5 = ComposeHelpers.mutableState((Boolean)a5);
                impl.updateRememberedValue(a5);
            }
            final SettableValue selectedState = (SettableValue)a5;

            // observe interaction state
            final BooleanState h = InteractionStates.collectState(a4, impl, 0x6);

            // bar height animation (grows while active or editing)
            float n8;
            // The bar height targets 4dp when idle and 8dp while the interaction state is true or
            // editing is on; the thumb radius below does the same with 6dp and 8dp.
            if (!((Boolean)h.getValue()).booleanValue() && !isPressed(selectedState))
            {
                n8 = 4;
            }
            else
            {
                n8 = 8.0f;
            }
            final BooleanState a6 = DpAnimations.animate(n8, null, "barHeight", null, impl, 384, 10);

            // thumb radius animation (grows while active or editing)
            float n9;
            if (!((Boolean)h.getValue()).booleanValue() && !isPressed(selectedState))
            {
                n9 = 6.0f;
            }
            else
            {
                n9 = 8.0f;
            }
            final BooleanState a7 = DpAnimations.animate(n9, null, "thumbRadius", null, impl, 384, 10);

            // value held while editing with keys
            Object progressState = impl.rememberedValue();
            if (progressState == empty)
            {
                // The held value starts at 0 and lives in a FloatHolder shared with the key
                // handler and the click action.
                progressState = new FloatHolder(0.0f);
                impl.updateRememberedValue(progressState);
            }
            final StringQuery progressStateQuery = (StringQuery)progressState;
            double q = DurationUtils.toDouble(duration);

            // key step shrinks as the duration grows
            if (q < 1.0)
            {
                q = 1.0;
            }
            final float value = Ranges.clamp((float)(5000.0 / q), 0.001f, 0.1f);

            final Boolean value2 = isPressed(selectedState);
            // b is true when the onEnd slot reads changed (0x20000 within 0x70000); the effect
            // around onEnd is then rebuilt, and it is launched with the current editing flag.
            final boolean b = (n6 & 0x70000) == 0x20000;
            Object effect = impl.rememberedValue();
            if (b || effect == empty)
            {
                effect = new RunOnceCoroutine(onEnd, null, 1);
                impl.updateRememberedValue(effect);
            }
            ComposeHelpers.launchEffect(
                    (Function2)effect,
                    value2,
                    impl
            );

            // key handler stepping the held value
            final boolean keyChanged = impl.changedFloat(value) | b | (n6 & 0xE000) == 0x4000;
            Object keyEventHandler = impl.rememberedValue();
            if (keyChanged || keyEventHandler == empty)
            {
                keyEventHandler = new KeyEventHandler(value, onEnd, animation, progressStateQuery, selectedState);
                impl.updateRememberedValue(keyEventHandler);
            }
            final ModifierCompanion modifier1 = ModifierCompanion.INSTANCE;
            final Modifier keyModifier = androidx.compose.ui.input.key.a_2.b(modifier1, (Function1)keyEventHandler);

            // The click action captures min, so it is rebuilt when min's slot reads changed (0x20
            // within 0x70).
            final boolean b2 = (n6 & 0x70) == 0x20;
            Object clickAction = impl.rememberedValue();
            if (b2 || clickAction == empty)
            {
                clickAction = new ToggleOnClickAction(min, progressStateQuery, selectedState);
                impl.updateRememberedValue(clickAction);
            }
            final Modifier clickModifier = androidx.compose.ui.input.key.a_2.b(modifier1, new ActionKeyHandler(0, (Action)clickAction));

            // The shown position is the held value while editing and min otherwise. Because the
            // click action stores min before turning editing on, editing starts from that
            // position.
            final float value3 = ((Boolean)selectedState.getValue()).booleanValue() ? ((FloatHolder)progressStateQuery).getFloat() : min;
            final boolean isPressedValue = (Boolean)h.getValue() || (Boolean)selectedState.getValue();
            final ScreenDensity density = (ScreenDensity)impl.consume(ConfigProvider.density);
            final FontResolver fontResolver = (FontResolver)impl.consume(ConfigProvider.fontResolver);
            final ScreenDensity density2 = (ScreenDensity)impl.consume(ConfigProvider.density);
            final Direction direction = (Direction)impl.consume(ConfigProvider.layoutDirection);

            // The measurer is rebuilt whenever the font resolver, density or layout direction
            // changes.
            final boolean measurerChanged = impl.changedObject(fontResolver) | impl.changedObject(density2) | impl.changedObject(direction) | impl.changedInt(8);
            Object lL = impl.rememberedValue();
            if (measurerChanged || lL == empty)
            {
                lL = new TextLayoutMeasurer(fontResolver, density2, direction);
                impl.updateRememberedValue(lL);
            }
            final TextLayoutMeasurer measurer = (TextLayoutMeasurer)lL;

            SpacerLayout.render(
                    androidx.compose.foundation.layout.a_2.o(FillModifiers.fillWidth(modifier1, 1.0f), 4, 0.0f, 2),
                    null,
                    false,
                    ComposableLambdas.create(-184174344, new SeekTimeOverlay(density, 32, a6, duration, measurer, keyModifier, clickModifier, a4, max, value3, isPressedValue, a7, selectedState, progressStateQuery), impl),
                    impl,
                    3072,
                    6
            );
        }
        else
        {
            impl.skipToGroupEnd();
        }

        final RecomposeScope u = impl.endRestartGroup();
        if (u != null)
        {
            // Registering SliderDrawLambda lets the composer re-run DrawSlider with the same
            // arguments and the original flags.
            u.block = new SliderDrawLambda(min, max, duration, animation, onEnd, flags);
        }
    }

    // read the toggled editing state
    public static final boolean isPressed(final SettableValue b)
    {
        return (Boolean)b.getValue();
    }
}
