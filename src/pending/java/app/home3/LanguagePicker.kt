@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home3

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.ui.ActionButton
import com.evvatra.brariren.tv.R
import id.spacerThenFillWidth
import kotlin.jvm.internal.Intrinsics

/**
 * Holds the language list and the settings screen content built from it.
 */
object LanguagePicker {

    /** Selectable languages; the "system" entry also matches an empty tag. */
    @JvmField
    val LANGUAGES: List<AppLanguage> = listOf(
        AppLanguage("system", ""),
        AppLanguage("en", "English"),
        AppLanguage("de-DE", "Deutsch"),
        AppLanguage("es-ES", "Español (España)"),
        AppLanguage("es-MX", "Español (México)"),
        AppLanguage("fr-FR", "Français"),
        AppLanguage("id-ID", "Bahasa Indonesia"),
        AppLanguage("it-IT", "Italiano"),
        AppLanguage("pt-BR", "Português (Brasil)"),
        AppLanguage("ro-RO", "Română"),
        AppLanguage("sv-SE", "Svenska"),
        AppLanguage("tr-TR", "Türkçe"),
        AppLanguage("zh-CN", "中文 (简体)")
    )

    @JvmStatic
    fun LanguageSettingsContent(
        changed: Int,
        onDismiss: () -> Unit,
        onSelect: (String) -> Unit,
        initialTag: String,
        composer: w0.l_2
    ) {
        val o = composer as w0.o_2
        o.a0(-1941969301)
        // Each argument adds two bits to changed: 4 or 2 for initialTag, 32 or 16 for onSelect,
        // 256 or 128 for onDismiss. The higher bit of each pair is set when o.g or o.i reports a
        // change.
        val dirty = changed or (if (o.g(initialTag)) 4 else 2) or (if (o.i(onSelect)) 32 else 16) or
                (if (o.i(onDismiss)) 256 else 128)
        // The body is skipped only when the 0x93 bits equal 146.
        if (o.P(dirty and 1, (dirty and 0x93) != 146)) {
            // Exact tag match first; otherwise both tags must share their language part.
            val initialIndex = LANGUAGES.indexOfFirst {
                if (it.tag == "system") {
                    initialTag.isEmpty() || initialTag == "system"
                } else {
                    // indexOfFirst lets list order break ties. A tag that shares its language part
                    // with both es-ES and es-MX picks es-ES.
                    initialTag == it.tag ||
                            te.y_2.A0(initialTag, te.s_2.w1(it.tag, "-"), false) &&
                            te.y_2.A0(it.tag, te.s_2.w1(initialTag, "-"), false)
                }
            }.coerceAtLeast(0)
            var stateSlot = o.M()
            val empty = w0.k_2.a
            // The selection state is created only while the slot is empty. A later change of
            // initialTag does not reset an index already held.
            if (stateSlot == empty) {
                stateSlot = w0.e1_2(initialIndex)
                o.j0(stateSlot)
            }
            val selectedIndex = stateSlot as w0.y0_2
            val requesterSlot = o.M()
            val focusRequester =
                (if (requesterSlot == empty) androidx.media3.transformer.q_2.o(o) else requesterSlot) as n1.r_2
            val listState = c0.g0_2.a(0, o, 0, 3)
            // The effect is rebuilt when listState or initialIndex changes, and it is keyed on
            // initialIndex.
            val effectChanged = o.g(listState) or o.e(initialIndex)
            var effect = o.M()
            if (effectChanged || effect == empty) {
                effect = app.ui.ScrollAndFocusEffect(listState, initialIndex, focusRequester, null)
                o.j0(effect)
            }
            @Suppress("UNCHECKED_CAST")
            w0.v_2.f(effect as (Any?, Any?) -> Any?, initialIndex, o)
            val columnModifier = androidx.compose.foundation.layout.d_2.k(
                androidx.compose.foundation.layout.e_2.c,
                72f,
                24f
            )
            val columnPolicy = a0.y_2.a(a0.k_2.c, i1.d_2.w, o, 0)
            val columnHash = o.P
            val columnLocals = o.m()
            val columnMaterialized = m6.q_2.T(columnModifier, o)
            val constructor = h2.f_2.b
            o.c0()
            if (o.O) {
                o.l(constructor)
            } else {
                o.m0()
            }
            val setPolicy = h2.f_2.f
            w0.v_2.D(setPolicy, columnPolicy, o)
            val setLocals = h2.f_2.e
            w0.v_2.D(setLocals, columnLocals, o)
            val setHash = h2.f_2.h
            if (o.O || !Intrinsics.areEqual(o.M(), columnHash)) {
                android.support.v4.media.d_2.x(columnHash, o, columnHash, setHash)
            }
            val setModifier = h2.f_2.c
            w0.v_2.D(setModifier, columnMaterialized, o)
            val title = k5.q_2.e0(o, R.string.ui_title_language)
            val headlineSmall = MaterialTheme.INSTANCE.getTypography(o, MaterialTheme.`$stable`).headlineSmall
            val fontWeight = w2.l_2.p
            val titleStyle = s2.r0.a(headlineSmall, p1.r_2.d, 0L, fontWeight, null, 0L, null, 0L, null, null, 16777210)
            Text(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, o, 0,
                0, 65534
            )
            val spacing = 16f
            val modifier = i1.r_2.a
            val listBase = spacerThenFillWidth(modifier, spacing, o, modifier, 1.0f)
            if (!(1.0f > 0.0)) {
                b0.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 lets the list take the column space left between the title and the button
            // row.
            val listModifier = listBase.then(LayoutWeightElement(1.0f, true))
            val indexChanged = o.e(initialIndex)
            var listContent = o.M()
            // The list content is rebuilt only when initialIndex changes. selectedIndex is the
            // same state object every time.
            if (indexChanged || listContent == empty) {
                listContent = LanguageListContent(initialIndex, focusRequester, selectedIndex, 0)
                o.j0(listContent)
            }
            @Suppress("UNCHECKED_CAST")
            m6.q_2.d(
                listModifier, listState, null, null, null, null, false, null,
                listContent as (Any?) -> Any?, o, 0, 508
            )
            val rowModifier = spacerThenFillWidth(modifier, spacing, o, modifier, 1.0f)
            val rowPolicy = a0.a1_2.a(a0.k_2.h(12f), i1.d_2.u, o, 54)
            val rowHash = o.P
            val rowLocals = o.m()
            val rowMaterialized = m6.q_2.T(rowModifier, o)
            o.c0()
            if (o.O) {
                o.l(constructor)
            } else {
                o.m0()
            }
            w0.v_2.D(setPolicy, rowPolicy, o)
            w0.v_2.D(setLocals, rowLocals, o)
            if (o.O || !Intrinsics.areEqual(o.M(), rowHash)) {
                android.support.v4.media.d_2.x(rowHash, o, rowHash, setHash)
            }
            w0.v_2.D(setModifier, rowMaterialized, o)
            val cancelText = k5.q_2.e0(o, R.string.ui_cancel)
            val cancelModifier = a0.d1_2.a(modifier, 1.0f)
            // The 0x380 bits hold onDismiss's pair: 256 when it changed, 128 when it did not.
            val dismissBits = dirty and 0x380
            var cancelAction = o.M()
            if (dismissBits == 256 || cancelAction == empty) {
                cancelAction = app.ui.DispatchLambda(17, onDismiss)
                o.j0(cancelAction)
            }
            @Suppress("UNCHECKED_CAST")
            ActionButton(
                cancelAction as () -> Unit, cancelModifier, app.ui.ButtonStyle.Secondary, null, null, cancelText,
                false, null, false, true, o, 805306752, 472
            )
            val saveText = k5.q_2.e0(o, R.string.ui_save)
            val saveModifier = a0.d1_2.a(modifier, 1.0f)
            // The save action captures onSelect, onDismiss and selectedIndex. It is rebuilt when
            // either callback changed.
            val saveChanged = (dirty and 0x70) == 32 || dismissBits == 256
            var saveAction = o.M()
            if (saveChanged || saveAction == empty) {
                saveAction = app.pip.ActionLambda(13, onSelect, onDismiss, selectedIndex)
                o.j0(saveAction)
            }
            @Suppress("UNCHECKED_CAST")
            ActionButton(
                saveAction as () -> Unit, saveModifier, app.ui.ButtonStyle.Primary, null, null, saveText,
                false, null, false, true, o, 805306752, 472
            )
            // Closes the button row, then the column.
            o.p(true)
            o.p(true)
        } else {
            o.S()
        }
        val restartScope = o.u()
        if (restartScope != null) {
            // The restart lambda receives the caller's changed, not dirty, together with the same
            // three arguments.
            restartScope.d = app.ui.LanguageSettingsRestart(changed, onDismiss, onSelect, initialTag)
        }
    }
}
