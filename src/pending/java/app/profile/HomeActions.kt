/*
 * Backs many one-argument callbacks with one class, the branch chosen by the variant fixed at
 * construction. Most variants mutate the object passed in and return Unit: j5.h0_2 options get
 * flags and sometimes a route, and j5.i_2 argument builders get a type from n0 plus, for some, a
 * default. Variant 22 renders a type projection as text, 23 to 25 forward to ApiModule, 26 returns
 * n1.r_2.c, and 27 and 28 divide an Int by 4. Any other value installs a HomeActions(26) into the
 * properties it receives.
 */
package app.profile

import app.compose.screens.Strings
import com.evvatra.brariren.data.api.ApiModule
import j5.n0
import s.p0

class HomeActions(@JvmField val variant: Int) : (Any?) -> Any? {

    /**
     * The reference argument is not stored; this constructor always yields variant 22, the
     * projection renderer.
     */
    constructor(reference: kotlin.jvm.internal.m0_2) : this(22)

    override fun invoke(p1: Any?): Any? {
        // These are read on every call whatever the variant, though only the argument-builder
        // branches use them.
        val longType = n0.d
        val requiredType = n0.b
        val stringType = n0.j_2
        val result = Unit
        when (variant) {
            0 -> {
                val options = p1 as j5.h0_2
                // Variants 0, 17, 19 and 20 do the same thing: set b to true and return Unit.
                options.b = true
                return result
            }
            1 -> {
                return s.n0.a
            }
            2 -> {
                return p0.a
            }
            3 -> {
                return s.n0.a
            }
            4 -> {
                return p0.a
            }
            5 -> {
                val options = p1 as j5.h0_2
                // Variants 5 and 18 are identical; variant 21 differs only in its route and in
                // setting e to true.
                options.b(Strings.Foryou.route)
                options.a(-1)
                options.e = false
                options.f = false
                options.b = true
                return result
            }
            6 -> {
                val argument = p1 as j5.i_2
                val builder = argument.a
                builder.c = stringType
                // The default is the string "false", which matches the stringType assigned just
                // above.
                builder.d = "false"
                builder.b = true
                builder.a = false
                return result
            }
            7 -> {
                val argument = p1 as j5.i_2
                val builder = argument.a
                builder.c = stringType
                builder.a = true
                return result
            }
            8 -> {
                val argument = p1 as j5.i_2
                argument.a.c = stringType
                return result
            }
            9 -> {
                val argument = p1 as j5.i_2
                argument.a.c = requiredType
                return result
            }
            10 -> {
                val argument = p1 as j5.i_2
                val builder = argument.a
                builder.c = longType
                // Variants 10 and 11 are identical: a longType argument with default 0L.
                builder.d = 0L
                builder.b = true
                return result
            }
            11 -> {
                val argument = p1 as j5.i_2
                val builder = argument.a
                builder.c = longType
                builder.d = 0L
                builder.b = true
                return result
            }
            12 -> {
                val argument = p1 as j5.i_2
                argument.a.c = requiredType
                return result
            }
            13 -> {
                val argument = p1 as j5.i_2
                argument.a.c = stringType
                return result
            }
            14 -> {
                val argument = p1 as j5.i_2
                argument.a.c = stringType
                return result
            }
            15 -> {
                val argument = p1 as j5.i_2
                val builder = argument.a
                builder.c = stringType
                builder.a = true
                return result
            }
            16 -> {
                p1 as Boolean
                val defaults = ScreenDefaults.current
                return result
            }
            17 -> {
                val options = p1 as j5.h0_2
                options.b = true
                return result
            }
            18 -> {
                val options = p1 as j5.h0_2
                options.b(Strings.Foryou.route)
                options.a(-1)
                options.e = false
                options.f = false
                options.b = true
                return result
            }
            19 -> {
                val options = p1 as j5.h0_2
                options.b = true
                return result
            }
            20 -> {
                val options = p1 as j5.h0_2
                options.b = true
                return result
            }
            21 -> {
                val options = p1 as j5.h0_2
                options.b(Strings.ProfileSelector.route)
                options.a(-1)
                options.e = true
                options.f = false
                options.b = true
                return result
            }
            22 -> {
                // Renders a type projection: "*" for a star projection, otherwise the type with its variance prefix.
                val projection = p1 as oe.c0_2
                // A null variance means a star projection. For example, ordinal 2 with a type that
                // renders as String gives "out String", ordinal 1 adds "in ", and ordinal 0 keeps
                // the bare type.
                val variance = projection.a
                var text: String?
                if (variance == null) {
                    text = "*"
                } else {
                    val type = projection.b
                    val reference = type as? kotlin.jvm.internal.m0_2
                    text = if (reference != null) reference.a(true) else type.toString()
                    when (variance.ordinal) {
                        0 -> {}
                        1 -> text = "in $text"
                        2 -> text = "out $text"
                        else -> {
                            // Any ordinal beyond 2 calls a_2.a(), and the branch then returns null
                            // instead of text.
                            io.netty.util.a_2.a()
                            text = null
                        }
                    }
                }
                return text
            }
            23 -> return ApiModule.configureBuilder(p1 as yf.i_2)
            24 -> return ApiModule.applyDefaults(p1 as yf.i_2)
            25 -> return ApiModule.applyOptions(p1 as yf.i_2)
            26 -> {
                return n1.r_2.c
            }
            // Integer division truncates toward zero, so 10 gives 2 and -5 gives -1. A non-Int
            // argument throws ClassCastException.
            27 -> return (p1 as Int) / 4
            28 -> return (p1 as Int) / 4
            else -> {
                // Reached for any variant outside 0 to 28. The HomeActions(26) wrapped here
                // ignores its argument and always returns n1.r_2.c.
                val properties = p1 as n1.l_2
                val handler = HomeActions(26)
                properties.b(a0.m0_2(1, handler))
                return result
            }
        }
    }
}
