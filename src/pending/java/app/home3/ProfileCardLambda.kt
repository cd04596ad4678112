/*
 * Draws one profile entry at two scales chosen by kind, with an avatar block, the profile name
 * and, for KID profiles, a label beneath it. Both branches first pass the changed flags to o.P and
 * build nothing but o.S() when it returns false. Otherwise each nested container is built by the
 * same ordered sequence on o: read o.P, o.m() and m6.q_2.T, call o.c0(), call o.l or o.m0, then
 * three D calls and an optional d_2.x. On every path each o.c0() is later matched by one o.p(true)
 * and each o.Y(...) by one o.p(false), innermost first. Any edit to a branch must keep that
 * balance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home3

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.tv.material3.Text
import com.evvatra.brariren.data.database.model.Profile
import kotlin.jvm.internal.Intrinsics

/**
 * Composable content for a profile entry. Kind 0 lays it out as a row, any other kind as a
 * centred column. With [compact] set the name's initial is drawn on a circle filled with
 * [avatarColor], otherwise the [iconRes] image is shown.
 */
class ProfileCardLambda(
    val compact: Boolean,
    val avatarColor: Long,
    val iconRes: Int,
    val profile: Profile,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * scope is never read. composer must be a w0.o_2 and changed an Int, or the casts throw
     * ClassCastException. The method always returns Unit.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val l = composer as w0.l_2
                val flags = changed as Int
                // skipCheck is false only when, of bits 0x11, just 0x10 is set. Flags 16 gives 16
                // and 0x11 = 16, so false, while flags 17 or 0 give true. skipCheck and the low
                // bit go to o.P.
                val skipCheck = (flags and 0x11) != 16
                val o = l as w0.o_2
                if (o.P(flags and 1, skipCheck)) {
                    val modifier = i1.r_2.a
                    val fullWidth = androidx.compose.foundation.layout.e_2.e(modifier, 1.0f)
                    // The same 16f is used again for the gap between the avatar and the name
                    // column.
                    val padding = 16f
                    val rowModifier = androidx.compose.foundation.layout.d_2.j(fullWidth, padding)
                    val verticalAlignment = i1.d_2.u
                    // rowHash, rowLocals and rowMaterialized are read before o.c0(). The box, name
                    // column and badge containers repeat this order exactly, so a change to one
                    // copy has to be made in all of them.
                    val rowPolicy = a0.a1_2.a(a0.k_2.a, verticalAlignment, o, 48)
                    val rowHash = o.P
                    val rowLocals = o.m()
                    val rowMaterialized = m6.q_2.T(rowModifier, o)
                    val constructor = h2.f_2.b
                    o.c0()
                    // o.l with constructor runs only while o.O holds; otherwise o.m0() is called
                    // instead.
                    if (o.O) {
                        o.l(constructor)
                    } else {
                        o.m0()
                    }
                    val setPolicy = h2.f_2.f
                    w0.v_2.D(setPolicy, rowPolicy, o)
                    val setLocals = h2.f_2.e
                    w0.v_2.D(setLocals, rowLocals, o)
                    val setHash = h2.f_2.h
                    // d_2.x runs only when o.O holds or o.M() differs from the hash, so an
                    // unchanged hash skips the call.
                    if (o.O || !Intrinsics.areEqual(o.M(), rowHash)) {
                        android.support.v4.media.d_2.x(rowHash, o, rowHash, setHash)
                    }
                    val setModifier = h2.f_2.c
                    w0.v_2.D(setModifier, rowMaterialized, o)
                    // compact chooses a circle filled with avatarColor and showing a letter;
                    // otherwise the iconRes image is drawn. Both are built on e_2.n with 60f and
                    // h0.g_2.a, so they occupy the same block, and each branch passes its own
                    // constant to o.Y.
                    if (compact) {
                        o.Y(431321637)
                        val clipped = j5.q0.t(androidx.compose.foundation.layout.e_2.n(modifier, 60f), h0.g_2.a)
                        val shape = p1.o0.a
                        val circle = androidx.compose.foundation.a_2.b(clipped, avatarColor, shape)
                        val boxPolicy = a0.r_2.d(i1.d_2.o, false)
                        val boxHash = o.P
                        val boxLocals = o.m()
                        val boxMaterialized = m6.q_2.T(circle, o)
                        o.c0()
                        if (o.O) {
                            o.l(constructor)
                        } else {
                            o.m0()
                        }
                        w0.v_2.D(setPolicy, boxPolicy, o)
                        w0.v_2.D(setLocals, boxLocals, o)
                        if (o.O || !Intrinsics.areEqual(o.M(), boxHash)) {
                            android.support.v4.media.d_2.x(boxHash, o, boxHash, setHash)
                        }
                        w0.v_2.D(setModifier, boxMaterialized, o)
                        // A null result from te.s_2.L0 leaves the text empty. Any character is
                        // upper-cased one char at a time, so 'é' becomes 'É', while 'ß', which has
                        // no single-char capital, stays as it is.
                        val initial = te.s_2.L0(profile.name)?.let { Character.toUpperCase(it).toString() } ?: ""
                        Text(
                            initial, null, p1.r_2.d, je.a_2.E(24), null, w2.l_2.p, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, o, 200064, 0, 131026
                        )
                        // p(true) matches the box's o.c0() and p(false) matches the o.Y above. The
                        // image branch opens no box, so it needs only p(false).
                        o.p(true)
                        o.p(false)
                    } else {
                        o.Y(431896222)
                        // profile.name is passed next to the image painter, so the image path
                        // still carries the name even though no letter is drawn.
                        t2.r_2.a(
                            a9.g_2.K(o, iconRes), profile.name,
                            j5.q0.t(androidx.compose.foundation.layout.e_2.n(modifier, 60f), h0.g_2.a), null, null,
                            0.0f, o, 0, 120
                        )
                        o.p(false)
                    }
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.r(modifier, padding), o)
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) is the name column's only modifier, so the
                    // column takes whatever width the row has left after the avatar and the 16f
                    // gap.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val columnPolicy = a0.y_2.a(a0.k_2.c, i1.d_2.w, o, 0)
                    val columnHash = o.P
                    val columnLocals = o.m()
                    val columnMaterialized = m6.q_2.T(weightElement, o)
                    o.c0()
                    if (o.O) {
                        o.l(constructor)
                    } else {
                        o.m0()
                    }
                    w0.v_2.D(setPolicy, columnPolicy, o)
                    w0.v_2.D(setLocals, columnLocals, o)
                    if (o.O || !Intrinsics.areEqual(o.M(), columnHash)) {
                        android.support.v4.media.d_2.x(columnHash, o, columnHash, setHash)
                    }
                    w0.v_2.D(setModifier, columnMaterialized, o)
                    Text(
                        profile.name, null, p1.r_2.d, je.a_2.E(18), null, w2.l_2.p, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, o, 200064, 0, 131026
                    )
                    // The label appears only when the type's name is exactly "KID". Any other type
                    // takes the empty o.Y branch, so both paths end with the same single
                    // o.p(false).
                    if (Intrinsics.areEqual(profile.type.name, "KID")) {
                        o.Y(605926282)
                        m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, 4f), o)
                        Text(
                            "Kids Profile", null, p1.o0.e(4290289055L), je.a_2.E(14), null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, o, 3462, 0, 131058
                        )
                    } else {
                        o.Y(597557429)
                    }
                    // p(false) ends the KID choice. The two p(true) calls then match the name
                    // column's o.c0() and the outer row's o.c0(), in that order.
                    o.p(false)
                    o.p(true)
                    o.p(true)
                } else {
                    // When o.P returns false, o.S() is the only call and no container is begun, so
                    // no o.p calls follow.
                    o.S()
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 lands here, including negative values.
                val l = composer as w0.l_2
                val flags = changed as Int
                val skipCheck = (flags and 0x11) != 16
                val o = l as w0.o_2
                if (o.P(flags and 1, skipCheck)) {
                    val columnModifier = androidx.compose.foundation.layout.d_2.j(
                        androidx.compose.foundation.layout.e_2.c,
                        20f
                    )
                    val horizontalAlignment = i1.d_2.x
                    val columnPolicy = a0.y_2.a(a0.k_2.d, horizontalAlignment, o, 54)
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
                    val shape = p1.o0.a
                    val modifier = i1.r_2.a
                    // This branch makes the same choice as the row branch but at double scale:
                    // 120f for the block and 48 for the letter, against 60f and 24.
                    if (compact) {
                        o.Y(2048247684)
                        val circle = androidx.compose.foundation.a_2.b(
                            j5.q0.t(androidx.compose.foundation.layout.e_2.n(modifier, 120f), h0.g_2.a),
                            avatarColor,
                            shape
                        )
                        val boxPolicy = a0.r_2.d(i1.d_2.o, false)
                        val boxHash = o.P
                        val boxLocals = o.m()
                        val boxMaterialized = m6.q_2.T(circle, o)
                        o.c0()
                        if (o.O) {
                            o.l(constructor)
                        } else {
                            o.m0()
                        }
                        w0.v_2.D(setPolicy, boxPolicy, o)
                        w0.v_2.D(setLocals, boxLocals, o)
                        if (o.O || !Intrinsics.areEqual(o.M(), boxHash)) {
                            android.support.v4.media.d_2.x(boxHash, o, boxHash, setHash)
                        }
                        w0.v_2.D(setModifier, boxMaterialized, o)
                        // The letter is upper-cased exactly as in the row branch; null leaves it
                        // empty.
                        val initial = te.s_2.L0(profile.name)?.let { Character.toUpperCase(it).toString() } ?: ""
                        Text(
                            initial, null, p1.r_2.d, je.a_2.E(48), null, w2.l_2.p, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, o, 200064, 0, 131026
                        )
                        o.p(true)
                        // p(true) matches the box's o.c0() and p(false) matches o.Y(2048247684).
                        o.p(false)
                    } else {
                        o.Y(2048823261)
                        t2.r_2.a(
                            a9.g_2.K(o, iconRes), profile.name,
                            j5.q0.t(androidx.compose.foundation.layout.e_2.n(modifier, 120f), h0.g_2.a), null, null,
                            0.0f, o, 0, 120
                        )
                        o.p(false)
                    }
                    // The name sits between a 16f call above it and a 4f call below it. The 4f
                    // call runs for every profile type, not only KID.
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, 16f), o)
                    val name = profile.name
                    val textColor = p1.r_2.d
                    val textSize = je.a_2.E(18)
                    val fontWeight = w2.l_2.p
                    // Unlike the row branch's name Text, this call passes d3.k_2(3) and 2 in the
                    // slots the row branch leaves as null and 0.
                    Text(
                        name, null, textColor, textSize, null, fontWeight, null, 0L, null, d3.k_2(3), 0L, 0, false, 2,
                        0, null, null, o, 200064, 3072, 122322
                    )
                    val gap = 4f
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, gap), o)
                    // For a KID type, a box wraps the "KIDS" text. It is filled with a fixed
                    // colour on shape, clipped with h0.g_2.a(gap) and given 12f and the 4f gap.
                    // Other types take an empty o.Y branch.
                    if (Intrinsics.areEqual(profile.type.name, "KID")) {
                        o.Y(2049636267)
                        val badge = androidx.compose.foundation.layout.d_2.k(
                            androidx.compose.foundation.a_2.b(
                                j5.q0.t(modifier, h0.g_2.a(gap)),
                                p1.o0.e(4283076834L),
                                shape
                            ),
                            12f,
                            gap
                        )
                        val badgePolicy = a0.r_2.d(i1.d_2.c, false)
                        val badgeHash = o.P
                        val badgeLocals = o.m()
                        val badgeMaterialized = m6.q_2.T(badge, o)
                        o.c0()
                        if (o.O) {
                            o.l(constructor)
                        } else {
                            o.m0()
                        }
                        w0.v_2.D(setPolicy, badgePolicy, o)
                        w0.v_2.D(setLocals, badgeLocals, o)
                        if (o.O || !Intrinsics.areEqual(o.M(), badgeHash)) {
                            android.support.v4.media.d_2.x(badgeHash, o, badgeHash, setHash)
                        }
                        w0.v_2.D(setModifier, badgeMaterialized, o)
                        Text(
                            "KIDS", null, textColor, je.a_2.E(12), null, fontWeight, null, 0L, null, d3.k_2(3),
                            0L, 0, false, 0, 0, null, null, o, 200070, 0, 130514
                        )
                        // p(true) matches the badge box's o.c0(), which only the KID branch
                        // begins.
                        o.p(true)
                    } else {
                        o.Y(2042695243)
                    }
                    // p(false) ends the KID choice, and the final p(true) matches the outer
                    // column's o.c0().
                    o.p(false)
                    o.p(true)
                } else {
                    o.S()
                }
                return Unit
            }
        }
    }
}
