/*
 * Bundles seven three-argument lambdas in one class, chosen by c, with f as the captured value
 * that each case casts to what it needs. Cases 0, 2 and 4 run inside a composer: they open a
 * group, reuse stored slots unless a slot equals the w0.k.a marker or an input changed, and close
 * the group with p(false). Cases 1 and 5 measure a child and report its size and placement. Case 3
 * applies a start/end selection to a text state and returns whether it was accepted, and the last
 * case forwards a position. Case 2 builds a layout modifier whose measure step is a case-1 w_2
 * over its size cache.
 */
package f2

import app.ui.flow.p1_2
import app.ui.flow.z1_2
import app.slots.k2_2
import app.slots.w1_2

/**
 * Any c outside 0 to 5 takes the last branch, which casts f to i0.e1_2.
 */
class w_2(@JvmField val f: Any?, @JvmField val c: Int) : kotlin.jvm.internal.m_2(3), ag.o_2 {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val emptySlot = w0.k.a
        val noAlignmentLines = nf.v_2.c
        val unit = mf.d0_2.a
        var result = true
        val captured = this.f
        when (c) {
            0 -> {
                val composer = (first as w1_2).a
                val parentComposer = second as w0.l_2
                (third as Number).toInt()
                val compositeKeyHash = (parentComposer as w0.o_2).P
                val modifier = i1.a_2.c(captured as i1.r_2, parentComposer)
                val composerImpl = composer as w0.o_2
                // This opens a group that p(false) closes below, and every path through the case
                // must keep that pair.
                composerImpl.Z(509942095)
                w0.b_2.E(h2.e_2.c, modifier, composerImpl)
                val setCompositeKeyHash = h2.e_2.f
                // The key hash is written when flag O is set or when the value from M() differs
                // from the parent's P; otherwise the stored hash is kept.
                if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                    l0.f_2.z(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                composerImpl.p(false)
                return unit
            }

            1 -> {
                val scope = first as n0
                val measurable = second as k0_2
                val constraints = (third as e3.a_2).a
                val minSize = (captured as z1_2).f
                // Width is packed in the upper 32 bits, height in the lower 32 bits.
                val placeable = measurable.U(
                    e3.a_2.a(
                        constraints,
                        g9.f_2.r((minSize shr 32).toInt(), e3.a_2.j(constraints), e3.a_2.h(constraints)),
                        0,
                        g9.f_2.r((0xffffffffL and minSize).toInt(), e3.a_2.i(constraints), e3.a_2.g(constraints)),
                        0,
                        10
                    )
                )
                return scope.q(placeable.c, placeable.f, noAlignmentLines, a0.k(placeable, 7))
            }

            2 -> {
                first as i1.r_2
                val composer = second as w0.l_2
                (third as Number).toInt()
                val composerImpl = composer as w0.o_2
                composerImpl.Y(1582736677)
                val density = composerImpl.k(i2.h1_2.h) as e3.c_2
                val fontFamilyResolver = composerImpl.k(i2.h1_2.k) as w2.i_2
                val layoutDirection = composerImpl.k(i2.h1_2.n) as e3.n_2
                val textStyle = captured as s2.n0
                val styleChanged = composerImpl.g(textStyle) or composerImpl.g(layoutDirection)
                var resolvedSlot = composerImpl.M()
                // Slot one holds the style from r0.k.r. It is rebuilt only when textStyle or
                // layoutDirection changed, or while the slot still holds the empty marker.
                if (styleChanged || resolvedSlot === emptySlot) {
                    resolvedSlot = r0.k.r(textStyle, layoutDirection)
                    composerImpl.j0(resolvedSlot)
                }
                val resolvedStyle = resolvedSlot as s2.n0
                val resolverChanged = composerImpl.g(fontFamilyResolver) or composerImpl.g(resolvedStyle)
                var typefaceSlot = composerImpl.M()
                // Slot two holds the typeface, resolved again when the resolver or the resolved
                // style changed. A missing weight falls back to w2.t_2.r, a missing style to 0 and
                // a missing synthesis to 65535.
                if (resolverChanged || typefaceSlot === emptySlot) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    val fontWeight = weight ?: w2.t_2.r
                    val style = spanStyle.d
                    val fontStyle = if (style != null) style.a else 0
                    val synthesis = spanStyle.e
                    val fontSynthesis = if (synthesis != null) synthesis.a else 65535
                    typefaceSlot = (fontFamilyResolver as w2.k).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    composerImpl.j0(typefaceSlot)
                }
                val typeface = typefaceSlot as k2_2
                var cacheSlot = composerImpl.M()
                // Slot three is created once and records textStyle rather than resolvedStyle in d.
                // When the two differ, the check below recomputes f on the same pass.
                if (cacheSlot === emptySlot) {
                    val value = typeface.value
                    val cache = z1_2()
                    cacheSlot = cache
                    cache.a = layoutDirection
                    cache.b = density
                    cache.c = fontFamilyResolver
                    cache.d = textStyle
                    cache.e = value
                    cache.f = p1_2.b(textStyle, density, fontFamilyResolver)
                    composerImpl.j0(cacheSlot)
                }
                val sizeCache = cacheSlot as z1_2
                val value = typeface.value
                // Recompute the cached size whenever one of its inputs has changed.
                if (layoutDirection !== sizeCache.a || density != sizeCache.b || fontFamilyResolver != sizeCache.c
                    || resolvedStyle != sizeCache.d || value != sizeCache.e
                ) {
                    sizeCache.a = layoutDirection
                    sizeCache.b = density
                    sizeCache.c = fontFamilyResolver
                    sizeCache.d = resolvedStyle
                    sizeCache.e = value
                    // f is derived only from resolvedStyle, density and the resolver. Fields a and
                    // e take no part in that call, but a change in either still triggers the
                    // recomputation.
                    sizeCache.f = p1_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                val cacheChanged = composerImpl.i(sizeCache)
                var measureSlot = composerImpl.M()
                // The measure block holds the cache object itself, so later field updates reach it
                // without recreating it. A new block is made only when composerImpl.i reports
                // sizeCache changed.
                if (cacheChanged || measureSlot === emptySlot) {
                    measureSlot = w_2(sizeCache, 1)
                    composerImpl.j0(measureSlot)
                }
                val measureBlock = measureSlot as ag.o_2
                val layoutModifier = androidx.compose.ui.layout.a_2.b(i1.o_2.a, measureBlock)
                // Keep the slot reads above in this order, because each M() result is cast to the
                // type stored at that position.
                composerImpl.p(false)
                return layoutModifier
            }

            3 -> {
                var start = (first as Number).toInt()
                var end = (second as Number).toInt()
                val relativeToOriginal = third as Boolean
                val state = captured as k0.g_2
                if (!relativeToOriginal) {
                    start = state.r.m(start)
                }
                if (!relativeToOriginal) {
                    end = state.r.m(end)
                }
                if (state.p) {
                    val selection = state.n.b
                    s2.m0_2.c
                    // Nothing changes when state.p is false or when the range equals the current
                    // selection, which keeps start in the upper 32 bits. With (3 shl 32) or 7L
                    // stored, a request of 3 to 7 returns false.
                    if (start != (selection shr 32).toInt() || end != (0xffffffffL and selection).toInt()) {
                        val min = Math.min(start, end)
                        val none = i0.p0.None
                        // Both ends must lie between 0 and the text length, in either order. With
                        // text of length 5, a range of 2 to 9 resets the manager and returns false
                        // without calling onValueChange.
                        if (min >= 0 && Math.max(start, end) <= state.n.a.f.length) {
                            // A non-empty range that went through state.r.m sets state.s.f(true).
                            // An original-relative or collapsed range clears the manager instead,
                            // with q(false) and o(None).
                            if (!relativeToOriginal && start != end) {
                                state.s.f(true)
                            } else {
                                val manager = state.s
                                manager.q(false)
                                manager.o(none)
                            }
                            val onValueChange = state.o.v
                            val text = state.n.a
                            val range = b9.b_2.b(start, end)
                            // The new value keeps the current text and replaces only the range,
                            // which b9.b_2.b receives as start and end in the given order.
                            onValueChange.invoke(x2.v_2(text, range, null))
                        } else {
                            val manager = state.s
                            manager.q(false)
                            manager.o(none)
                            result = false
                        }
                    } else {
                        result = false
                    }
                } else {
                    result = false
                }
                return result
            }

            4 -> {
                val modifier = first as i1.r_2
                val composer = second as w0.l_2
                (third as Number).toInt()
                val manager = captured as m0.k0_2
                val composerImpl = composer as w0.o_2
                composerImpl.Y(1980580247)
                val density = composerImpl.k(i2.h1_2.h) as e3.c_2
                var sizeSlot = composerImpl.M()
                if (sizeSlot === emptySlot) {
                    sizeSlot = w0.b_2.y(e3.m_2(0L))
                    composerImpl.j0(sizeSlot)
                }
                val magnifierSize = sizeSlot as w0.y0_2
                val managerChanged = composerImpl.i(manager)
                var centerSlot = composerImpl.M()
                if (managerChanged || centerSlot === emptySlot) {
                    // magnifierSize is stored once, starting from e3.m_2(0L), and both blocks
                    // share it. The center block is rebuilt when manager changes, and the size
                    // block when density changes.
                    centerSlot = b2.d_2(manager, magnifierSize, 14)
                    composerImpl.j0(centerSlot)
                }
                val centerBlock = centerSlot as ag.a_2
                val densityChanged = composerImpl.g(density)
                var sizeBlockSlot = composerImpl.M()
                if (densityChanged || sizeBlockSlot === emptySlot) {
                    sizeBlockSlot = m0.o0(density, magnifierSize, 1)
                    composerImpl.j0(sizeBlockSlot)
                }
                val onSizeChanged = sizeBlockSlot as ag.k
                m0.a0_2.a
                val composedModifier = i1.a_2.a(modifier, b3.a_2(centerBlock, onSizeChanged, 2))
                composerImpl.p(false)
                return composedModifier
            }

            5 -> {
                val scope = first as n0
                // Measures with the incoming constraints unchanged and reports the child's own
                // size. f is handed to l4.n0 for placement.
                val placeable = (second as k0_2).U((third as e3.a_2).a)
                val width = placeable.c
                val height = placeable.f
                val animation = captured as s.v_2
                return scope.q(width, height, noAlignmentLines, l4.n0(placeable, animation, 10))
            }

            else -> {
                first as b2.u_2
                val current = second as b2.u_2
                (third as o1.b_2).a
                val handleState = captured as i0.e1_2
                // Only c from the current value is used; the first and third arguments are cast
                // but not otherwise read.
                val position = current.c
                handleState.f.b(position)
                return unit
            }
        }
    }
}
