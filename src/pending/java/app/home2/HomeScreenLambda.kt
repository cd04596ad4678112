/*
 * Supplies two composable bodies, chosen by variant. Variant 0 lays out an update dialog from an
 * UpdateInfo, two l2_2 state holders and a HomeViewModel. Any other variant draws a channel cover
 * image whose alpha follows a Boolean focus state. The item, owner, first and second slots get
 * their types only inside each branch, so each variant must be paired with matching arguments.
 * Both branches keep their callbacks across calls by comparing a stored slot with the w0.k_2.a
 * sentinel, and rebuild a callback only when one of its inputs has changed.
 */
package app.home2

import actions.StateAction
import com.evvatra.brariren.data.database.model.Channel
import covers.CoverProducer
import layers.LayerLambda
import update.UpdateInfo
import w0.l2_2
import w0.z0_2

/**
 * Variant 0 expects an UpdateInfo, a HomeViewModel and two l2_2 holders, while any other variant
 * expects a Channel, two he.p_2 actions and an he.l_2 action; a mismatch fails with
 * ClassCastException at the first cast.
 */
class HomeScreenLambda(
    @JvmField val item: Any?,
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flagState: z0_2,
    @JvmField val variant: Int,
) : he.q_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val info = item as UpdateInfo
                val viewModel = owner as HomeViewModel
                val statusState = first as l2_2
                val progressState = second as l2_2
                p1 as c0.c_2
                val composer = p2 as w0.l_2
                val changed = p3 as Int
                // With changed = 16 the masked value is 16, so shouldCompose is false; with 17 or
                // 0 it is true, and bit 0 is passed separately as flag.
                val shouldCompose = (changed and 0x11) != 16
                val flag = changed and 1
                val impl = composer as w0.o_2
                if (impl.P(flag, shouldCompose)) {
                    val modifier = fd.b_2.e()
                    val measurePolicy = a0.r_2.d(i1.d_2.c, false)
                    val hash = impl.P
                    val locals = impl.m()
                    val materialized = m6.q_2.T(modifier, impl)
                    val constructor = h2.f_2.b
                    impl.c0()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.m0()
                    }
                    w0.v_2.D(h2.f_2.f, measurePolicy, impl)
                    w0.v_2.D(h2.f_2.e, locals, impl)
                    val setHash = h2.f_2.h
                    if (impl.O || impl.M() != hash) {
                        android.support.v4.media.d_2.x(hash, impl, hash, setHash)
                    }
                    w0.v_2.D(h2.f_2.c, materialized, impl)
                    val version = info.version
                    val title = info.title
                    val localizedNotes = info.localizedNotes
                    // Localized notes win when present, and a null value falls back to the plain
                    // notes field.
                    val notes = localizedNotes ?: info.notes
                    val status = statusState.value as InstallStatus
                    val progress = (progressState.value as Number).toInt()
                    var dismiss = impl.M()
                    val empty = w0.k_2.a
                    if (dismiss == empty) {
                        dismiss = StateAction(flagState, 25)
                        impl.j0(dismiss)
                    }
                    val onDismiss = dismiss as he.a_2
                    val viewModelChanged = impl.i(viewModel)
                    var install = impl.M()
                    // The install action is rebuilt whenever viewModel differs from the last call,
                    // whereas the dismiss action above is built only the first time, because it
                    // depends on flagState alone.
                    if (viewModelChanged || install == empty) {
                        install = ViewModelAction(viewModel, 0)
                        impl.j0(install)
                    }
                    UpdateDialogKt.UpdateDialog(version, title, notes, status, progress, onDismiss, install as he.a_2, null, impl, 196608)
                    impl.p(true)
                } else {
                    impl.S()
                }
                return sd.b0_2.a
            }
            else -> {
                val channel = item as Channel
                val primaryAction = owner as he.p_2
                val selectAction = first as he.l_2
                val secondaryAction = second as he.p_2
                p1 as a0.v_2
                val composer = p2 as w0.l_2
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val flag = changed and 1
                val impl = composer as w0.o_2
                if (impl.P(flag, shouldCompose)) {
                    val focusState = flagState
                    // Alpha targets 1.0 while the focus value is true and 0.5 otherwise.
                    val alpha = t.e_2.b(if ((focusState.value as Boolean)) 1.0f else 0.5f, null, "", impl, 3072, 22)
                    val cover = channel.cover
                    val focused = focusState.value as Boolean
                    // Kotlin's or does not short-circuit, so all four comparisons run on every
                    // call, even after one of them reports a change.
                    val inputsChanged = impl.g(channel) or impl.i(primaryAction) or impl.g(selectAction) or impl.i(secondaryAction)
                    var producer = impl.M()
                    val empty = w0.k_2.a
                    if (inputsChanged || producer == empty) {
                        val created = CoverProducer(channel, primaryAction, secondaryAction, focusState, selectAction, null)
                        impl.j0(created)
                        producer = created
                    }
                    val image = w0.v_2.y(cover, focused, producer as he.p_2, impl, 0).value
                    val title = channel.title
                    val fill = androidx.compose.foundation.layout.e_2.c
                    val alphaChanged = impl.g(alpha)
                    var layer = impl.M()
                    // The layer lambda is tied to the alpha object, so a new alpha instance
                    // replaces the stored layer.
                    if (alphaChanged || layer == empty) {
                        layer = LayerLambda(alpha, 9)
                        impl.j0(layer)
                    }
                    z6.j.b(image, title, androidx.compose.ui.graphics.a_2.a(fill, layer as he.l_2), f2.i_2.a, impl,
                        1572864, 4024)
                } else {
                    impl.S()
                }
                return sd.b0_2.a
            }
        }
    }
}
