/*
 * Composes the online subtitle search panel as a two-argument lambda that takes the composer and
 * the changed flags, with switchIndex choosing which level it draws. Index 0 emits an outer box
 * that holds a card, and the card's content is a new SubtitleSearchScreen with index 1 carrying
 * the same onRetry, searchRepository, context and searchState. Index 1 emits a column with a
 * title, then a section chosen from the current SubtitleSearchState in searchState.value, then a
 * credit line. Retry callbacks go to onRetry, while the result list is built from searchRepository
 * and context.
 */
package app.player.ui

import android.content.Context
import app.playback3.AddedResult
import app.playback3.SearchIdle
import app.playback3.SearchResults
import app.playback3.SearchStateEmpty
import app.playback3.SearchStateError
import app.playback3.SearchStateFailed
import app.playback3.SearchStateIdle
import app.playback3.SearchStateQuota
import app.playback3.SubtitleSearchState
import app.playback3.SubtitleViewModel
import app.theme.AppColors
import app.ui.channels.ResourceCloseCoroutine
import app.ui.lists.SearchResultsSlot
import app.ui.scope.RememberFactory
import com.evvatra.brariren.tv.R
import t0.d2_2
import t0.t1_2
import app.slots.y0_2

class SubtitleSearchScreen(
    val onRetry: () -> Unit,
    val searchRepository: SubtitleViewModel,
    val context: Context,
    val searchState: y0_2,
    val switchIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * o1 is cast to the composer and o2 to the changed flags; both casts fail with
     * ClassCastException on any other type.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        return when (switchIndex) {
            // Outer panel: a box aligned above the bottom edge holding the rounded card.
            0 -> {
                val composer = o1 as w0.o_2
                val changed = o2 as Int
                // The second argument is false only when the low two bits equal 2, so changed=2
                // yields (0, false) and changed=3 yields (1, true); when P returns false, only
                // composer.S() runs and nothing is emitted.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val modifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.d_2.c,
                        0.0f, 0.0f, 0.0f, 80, 7
                    )
                    val measurePolicy = a0.q_2.d(i1.c_2.r, false)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = i1.a_2.c(modifier, composer)
                    val nodeFactory = h2.e_2.b
                    composer.c0()
                    // composer.O selects between passing nodeFactory to l and calling m0; the
                    // three E calls that follow then apply measurePolicy, localMap and
                    // materialized in that order.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.b_2.E(h2.e_2.e, measurePolicy, composer)
                    w0.b_2.E(h2.e_2.d, localMap, composer)
                    val setCompositeKeyHash = h2.e_2.f
                    // The key hash is written through f_2.z only when composer.O is true or when
                    // the value from M() differs from the current hash.
                    if (composer.O || composer.M() != compoundKeyHash) {
                        l0.f_2.z(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composer)
                    // The card's content is this same class with switchIndex 1, wrapped by
                    // e1.i_2.d under a fixed key, so both levels read the same state and
                    // callbacks.
                    t1_2.a(
                        androidx.compose.foundation.layout.d_2.r(i1.o_2.a, 420),
                        h0.g_2.a(12),
                        p1.q_2.c(AppColors.surface, 0.95f),
                        0.0f, 0.0f, null,
                        e1.i_2.d(
                            -456536609,
                            SubtitleSearchScreen(onRetry, searchRepository, context, searchState, 1),
                            composer
                        ),
                        composer, 12583302, 120
                    )
                    composer.p(true)
                } else {
                    composer.S()
                }
                Unit
            }
            // Card content: title, current search state and credit line.
            else -> {
                val composer = o1 as w0.o_2
                val changed = o2 as Int
                // Same changed-bit test as in branch 0, where changed=2 means S() is called and
                // the column is not emitted.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val modifier = androidx.compose.foundation.layout.a_2.m(i1.o_2.a, 12)
                    val measurePolicy = a0.x.a(a0.j_2.h(8), i1.c_2.w, composer, 6)
                    val compoundKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = i1.a_2.c(modifier, composer)
                    val nodeFactory = h2.e_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    w0.b_2.E(h2.e_2.e, measurePolicy, composer)
                    w0.b_2.E(h2.e_2.d, localMap, composer)
                    val setCompositeKeyHash = h2.e_2.f
                    if (composer.O || composer.M() != compoundKeyHash) {
                        l0.f_2.z(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    w0.b_2.E(h2.e_2.c, materialized, composer)

                    d2_2.b(
                        q8.e_2.F(composer, R.string.ui_subs_search_online),
                        null, p1.q_2.d, di.l_2.B(15), w2.t_2.u,
                        null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597824, 0, 262058
                    )

                    // An unchecked cast, so a value in searchState that is not a
                    // SubtitleSearchState throws here before anything below the title is drawn.
                    val invoke = searchState.value as SubtitleSearchState
                    var rememberString: String? = null
                    // SearchIdle, SearchStateEmpty, SearchStateIdle and any AddedResult go to the
                    // status-message path; all other states are matched one by one below.
                    if (invoke != SearchIdle && invoke != SearchStateEmpty && invoke != SearchStateIdle &&
                        invoke !is AddedResult
                    ) {
                        // Each of the three failure states shows showMessageDialog with its own
                        // string and the same onRetry, between composer.Y with a distinct number
                        // and composer.p(false).
                        if (invoke == SearchStateFailed) {
                            composer.Y(-110653580)
                            showMessageDialog(q8.e_2.F(composer, R.string.ui_subs_none_found), onRetry, composer, 0)
                            composer.p(false)
                        } else if (invoke == SearchStateQuota) {
                            composer.Y(-110650065)
                            showMessageDialog(q8.e_2.F(composer, R.string.ui_subs_quota), onRetry, composer, 0)
                            composer.p(false)
                        } else if (invoke == SearchStateError) {
                            composer.Y(-110646896)
                            showMessageDialog(q8.e_2.F(composer, R.string.ui_subs_failed), onRetry, composer, 0)
                            composer.p(false)
                        } else {
                            if (invoke !is SearchResults) {
                                composer.Y(-110661602)
                                composer.p(false)
                                kotlin.reflect.jvm.internal.a_2.b()
                                return null
                            }
                            composer.Y(865048930)
                            val invalidGroup = composer.M()
                            val empty = w0.k.a
                            // M() returns the stored value, and when that equals w0.k.a the scope
                            // comes from RememberFactory.rememberDefault instead of the stored
                            // one.
                            val coroutineScope = (
                                if (invalidGroup == empty) RememberFactory.rememberDefault(composer) else invalidGroup
                                ) as n1.r_2

                            var rememberFactory = composer.M()
                            if (rememberFactory == empty) {
                                // Created once, stored with j0, then handed to b_2.g with the
                                // constant key Unit, so later passes reuse the stored instance.
                                rememberFactory = ResourceCloseCoroutine(coroutineScope, null, 19)
                                composer.j0(rememberFactory)
                            }
                            w0.b_2.g(rememberFactory as Function2<*, *, *>, Unit, composer)

                            val listModifier = androidx.compose.foundation.layout.d_2.i(i1.o_2.a, 0.0f, 360, 1)
                            val arrangement = a0.j_2.h(4)
                            // Every key is checked, so no short-circuit here.
                            val keysChanged = composer.i(invoke) or composer.i(searchRepository) or composer.i(context)
                            var content = composer.M()
                            // A new SearchResultsSlot is built and stored when the state, the
                            // repository or the context reports a change, or when nothing is
                            // stored yet, so each new SearchResults instance gets a fresh slot.
                            if (keysChanged || content == empty) {
                                content = SearchResultsSlot(invoke, coroutineScope, searchRepository, context, 12)
                                composer.j0(content)
                            }
                            // The list receives listModifier from d_2.i with 360, a spacing of 4
                            // between items, and the remembered SearchResultsSlot as its content.
                            e9.a_2.a(
                                listModifier, null, null, arrangement, null, null, false, null,
                                content as Function1<*, *>,
                                composer, 24582, 494
                            )
                            composer.p(false)
                        }
                    } else {
                        composer.Y(-110659577)
                        // Only SearchStateIdle leaves rememberString null; SearchIdle,
                        // SearchStateEmpty and an AddedResult all get the ui_subs_searching text,
                        // and either value goes to statusMessage.
                        if (invoke == SearchStateIdle) {
                            composer.Y(864579496)
                            composer.p(false)
                        } else {
                            rememberString = RememberFactory.groupedString(
                                composer, -110657309, R.string.ui_subs_searching, composer, false
                            )
                        }
                        statusMessage(rememberString, composer, 0)
                        composer.p(false)
                    }

                    // The credit line always follows whichever state section was drawn, in
                    // AppColors.mutedText at size 14.
                    d2_2.b(
                        q8.e_2.F(composer, R.string.ui_subs_credit),
                        null, AppColors.mutedText, di.l_2.B(14), null, null, 0L,
                        null, 0L, 2, false, 1, 0, null,
                        composer, 24960, 24960, 241642
                    )
                    composer.p(true)
                } else {
                    composer.S()
                }
                Unit
            }
        }
    }
}
