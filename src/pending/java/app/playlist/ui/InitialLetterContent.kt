/*
 * Emits a box built from 72f and clipped with h0.g_2.a, filled with color, holding one text: the
 * first character of initial.value in upper case at size 28. kind selects a branch, but both
 * branches run the same steps, so every kind gives this output. initial is read inside the body
 * rather than at construction.
 */
package app.playlist.ui

import androidx.tv.material3.TextKt

class InitialLetterContent(
	val kind: Int,
	val color: Long,
	val initial: w0.y0_2<String>,
) : ag.n_2<Any?, Any?, Any?> {
	override fun invoke(o1: Any?, o2: Any?): Any? {
		when (kind) {
			0 -> {
				val composer = o1 as w0.o_2
				val flags = o2 as Int
				// This two-argument form masks with 3 and compares with 2: flags 2 goes to
				// composer.S(), while 0, 1 or 3 runs the body.
				val notSkippable = (flags and 3) != 2
				val forceBit = flags and 1
				if (composer.P(forceBit, notSkippable)) {
					val clipped = j6.a_2.g(androidx.compose.foundation.layout.d_2.n(i1.o_2.a, 72f), h0.g_2.a)
					val rectangleShape = p1.n0.a
					val boxModifier = androidx.compose.foundation.a_2.b(clipped, color, rectangleShape)
					val boxPolicy = a0.q_2.d(i1.c_2.o, false)
					val boxKey = composer.P
					val boxLocals = composer.m()
					val boxMaterialized = i1.a_2.c(boxModifier, composer)
					val constructor = h2.e_2.b
					composer.c0()
					if (composer.O) {
						composer.l(constructor)
					} else {
						composer.m0()
					}
					w0.b_2.E(h2.e_2.e, boxPolicy, composer)
					w0.b_2.E(h2.e_2.d, boxLocals, composer)
					val setKeyHash = h2.e_2.f
					if (composer.O || composer.M() != boxKey) {
						l0.f_2.z(boxKey, composer, boxKey, setKeyHash)
					}
					w0.b_2.E(h2.e_2.c, boxMaterialized, composer)
					// "abc" yields "A"; an empty value has no first character, so the elvis falls
					// back to an empty string and the text is still emitted.
					val letter = initial
						.value
						.firstOrNull()
						?.uppercaseChar()
						?.toString() ?: ""
					TextKt.Text__4IGK_g(
						letter, null, p1.q_2.d, di.l_2.B(28), null, w2.t_2.u, null, 0L, null, null, 0L,
						0, false, 0, 0, null, null, composer, 200064, 0, 131026,
					)
					composer.p(true)
				} else {
					composer.S()
				}
				return mf.d0_2.a
			}

			else -> {
				// Any kind other than 0 lands here and repeats the kind-0 steps line for line, so
				// an edit to one branch is not picked up by the other.
				val composer = o1 as w0.o_2
				val flags = o2 as Int
				val notSkippable = (flags and 3) != 2
				val forceBit = flags and 1
				if (composer.P(forceBit, notSkippable)) {
					val clipped = j6.a_2.g(androidx.compose.foundation.layout.d_2.n(i1.o_2.a, 72f), h0.g_2.a)
					val rectangleShape = p1.n0.a
					val boxModifier = androidx.compose.foundation.a_2.b(clipped, color, rectangleShape)
					val boxPolicy = a0.q_2.d(i1.c_2.o, false)
					val boxKey = composer.P
					val boxLocals = composer.m()
					val boxMaterialized = i1.a_2.c(boxModifier, composer)
					val constructor = h2.e_2.b
					composer.c0()
					if (composer.O) {
						composer.l(constructor)
					} else {
						composer.m0()
					}
					w0.b_2.E(h2.e_2.e, boxPolicy, composer)
					w0.b_2.E(h2.e_2.d, boxLocals, composer)
					val setKeyHash = h2.e_2.f
					if (composer.O || composer.M() != boxKey) {
						l0.f_2.z(boxKey, composer, boxKey, setKeyHash)
					}
					w0.b_2.E(h2.e_2.c, boxMaterialized, composer)
					val letter = initial
						.value
						.firstOrNull()
						?.uppercaseChar()
						?.toString() ?: ""
					TextKt.Text__4IGK_g(
						letter, null, p1.q_2.d, di.l_2.B(28), null, w2.t_2.u, null, 0L, null, null, 0L,
						0, false, 0, 0, null, null, composer, 200064, 0, 131026,
					)
					composer.p(true)
				} else {
					composer.S()
				}
				return mf.d0_2.a
			}
		}
	}
}
