/*
 * Fills a tile scope with content chosen by kind. Kind 0 draws a rounded row holding an accent
 * icon, a spacer and value.value as text. Any other kind hands value.value to
 * SetupWidgets.ProviderContent. value is read inside the body, not at construction.
 */
package app.playlist.ui

import androidx.tv.material3.IconKt
import androidx.tv.material3.TextKt

class TileContent(
	val value: w0.k2_2<*>,
	val kind: Int,
) : ag.o_2<Any?, Any?, Any?, Any?> {
	override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
		when (kind) {
			0 -> {
				o1 as c0.c_2
				val composer = o2 as w0.o_2
				val flags = o3 as Int
				val notSkippable = (flags and 0x11) != 16
				val forceBit = flags and 1
				if (composer.P(forceBit, notSkippable)) {
					val centerVertically = i1.c_2.u
					val base = i1.o_2.a
					val fillModifier = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
					val containerColor = p1.n0.e(4279900718L)
					// radius feeds both the row's shape and the spacer width after the icon, so
					// changing it changes both.
					val radius = 8f
					val rowModifier = androidx.compose.foundation.layout.a_2.n(
						androidx.compose.foundation.a_2.b(fillModifier, containerColor, h0.g_2.a(radius)), 12f, 10f,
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
					w0.b_2.E(h2.e_2.e, rowPolicy, composer)
					w0.b_2.E(h2.e_2.d, rowLocals, composer)
					val setKeyHash = h2.e_2.f
					if (composer.O || composer.M() != rowKey) {
						l0.f_2.z(rowKey, composer, rowKey, setKeyHash)
					}
					w0.b_2.E(h2.e_2.c, rowMaterialized, composer)
					val icon = j6.a_2.m()
					val contentColor = SetupWidgets.accentColor
					IconKt.Icon_ww6aTOc_3(
						icon, null, androidx.compose.foundation.layout.d_2.n(base, 14f), contentColor, composer, 3504, 0,
					)
					a0.c_2.b(androidx.compose.foundation.layout.d_2.r(base, radius), composer)
					// value is typed w0.k2_2<*>, so kind 0 needs it to hold a String; anything
					// else throws ClassCastException here.
					val streamingType = value.value as String
					TextKt.Text__4IGK_g(
						streamingType, null, p1.n0.e(4288455599L), di.l_2.B(14), null, null, null, 0L, null,
						null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058,
					)
					composer.p(true)
				} else {
					composer.S()
				}
				return mf.d0_2.a
			}

			else -> {
				o1 as c0.c_2
				val composer = o2 as w0.o_2
				val flags = o3 as Int
				val notSkippable = (flags and 0x11) != 16
				val forceBit = flags and 1
				if (composer.P(forceBit, notSkippable)) {
					// Other kinds need an mb.i_2 value. No node is opened in this branch, so it
					// has no composer.p call.
					val provider = value.value as mb.i_2
					SetupWidgets.ProviderContent(provider, composer, 0)
				} else {
					composer.S()
				}
				return mf.d0_2.a
			}
		}
	}
}
