/*
 * Supplies button content for a dialog, with the content picked by a mode fixed at construction
 * and every branch wired to the same action lambda. Modes 3 and 4 draw a secondary-style
 * ActionButton labelled "Clear & Refresh" or "Cancel". Mode 2 delegates to PrimaryActionScreen,
 * modes 5 and above to SecondaryActionScreen, and modes 0 and 1 to other calls.
 */
package app.compose.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.ActionButton
import app.ui.ButtonStyle
import screens.PrimaryActionScreen
import screens.SecondaryActionScreen

class DialogButtonContent(private val mode: Int, private val action: () -> Unit) : (Composer, Int) -> Unit {

    /**
     * The key argument is dropped; only mode and action are kept.
     */
    constructor(key: Int, mode: Int, action: () -> Unit) : this(mode, action)

    override fun invoke(composer: Composer, value: Int) {
        when (mode) {
            0 -> k8.e_2.c(action, composer, w0.v_2.G(7))
            1 -> kotlin.jvm.internal.l_2.c(action, composer, w0.v_2.G(7))
            2 -> PrimaryActionScreen(action, composer, w0.v_2.G(1))
            3 -> {
                val composerImpl = composer as w0.o_2
                // value carries the changed flags; for example, value 2 gives (2 and 3) == 2, so
                // the second argument is false, and whenever P returns false the button is not
                // emitted and S runs instead.
                if (composerImpl.P(value and 1, (value and 3) != 2)) {
                    val modifier = androidx.compose.foundation.layout.d_2.j(Modifier, 4f)
                    ActionButton(
                        action, modifier, ButtonStyle.Secondary, null, null, "Clear & Refresh",
                        false, null, false, false, composerImpl, 197040, 984
                    )
                } else {
                    composerImpl.S()
                }
            }
            // Identical to mode 3 apart from the "Cancel" label.
            4 -> {
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(value and 1, (value and 3) != 2)) {
                    val modifier = androidx.compose.foundation.layout.d_2.j(Modifier, 4f)
                    ActionButton(
                        action, modifier, ButtonStyle.Secondary, null, null, "Cancel",
                        false, null, false, false, composerImpl, 197040, 984
                    )
                } else {
                    composerImpl.S()
                }
            }
            else -> SecondaryActionScreen(action, composer, w0.v_2.G(1))
        }
    }
}
