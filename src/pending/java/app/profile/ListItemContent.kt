/*
 * Renders category chips as a four-argument callback. Variant 0 draws a whole CategoryChipRow,
 * giving it a change handler built from two state holders. Variant 1 draws one chip for the index
 * in p2, taking its string from items and marking it selected when it equals selection. Fields are
 * shared between variants, so items, selection, secondary and extra are cast to different types in
 * each branch. Each callback is rebuilt only when the composer's checks report a change or M()
 * yields the w0.k_2.a sentinel.
 */
package app.profile

import app.category.CategoryChip
import app.category.CategoryChipRow
import app.category.ChipClickAction
import app.ui.StateSetters
import w0.t0_2
import w0.z0_2

class ListItemContent private constructor(
    @JvmField val variant: Int,
    @JvmField val onItem: (Any?) -> Any?,
    @JvmField val items: Any?,
    @JvmField val selection: Any?,
    @JvmField val secondary: Function<*>,
    @JvmField val focusRequester: n1.r_2,
    @JvmField val enabled: Boolean,
    @JvmField val extra: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {

    constructor(
        onItem: (Any?) -> Any?,
        first: z0_2,
        second: z0_2,
        secondary: () -> Any?,
        focusRequester: n1.r_2,
        enabled: Boolean,
        extra: () -> Any?
    ) : this(0, onItem, first, second, secondary, focusRequester, enabled, extra)

    /**
     * For this variant, extra holds selectedFocusRequester, and items must hold strings because
     * invoke casts each element to String.
     */
    constructor(
        items: List<*>,
        selection: String?,
        onItem: (Any?) -> Any?,
        secondary: (Any?) -> Any?,
        enabled: Boolean,
        focusRequester: n1.r_2,
        selectedFocusRequester: n1.r_2
    ) : this(1, onItem, items, selection, secondary, focusRequester, enabled, selectedFocusRequester)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                val first = items as z0_2
                val second = selection as z0_2
                val onSecondary = secondary as () -> Any?
                val onExtra = extra as () -> Any?
                val composer = p3 as w0.l_2
                val composerImpl = composer as w0.o_2
                // or evaluates both g calls every time, so both state holders are checked even
                // when the first already reports a change.
                val changed = composerImpl.g(first) or composerImpl.g(second)
                var onChange = composerImpl.M()
                if (changed || onChange === w0.k_2.a) {
                    onChange = StateSetters(first, second, 2)
                    composerImpl.j0(onChange)
                }
                val changeHandler = onChange as (Any?) -> Any?
                CategoryChipRow(
                    onItem,
                    changeHandler,
                    onSecondary,
                    focusRequester,
                    null,
                    enabled,
                    onExtra,
                    null,
                    null,
                    null,
                    composerImpl,
                    0
                )
                return Unit
            }
            else -> {
                val values = items as List<*>
                val selected = selection as String?
                val onLongPress = secondary as (Any?) -> Any?
                val selectedFocusRequester = extra as n1.r_2
                val index = p2 as Int
                val composer = p3 as w0.l_2
                var changedFlags = p4 as Int
                // When bits 0x30 of the flags are clear, they are filled in from e(index): 32 if
                // it returns true, 16 otherwise.
                if ((changedFlags and 0x30) == 0) {
                    changedFlags = changedFlags or (if ((composer as w0.o_2).e(index)) 32 else 16)
                }
                // Masking with 0x91 keeps bits 1, 16 and 128. For example, flags 0 with e(index)
                // false become 16, and 16 != 144, so parametersChanged is true; flags 128 with e
                // false become 144 and give false. When P returns false, the chip is skipped and
                // S() is called instead.
                val parametersChanged = (changedFlags and 0x91) != 144
                val forceFlag = changedFlags and 1
                val composerImpl = composer as w0.o_2
                if (composerImpl.P(forceFlag, parametersChanged)) {
                    // Throws IndexOutOfBoundsException for an index outside items and
                    // ClassCastException for a non-String element. A null selection marks no chip
                    // as selected.
                    val value = values[index] as String
                    val isSelected = selected == value
                    val onItem = this.onItem
                    val itemChanged = composerImpl.g(onItem) or composerImpl.g(value)
                    var onClick = composerImpl.M()
                    val empty: t0_2 = w0.k_2.a
                    if (itemChanged || onClick === empty) {
                        onClick = ChipClickAction(onItem, value, 0)
                        composerImpl.j0(onClick)
                    }
                    val clickHandler = onClick as () -> Any?
                    val longPressChanged = composerImpl.g(onLongPress) or composerImpl.g(value)
                    var onSecondaryClick = composerImpl.M()
                    if (longPressChanged || onSecondaryClick === empty) {
                        onSecondaryClick = ChipClickAction(onLongPress, value, 1)
                        composerImpl.j0(onSecondaryClick)
                    }
                    val secondaryHandler = onSecondaryClick as () -> Any?
                    val modifier: i1.u_2 = i1.r_2.a
                    // The first chip takes the row's focus requester; the selected chip also takes its own.
                    CategoryChip(
                        value,
                        isSelected,
                        clickHandler,
                        secondaryHandler,
                        (if (index == 0)
                            androidx.compose.ui.focus.a_2.b(
                                if (enabled)
                                    androidx.compose.foundation.layout.d_2.n(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
                                else modifier,
                                focusRequester
                            )
                        else modifier)
                            .then(if (isSelected) androidx.compose.ui.focus.a_2.b(modifier, selectedFocusRequester) else modifier),
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.S()
                }
                return Unit
            }
        }
    }
}
