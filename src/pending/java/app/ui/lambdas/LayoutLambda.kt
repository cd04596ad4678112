/*
 * Wraps a call to Dimens.render as a two-argument function object. It holds fifteen captured
 * values as fields, and each invocation casts its first argument to ComposeContext. It passes that
 * context with twelve captured values unchanged, plus three integers derived from the remaining
 * three. The result is always Done.INSTANCE.
 */
package app.ui.lambdas

import app.core.Dimens
import editing.ActionSettings
import editing.KeyboardSettings
import editing.ScreenConfig
import functions.OneArgFunction
import functions.TwoArgFunction
import input.BottomCenter
import input.InputConverter
import input.InputFilter
import interaction.IndicationStyle
import kotlin.jvm.internal.Lambda
import result.Done
import runtime.ComposeContext
import runtime.ComposeUpdater
import viewport.ScrollSource

/**
 * Re-invokes [Dimens.render] with the captured arguments and the given composer.
 */
class LayoutLambda(
    val capturedModifier: BottomCenter,
    val capturedFirstContent: ChannelRepository,
    val capturedSecondContent: ScreenConfig,
    val capturedIsVertical: Boolean,
    val capturedMeasure1: ScrollSource,
    val capturedMeasure2: Boolean,
    val capturedClose: IndicationStyle,
    val capturedMeasure: InputFilter,
    val capturedViewModel: KeyboardSettings,
    val capturedViewModel2: InputConverter,
    val capturedDialogsState: ActionSettings,
    val capturedShowClockWidget2: OneArgFunction,
    val capturedShowClockWidget3: Int,
    val capturedLog: Int,
    val capturedI2: Int,
) : Lambda<Any?>(2), TwoArgFunction {
    /**
     * p1 must be a ComposeContext or the cast throws ClassCastException; p2 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposeContext
        // Bit 0 is forced on before the value goes through ComposeUpdater.updateFlags, so a
        // captured 6 becomes 7 first, while a captured 7 stays 7.
        val i = ComposeUpdater.updateFlags(capturedShowClockWidget3 or 1)
        // The second flag word goes through updateFlags with no bit forced on.
        val i2 = ComposeUpdater.updateFlags(capturedLog)
        // capturedI2 is forwarded untouched as the last render argument.
        val recomposeScope = capturedI2
        Dimens.render(
            capturedModifier,
            capturedFirstContent,
            capturedSecondContent,
            capturedIsVertical,
            capturedMeasure1,
            capturedMeasure2,
            capturedClose,
            capturedMeasure,
            capturedViewModel,
            capturedViewModel2,
            capturedDialogsState,
            capturedShowClockWidget2,
            composer,
            i,
            i2,
            recomposeScope,
        )
        return Done.INSTANCE
    }
}
