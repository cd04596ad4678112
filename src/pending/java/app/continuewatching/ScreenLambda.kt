/*
 * Selects one of many two-argument behaviours by an integer kind fixed at construction, so a
 * single class can stand in for many unrelated lambdas. Some kinds compare two values and return a
 * Boolean. Some derive a channel key, some add to a coroutine context or fold it into a string,
 * and the rest take a Composer and an Int and run a composable body, returning Unit. Each kind
 * casts its arguments to the types it expects without any check, so pairing a kind with the wrong
 * argument types throws ClassCastException when it is called. Nothing is kept between calls, so an
 * instance gives the same kind of result on every call.
 */
package app.continuewatching

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import app.home3.HomeScreenKt
import app.livetv.LiveTvScreens
import app.onboarding2.OnboardingScreens
import app.theme2.AppColors
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.tv.R
import com.posthog.PostHogEvent
import app.ui.l_2
import kotlin.coroutines.CoroutineContext
import p1.q_2
import app.media.util.e_2
import t0.d2_2
import app.slots.b_2
import app.slots.o_2
import app.text.t_2

/**
 * Two-argument lambdas selected by [kind]: list and event comparators, channel keys,
 * coroutine context folds and composable text slots.
 */
class ScreenLambda(
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /** The first argument is ignored. */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Needed for the List casts in kind 0: the element type is erased at runtime, so a list of
     * another element type passes the cast and fails only when a field is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The else branch catches every kind not listed, so a kind above 28 or below 0 runs the
        // login step content instead of failing.
        return when (kind) {
            0 -> {
                // Continue-watching lists are equal when every entry matches in id, state and progress
                val list = p1 as List<ContinueWatchingSummary>
                val list1 = p2 as List<ContinueWatchingSummary>
                // The size check must come first because zip stops at the shorter list; without it
                // a list would equal any longer list that starts with it. Two empty lists give
                // true, since all over no pairs is true. Entries are compared by position, so the
                // same entries in another order compare unequal.
                list.size == list1.size &&
                    list.zip(list1).all { (previous, current) ->
                        previous.streamId == current.streamId &&
                            previous.completed == current.completed &&
                            previous.currentEpisodeId == current.currentEpisodeId &&
                            previous.progressMs == current.progressMs
                    }
            }
            // Kinds 1, 4, 27, 28 and the else branch ignore the second argument and pass the
            // Composer on with b_2.H(1).
            1 -> {
                HomeScreenKt.HomeContent(p1 as Composer, b_2.H(1))
                // Unit is returned explicitly so every composable kind still yields a value
                // through the Any? result.
                Unit
            }
            // Kinds 2 and 9 ignore the first argument and return the channel id unchanged, so two
            // channels with the same id give the same key.
            2 -> (p2 as Channel).id
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // A Composer of any other class than o_2 throws ClassCastException here, before P
                // or S is reached.
                val composerImpl = composer as o_2
                // P gets the low bit of changed and a flag that is true unless the two low bits
                // equal 2. For example, changed = 2 gives 2 and 3 = 2, so the flag is false, while
                // changed = 0 or 3 gives true. When P returns false, only S is called and d2_2.b
                // is not.
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    // The label style is read from the theme typography through this composer, and
                    // it is passed with an 8 dp horizontal and 4 dp vertical padding.
                    val labelSmall = MaterialTheme.getTypography(composerImpl, MaterialTheme.`$stable`).labelSmall
                    d2_2.b(
                        e_2.F(composerImpl, R.string.ui_live),
                        Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        q_2.d, 0L, t_2.u, null, 0L, null, 0L, 0, false, 0, 0, labelSmall, composerImpl,
                        1573296, 0, 131000,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            4 -> {
                LiveTvScreens.LiveTvContent(p1 as Composer, b_2.H(1))
                Unit
            }
            // Kind 5 returns the first argument as a Boolean and never looks at the second; a null
            // or non-Boolean first argument throws.
            5 -> p1 as Boolean
            // Kinds 6, 7 and 11 all add one element through plus. In the coroutines library, an
            // element whose key is already present replaces the earlier one, so adding the same
            // key twice keeps only the later element.
            6 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            7 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            // Kind 8 gives a different key from kinds 2 and 9 for the same channel: id 42 gives
            // 100042 here and 42 there.
            8 -> (p2 as Channel).id + 100000
            9 -> (p2 as Channel).id
            10 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Folding elements A then B from an empty accumulator gives "A" and then "A, B".
                // Any accumulator that is already non-empty gets a comma and a space before the
                // next element.
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            11 -> {
                // Folds one element into the context, keeping the continuation interceptor last
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                acc + element
            }
            12 -> {
                // Events match when they share the distinct id and the session id
                val event = p1 as PostHogEvent
                val event1 = p2 as PostHogEvent
                // An event with null properties, with no session id, or with a session id that is
                // not a String counts as null on that side. Two such events with the same distinct
                // id therefore match.
                event.distinctId == event1.distinctId &&
                    (event.properties?.get("\$session_id") as? String) ==
                    (event1.properties?.get("\$session_id") as? String)
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                // Kinds 13, 14, 16, 18, 20, 22, 24 and 26 pass a string resource looked up through
                // e_2.F, while 15, 17, 19, 21, 23 and 25 pass a literal string. Only kinds 18, 20,
                // 22 and 24 also pass l_2.B(14) and t_2.u.
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        e_2.F(composerImpl, R.string.feat_onboarding_profile_name), null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        e_2.F(composerImpl, R.string.ui_onboarding_epg_custom_url_label), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    // Kinds 15 and 17 have identical bodies, and they are the only literal kinds
                    // that also pass AppColors.PlaceholderText.
                    d2_2.b(
                        "http://example.com/epg.xml", null, AppColors.PlaceholderText, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 6, 0, 262138,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        e_2.F(composerImpl, R.string.ui_onboarding_epg_url_label), null, 0L, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            17 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        "http://example.com/epg.xml", null, AppColors.PlaceholderText, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 6, 0, 262138,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            18 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        e_2.F(composerImpl, R.string.ui_onboarding_link_field_label), null, 0L, l_2.B(14), t_2.u,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262062,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        "http://", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                        262142,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        e_2.F(composerImpl, R.string.ui_onboarding_login_server_label), null, 0L, l_2.B(14), t_2.u,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262062,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        "http://provider.com:8080", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 6, 0, 262142,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            22 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        e_2.F(composerImpl, R.string.ui_onboarding_login_username_label), null, 0L, l_2.B(14), t_2.u,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262062,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        "john", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0,
                        262142,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            24 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        e_2.F(composerImpl, R.string.ui_onboarding_login_password_label), null, 0L, l_2.B(14), t_2.u,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1597440, 0, 262062,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            25 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        "\u2022\u2022\u2022\u2022\u2022\u2022", null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composerImpl, 6, 0, 262142,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as o_2
                if (composerImpl.P(changed and 1, changed and 3 != 2)) {
                    d2_2.b(
                        e_2.F(composerImpl, R.string.feat_onboarding_profile_name_hint), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142,
                    )
                } else {
                    composerImpl.S()
                }
                Unit
            }
            27 -> {
                // Kinds 27 and 28 call different step contents from OnboardingScreens with the
                // same arguments. Changing the number of a step here changes which step every
                // caller of that kind gets.
                OnboardingScreens.ProfileStepContent(p1 as Composer, b_2.H(1))
                Unit
            }
            28 -> {
                OnboardingScreens.EpgStepContent(p1 as Composer, b_2.H(1))
                Unit
            }
            else -> {
                // Any unlisted kind also lands here, so a kind added to the callers but not to
                // this when renders the login step content without any error.
                OnboardingScreens.LoginStepContent(p1 as Composer, b_2.H(1))
                Unit
            }
        }
    }

}
