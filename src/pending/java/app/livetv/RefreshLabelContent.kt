/*
 * Draws one of three text pieces as a composable lambda, chosen by type, where the two-argument
 * constructor selects type 1. Type 0 emits a box that fills the available size with horizontal
 * padding, aligns its content to the start edge and vertical centre, and shows the text at 13sp.
 * Type 1 emits a centred, full-size box and shows a label that translates a stored refresh setting
 * into wording. Any other type shows the raw text at 14sp in white with padding and emits no box.
 * In every branch, dark switches to bold and changes the colour, the body is skipped when the
 * composer reports nothing to redraw, and the result is Unit.
 */
package app.livetv

import a0.BoxLayout
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import android.support.v4.media.OutlinedHelpers
import androidx.tv.material3.TextKt
import d3.TextAlignment
import h2.NodeUpdaters
import he.TriFunction
import i1.Alignments
import i1.EmptyModifier
import je.TextUnits
import m6.ModifierMaterializer
import p1.ColorConstants
import p1.Colors
import sd.UnitValue
import t0.TextComposables
import w0.ComposeContextImpl
import w0.UpdaterOps
import font.FontWeights

class RefreshLabelContent(
    @JvmField val type: Int,
    @JvmField val text: String,
    @JvmField val dark: Boolean,
) : TriFunction {

    constructor(text: String, dark: Boolean) : this(1, text, dark)

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val changed = changedArg as Int
        val composer = composerArg as ComposeContextImpl
        when (type) {
            0 -> {
                // The composer decides from the changed flags whether the body must run; otherwise
                // the group is skipped as a whole.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = Paddings.symmetricWithDefaults(Sizes.fillMaxSize, 12, 0.0f, 2)
                    val measurePolicy = BoxLayout.measurePolicyFor(Alignments.centerStart, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    // Node emission follows a fixed sequence: start the node, create or reuse it,
                    // set the measure policy, locals, key hash and modifier, emit the children,
                    // then end. The composer's slot tracking relies on this order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    UpdaterOps.set(NodeUpdaters.setMeasurePolicy, measurePolicy, composer)
                    UpdaterOps.set(NodeUpdaters.setLocals, locals, composer)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, which avoids redundant updates on recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        OutlinedHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    UpdaterOps.set(NodeUpdaters.setModifier, materialized, composer)
                    val fontSize = TextUnits.sp(13)
                    // In dark mode the text is bold and takes the first colour; otherwise it uses
                    // normal weight and the second colour.
                    val weight = if (dark) FontWeights.bold else FontWeights.normal
                    val color = Colors.fromArgb(if (dark) 4292730333L else 4287137928L)
                    TextComposables.text(text, null, color, fontSize, weight, null, 0L, null, 0L, 2, false, 1, 0, null,
                        composer, 24576, 24960, 241578)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // This uses the same skip test as type 0. It is the default branch, reached
                // through the two-argument constructor.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val alignment = Alignments.center
                    val fill: FillElement = Sizes.fillMaxSize
                    val measurePolicy = BoxLayout.measurePolicyFor(alignment, false)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    // Unlike type 0, the modifier here fills the size with no padding, and the box
                    // centres its child.
                    val materialized = ModifierMaterializer.materialize(fill, composer)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    UpdaterOps.set(NodeUpdaters.setMeasurePolicy, measurePolicy, composer)
                    UpdaterOps.set(NodeUpdaters.setLocals, locals, composer)
                    val setKeyHash = NodeUpdaters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        OutlinedHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    UpdaterOps.set(NodeUpdaters.setModifier, materialized, composer)
                    // Maps the stored refresh setting to its display label
                    val label = when (text) {
                        "weekly" -> "Every Week"
                        "24h" -> "Every 24 Hours"
                        "off" -> "Off"
                        "app_reload" -> "Every Launch"
                        else -> "Off"
                    }
                    // Any value not listed above, such as an empty string, falls back to "Off",
                    // the same as "off". In dark mode the label is white and bold; otherwise it
                    // uses the lighter fixed colour at normal weight.
                    TextKt.Text__4IGK_g(label, null, if (dark) ColorConstants.white else Colors.fromArgb(4290289055L),
                        TextUnits.sp(11), null, if (dark) FontWeights.bold else FontWeights.normal, null, 0L, null,
                        TextAlignment(3), 0L, 0, false, 1, 0, null, null, composer, 3072, 3072, 122322)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // No layout node is opened in this branch, so there is no matching end call, only
                // the skip path.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val color = ColorConstants.white
                    val fontSize = TextUnits.sp(14)
                    // In dark mode the text is bold; otherwise it uses light weight rather than
                    // the normal weight of the other two branches.
                    val weight = if (dark) FontWeights.bold else FontWeights.light
                    val modifier = Paddings.symmetric(EmptyModifier.INSTANCE, 16, 10)
                    TextKt.Text__4IGK_g(text, modifier, color, fontSize, null, weight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3504, 0, 131024)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Every branch returns Unit, as a composable lambda is expected to.
        return UnitValue.INSTANCE
    }
}
