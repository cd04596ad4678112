/*
 * Implements one two-argument function whose behavior is fixed by the kind given at construction.
 * Most kinds draw a small piece of onboarding UI, such as a field label, an example value or a
 * header, by passing the two arguments to a composable lambda as its Composer and change flags.
 * Kinds 18 to 21 forward an Int to a method on the first argument. Kinds 26 and 27 build a result
 * from a type and its type-argument list. Kind 28 compares two continue-watching lists. Any kind
 * above 28, or below 0, draws a dialog title.
 */
package app.onboarding2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.tv.R

class OnboardingScreenLambda(private val kind: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped, so both constructors give the same behavior for a given kind.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * The arguments are cast per branch, so a caller passing the wrong types for its kind gets a
     * ClassCastException rather than a null result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return runComposable(p1, p2) {
                Text(stringResource(R.string.feat_onboarding_profile_name))
            }
            1 -> return runComposable(p1, p2) {
                Text(stringResource(R.string.ui_onboarding_epg_custom_url_label))
            }
            2 -> return runComposable(p1, p2) {
                // Kinds 2 and 4 draw the same example URL in the same color.
                Text("http://example.com/epg.xml", color = Color(4284104768L))
            }
            3 -> return runComposable(p1, p2) {
                Text(stringResource(R.string.ui_onboarding_epg_url_label))
            }
            4 -> return runComposable(p1, p2) {
                Text("http://example.com/epg.xml", color = Color(4284104768L))
            }
            5 -> return runComposable(p1, p2) {
                Text(stringResource(R.string.ui_onboarding_link_field_label), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            6 -> return runComposable(p1, p2) {
                Text("http://")
            }
            7 -> return runComposable(p1, p2) {
                Text(stringResource(R.string.ui_onboarding_login_server_label), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            8 -> return runComposable(p1, p2) {
                Text("http://provider.com:8080")
            }
            9 -> return runComposable(p1, p2) {
                Text(stringResource(R.string.ui_onboarding_login_username_label), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            10 -> return runComposable(p1, p2) {
                Text("john")
            }
            11 -> return runComposable(p1, p2) {
                Text(stringResource(R.string.ui_onboarding_login_password_label), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            12 -> return runComposable(p1, p2) {
                // A fixed mask is drawn here, not any entered password.
                Text("••••••")
            }
            13 -> return runComposable(p1, p2) {
                Text(stringResource(R.string.feat_onboarding_profile_name_hint))
            }
            14 -> return runComposable(p1, p2) {
                OnboardingHeader()
            }
            15 -> return runComposable(p1, p2) {
                OnboardingBackground()
            }
            16 -> return runComposable(p1, p2) {
                OnboardingFooter()
            }
            // Kinds 17 and 22 to 25 draw nothing, but still cast both arguments as runComposable
            // requires.
            17 -> return runComposable(p1, p2) {}
            // Kinds 18 to 21 unbox p2 as Int and return whatever the called method returns.
            18 -> return (p1 as f2.o_2).D(p2 as Int)
            19 -> return (p1 as f2.o_2).N(p2 as Int)
            20 -> return (p1 as f2.o_2).b(p2 as Int)
            21 -> return (p1 as f2.o_2).M(p2 as Int)
            22 -> return runComposable(p1, p2) {}
            23 -> return runComposable(p1, p2) {}
            24 -> return runComposable(p1, p2) {}
            25 -> return runComposable(p1, p2) {}
            26 -> {
                val type = p1 as oe.d_2
                val typeArguments = p2 as List<*>
                // The !! turns a null list into a NullPointerException instead of passing null on.
                val serializers = t2.e_2.t(bg.c_2.a, typeArguments, true)!!
                // Kinds 26 and 27 differ only in the Int passed with typeArguments (1 here, 2
                // below) and in kind 27 wrapping a non-null result, while a null result stays null
                // through ?.let.
                return t2.e_2.l(type, serializers, io.ktor.http.d_2(typeArguments, 1))
            }
            27 -> {
                val type = p1 as oe.d_2
                val typeArguments = p2 as List<*>
                val serializers = t2.e_2.t(bg.c_2.a, typeArguments, true)!!
                return t2.e_2.l(type, serializers, io.ktor.http.d_2(typeArguments, 2))?.let { t4.j.i(it) }
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val oldList = p1 as List<ContinueWatchingSummary>
                @Suppress("UNCHECKED_CAST")
                val newList = p2 as List<ContinueWatchingSummary>
                // The size check must come first, because zip stops at the shorter list. For [A,
                // B] against [A], zip alone would compare only A and return true.
                if (oldList.size != newList.size) return false
                // Lists match when every pair has the same stream, completion state and current episode.
                return oldList.zip(newList).all { (old, updated) ->
                    old.streamId == updated.streamId &&
                        old.completed == updated.completed &&
                        old.currentEpisodeId == updated.currentEpisodeId
                }
            }
            else -> return runComposable(p1, p2) {
                // Every kind not matched above lands here, including negative ones.
                Text("Clear EPG Data?", color = Color.LightGray, fontWeight = FontWeight.Bold)
            }
        }
    }

    // Calls a composable lambda through its compiled (Composer, Int) form.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any? {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        // Unit gives the function the same result a composable lambda returns.
        return Unit
    }
}
