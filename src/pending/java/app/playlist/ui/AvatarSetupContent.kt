/*
 * Emits the avatar setup row when invoked with a scope, a composer and a flags word. An outer node
 * laid out by rowPolicy holds the avatar for title.value, a spacer, a weighted inner node with the
 * title and hint texts, and a trailing icon. Each node is opened by the same sequence of composer
 * calls against one shared constructor. Each is closed by a composer.p(true), innermost first.
 * When the flags check fails, the whole body is skipped through composer.S().
 */
package app.playlist.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt

import com.evvatra.brariren.tv.R

/**
 * Row content showing the current avatar, the avatar title with its hint,
 * and a trailing icon.
 */
class AvatarSetupContent(
	val title: w0.k2_2<String>,
	val scheme: w0.x0_2,
	val avatarColor: Long,
	val initialState: w0.y0_2<String>,
) : ag.o_2<Any?, Any?, Any?, Any?> {
	override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
		o1 as a0.u_2
		val composer = o2 as w0.o_2
		val flags = o3 as Int
		// Bits 0x11 are masked and compared with 16: flags 16 gives 16, so notSkippable is false,
		// while 0 or 17 gives true.
		val notSkippable = (flags and 0x11) != 16
		val forceBit = flags and 1
		if (composer.P(forceBit, notSkippable)) {
			val base = i1.o_2.a
			val fillModifier = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
			val gap = 16f
			val rowModifier = androidx.compose.foundation.layout.a_2.m(fillModifier, gap)
			val centerVertically = i1.c_2.u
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
			// The key hash is written when composer.O is set or when composer.M() no longer equals
			// rowKey, which was read before the node was opened; otherwise this step is skipped.
			if (composer.O || composer.M() != rowKey) {
				l0.f_2.z(rowKey, composer, rowKey, setKeyHash)
			}
			val setModifier = h2.e_2.c
			w0.b_2.E(setModifier, rowMaterialized, composer)
			// scheme is cast to w0.d1_2, so any other w0.x0_2 throws ClassCastException here. The
			// letter content is built with kind 0 and receives the same initialState the caller
			// passed in.
			AvatarViews.Avatar(
				title.value,
				androidx.compose.foundation.layout.d_2.n(base, 72f),
				"Current Avatar",
				(scheme as w0.d1_2).h(),
				e1.i_2.d(-1940010099, InitialLetterContent(0, avatarColor, initialState), composer),
				composer,
				25008,
			)
			a0.c_2.b(androidx.compose.foundation.layout.d_2.r(base, gap), composer)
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
			TextKt.Text__4IGK_g(
				q8.e_2.F(composer, R.string.ui_profile_avatar_title), null, p1.q_2.d, di.l_2.B(18), null,
				w2.t_2.u, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026,
			)
			val hint = q8.e_2.F(composer, R.string.feat_onboarding_tap_change_avatar)
			val hintColor = fe.c_2.g
			TextKt.Text__4IGK_g(
				hint, null, hintColor, di.l_2.B(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				null, composer, 3456, 0, 131058,
			)
			// Closes the weighted inner node; the p(true) after the icon closes the outer node
			// that was opened first.
			composer.p(true)
			IconKt.Icon_ww6aTOc_3(
				r0.c_2.n(), null, androidx.compose.foundation.layout.d_2.n(base, 24f), hintColor, composer, 3504, 0,
			)
			composer.p(true)
		} else {
			composer.S()
		}
		return mf.d0_2.a
	}
}
