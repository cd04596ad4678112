/*
 * Picks the item to show for one list slot and renders it inside a composer group whose key
 * depends on whether an item was found, with both branches closed by the shared p(false) call.
 */
package app.channels3

class SelectedItemContent(
    val selectedState  : t.y0_2<*>,
    val selectedChannel: i5.i_2,
    listState          : f1.f_2,
    val isBusy         : w0.y0_2<Boolean>,
    val channelsState  : w0.k2_2<List<i5.i_2>>
) : (s.g_2, i5.i_2, w0.l_2, Int) -> Unit {
    val listState: f1.c_2 = listState

    override operator fun invoke(
        scale: s.g_2,
        alpha: i5.i_2,
        composer: w0.l_2,
        changed: Int
    ) {
        var selected: i5.i_2? = alpha
        val isSelected = selectedState.c.value == selectedChannel
        // When not busy and the selection is elsewhere, alpha is replaced by the last equal entry
        // of channelsState, or by null if it is absent, which skips rendering.
        if (!isBusy.value && !isSelected) {
            selected = channelsState.value.lastOrNull { alpha == it }
        }
        val composerImpl = composer as w0.o_2
        // Replaceable group around the optional content
        if (selected == null) {
            composerImpl.Y(105930796)
        } else {
            composerImpl.Y(-1520603531)
            val group = e1.i_2.d(-1263531443, ChannelSyncState(selected, scale), composerImpl)
            lg.a_2.b(
                selected,
                listState,
                group,
                composerImpl,
                384
            )
        }
        composerImpl.p(false)
    }
}
