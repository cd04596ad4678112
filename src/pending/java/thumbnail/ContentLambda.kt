/*
 * Serves as a body that takes a scope, a composer and a changed mask but uses only the composer.
 * Mode picks the path: 0 calls content directly, and any other value first builds the padded node
 * described below and runs content within it.
 */
package thumbnail

internal class ContentLambda(
    private val content: e1.g_2,
    private val mode: Int,
) : (s.y_2, w0.l_2, Int) -> Unit {

    override fun invoke(scope: s.y_2, composer: w0.l_2, changed: Int) {
        when (mode) {
            0 -> content.invoke(composer, 0)
            else -> {
                // Emits a padded layout node and places the content inside it
                val modifier = androidx.compose.foundation.layout.d_2.n(
                    androidx.compose.foundation.layout.d_2.l(i1.r_2.a, 56f, 0f, 2),
                    0f, 8f, 0f, 32f, 5,
                )
                val measurePolicy = a0.y_2.a(a0.k_2.c, i1.d_2.w, composer, 0)
                // The cast assumes the composer is a w0.o_2; any other type throws
                // ClassCastException.
                val composerImpl = composer as w0.o_2
                // keyHash and localMap are read before c0 runs, and the later check compares
                // keyHash with M() to decide whether the call using h2.f_2.h happens.
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = m6.q_2.T(modifier, composer)
                val constructor = h2.f_2.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.m0()
                }
                w0.v_2.D(h2.f_2.f, measurePolicy, composer)
                w0.v_2.D(h2.f_2.e, localMap, composer)
                val setKeyHash = h2.f_2.h
                if (composerImpl.O || composerImpl.M() != keyHash) {
                    android.support.v4.media.d_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                w0.v_2.D(h2.f_2.c, materialized, composer)
                content.invoke(composer, 0)
                composerImpl.p(true)
            }
        }
    }
}
