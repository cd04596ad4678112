/*
 * Emits a row for one provider. A weighted inner node stacks a title line, holding
 * info.providerName and an auto-detected badge, above SetupWidgets.ChannelStatus. A spinner box
 * follows only while detecting is true. Five nodes are opened with the same composer sequence and
 * one shared constructor, and each is closed by composer.p(true), innermost first. The spinner
 * sits in a group opened by composer.Y and closed by composer.p(false). A failed flags check skips
 * everything through composer.S().
 */
package app.playlist.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.TextKt

import com.evvatra.brariren.tv.R

class ChannelScanContent(
	val detecting: Boolean,
	val device: sc.b_2,
	val channel: mb.j_2,
	val highlighted: Boolean,
	val info: ProviderEpgSource,
) : ag.o_2<Any?, Any?, Any?, Any?> {
	override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
		o1 as a0.u_2
		val composer = o2 as w0.o_2
		val flags = o3 as Int
		val notSkippable = (flags and 0x11) != 16
		val forceBit = flags and 1
		// Uses the same mask as the other contents: flags 16 goes to composer.S(), while flags 0
		// or 17 runs the body.
		if (composer.P(forceBit, notSkippable)) {
			val centerVertically = i1.c_2.u
			val base = i1.o_2.a
			val rowModifier = androidx.compose.foundation.layout.a_2.n(
				androidx.compose.foundation.layout.d_2.e(base, 1.0f), 12f, 10f,
			)
			val rowPolicy = a0.z0_2.a(a0.j_2.a, centerVertically, composer, 48)
			val rowKey = composer.P
			val rowLocals = composer.m()
			val rowMaterialized = i1.a_2.c(rowModifier, composer)
			val constructor = h2.e_2.b
			composer.c0()
			if (composer.O) {
				composer.l(constructor)
			} else {
				composer.m0()
			}
			val setMeasurePolicy = h2.e_2.e
			w0.b_2.E(setMeasurePolicy, rowPolicy, composer)
			val setLocals = h2.e_2.d
			w0.b_2.E(setLocals, rowLocals, composer)
			val setKeyHash = h2.e_2.f
			if (composer.O || composer.M() != rowKey) {
				l0.f_2.z(rowKey, composer, rowKey, setKeyHash)
			}
			val setModifier = h2.e_2.c
			w0.b_2.E(setModifier, rowMaterialized, composer)
			// Weight must be positive.
			if (!(1.0f > 0.0)) {
				b0.a_2.a("invalid weight; must be greater than zero")
			}
			val weightElement = LayoutWeightElement(1.0f, true)
			val columnPolicy = a0.x.a(a0.j_2.c, i1.c_2.w, composer, 0)
			val columnKey = composer.P
			val columnLocals = composer.m()
			val columnMaterialized = i1.a_2.c(weightElement, composer)
			composer.c0()
			if (composer.O) {
				composer.l(constructor)
			} else {
				composer.m0()
			}
			w0.b_2.E(setMeasurePolicy, columnPolicy, composer)
			w0.b_2.E(setLocals, columnLocals, composer)
			if (composer.O || composer.M() != columnKey) {
				l0.f_2.z(columnKey, composer, columnKey, setKeyHash)
			}
			w0.b_2.E(setModifier, columnMaterialized, composer)
			// The title line's policy takes a0.j_2.h(8f) where the outer row used a0.j_2.a, and
			// its modifier is plain base.
			val titleRowPolicy = a0.z0_2.a(a0.j_2.h(8f), centerVertically, composer, 54)
			val titleRowKey = composer.P
			val titleRowLocals = composer.m()
			val titleRowMaterialized = i1.a_2.c(base, composer)
			composer.c0()
			if (composer.O) {
				composer.l(constructor)
			} else {
				composer.m0()
			}
			w0.b_2.E(setMeasurePolicy, titleRowPolicy, composer)
			w0.b_2.E(setLocals, titleRowLocals, composer)
			if (composer.O || composer.M() != titleRowKey) {
				l0.f_2.z(titleRowKey, composer, titleRowKey, setKeyHash)
			}
			w0.b_2.E(setModifier, titleRowMaterialized, composer)
			val providerName = info.providerName
			val white = p1.q_2.d
			val nameSize = l_2Sp14()
			val semiBold = w2.t_2.s
			TextKt.Text__4IGK_g(
				providerName, null, white, nameSize, null, semiBold, null, 0L, null, null, 0L, 2, false, 1, 0, null,
				null, composer, 200064, 3120, 120786,
			)
			val labelColor = SetupWidgets.accentColor
			val badgeBackground = androidx.compose.foundation.a_2.b(base, p1.q_2.c(labelColor, 0.2f), h0.g_2.a(4f))
			// strokeWidth is shared: it goes to the badge modifier alongside 6f and is the
			// spinner's third argument, so changing it moves both.
			val strokeWidth = 2f
			val badgeModifier = androidx.compose.foundation.layout.a_2.n(badgeBackground, 6f, strokeWidth)
			val badgePolicy = a0.q_2.d(i1.c_2.c, false)
			val badgeKey = composer.P
			val badgeLocals = composer.m()
			val badgeMaterialized = i1.a_2.c(badgeModifier, composer)
			composer.c0()
			if (composer.O) {
				composer.l(constructor)
			} else {
				composer.m0()
			}
			w0.b_2.E(setMeasurePolicy, badgePolicy, composer)
			w0.b_2.E(setLocals, badgeLocals, composer)
			if (composer.O || composer.M() != badgeKey) {
				l0.f_2.z(badgeKey, composer, badgeKey, setKeyHash)
			}
			w0.b_2.E(setModifier, badgeMaterialized, composer)
			TextKt.Text__4IGK_g(
				q8.e_2.F(composer, R.string.ui_epg_auto_detected), null, labelColor, di.l_2.B(12), null, semiBold,
				null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026,
			)
			// Closes the badge, then the title line, leaving the weighted inner node open for the
			// status below.
			composer.p(true)
			composer.p(true)
			val channelInfo = device
			val show = channel
			val isUnlocked = detecting
			// detecting, renamed isUnlocked, feeds both ChannelStatus and the spinner check below,
			// so one flag drives both.
			SetupWidgets.ChannelStatus(channelInfo, show, isUnlocked, highlighted, composer, 0)
			composer.p(true)
			// Each branch passes its own key to composer.Y, and the single composer.p(false) after
			// the branch closes whichever group was opened; the final p(true) closes the outer
			// row.
			if (isUnlocked) {
				composer.Y(1878612574)
				val center = i1.c_2.o
				val spinnerBoxModifier = androidx.compose.foundation.layout.d_2.o(base, 36f, 32f)
				val spinnerBoxPolicy = a0.q_2.d(center, false)
				val spinnerBoxKey = composer.P
				val spinnerBoxLocals = composer.m()
				val spinnerBoxMaterialized = i1.a_2.c(spinnerBoxModifier, composer)
				composer.c0()
				if (composer.O) {
					composer.l(constructor)
				} else {
					composer.m0()
				}
				w0.b_2.E(setMeasurePolicy, spinnerBoxPolicy, composer)
				w0.b_2.E(setLocals, spinnerBoxLocals, composer)
				if (composer.O || composer.M() != spinnerBoxKey) {
					l0.f_2.z(spinnerBoxKey, composer, spinnerBoxKey, setKeyHash)
				}
				w0.b_2.E(setModifier, spinnerBoxMaterialized, composer)
				val spinnerModifier = androidx.compose.foundation.layout.d_2.n(base, 16f)
				// The spinner gets a modifier built from 16f inside a box built from 36f and 32f,
				// and it takes labelColor to match the badge text.
				t0.i1_2.a(spinnerModifier, labelColor, strokeWidth, 0L, 0, 0.0f, composer, 438, 56)
				composer.p(true)
			} else {
				composer.Y(1851026108)
			}
			composer.p(false)
			composer.p(true)
		} else {
			composer.S()
		}
		return mf.d0_2.a
	}

	/**
	 * Returns di.l_2.B(14), the same call the badge text makes with 12, and sets the provider name
	 * size.
	 */
	private fun l_2Sp14(): Long = di.l_2.B(14)
}
