/*
 * Serves as a four-argument callback whose behaviour is fixed by variant. Variant 0 reads a
 * category-detail entry's arguments and renders that screen. Variant 1 reads contentType and
 * renders another screen. Every other variant encodes four strings into a CategoryDetail route and
 * passes it with navController to j5.q_2.c. The decoding in variant 0 mirrors the last branch's
 * encoding, including the literal "null" written for an absent tag or mode. Each screen branch
 * builds its callbacks from navController and reuses what the composer's M() returns unless a
 * check says they must be rebuilt.
 */
package app.profile

import android.os.BaseBundle
import app.compose.screens.Strings
import app.compose.screens.NavigationCallback
import java.net.URLDecoder
import java.net.URLEncoder
import w0.t0_2

/**
 * navController is shared by every branch, and variant is fixed at construction, so one class
 * backs several different lambdas.
 */
class CategoryNavigator(
    @JvmField val navController: j5.d0_2,
    @JvmField val variant: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                // Only p2 (the entry) and p3 (the composer) are used here; p1 and p4 are ignored.
                val entry = p2 as j5.j
                val composer = p3 as w0.l_2
                val arguments = entry.r
                val playlistBundle: BaseBundle? = arguments.a()
                // URLDecoder turns "+" back into a space and %XX escapes into characters, undoing
                // URLEncoder in the last branch: "Rock+%26+Roll" becomes "Rock & Roll". A missing
                // bundle or key leaves playlistUrl null.
                val playlistUrl = playlistBundle?.getString("playlistUrl")
                    ?.let { URLDecoder.decode(it, "UTF-8") }
                // Both required arguments must be present; if either is null nothing is rendered
                // and the call just returns Unit.
                if (playlistUrl != null) {
                    val nameBundle: BaseBundle? = arguments.a()
                    val categoryName = nameBundle?.getString("categoryName")
                        ?.let { URLDecoder.decode(it, "UTF-8") }
                    if (categoryName != null) {
                        // Optional arguments are sent as the literal "null" when absent.
                        val tagBundle: BaseBundle? = arguments.a()
                        val categoryTag = tagBundle?.getString("categoryTag")
                            ?.takeIf { it != "null" }
                            ?.let { URLDecoder.decode(it, "UTF-8") }
                        val modeBundle: BaseBundle? = arguments.a()
                        val latestMode = modeBundle?.getString("latestMode")
                            ?.takeIf { it != "null" }
                            ?.let { URLDecoder.decode(it, "UTF-8") }
                        val composerImpl = composer as w0.o_2
                        val navController = this.navController
                        val changed = composerImpl.i(navController)
                        var onSelect = composerImpl.M()
                        val empty: t0_2 = w0.k_2.a
                        // A new callback is built and passed to j0 only when i reports a change
                        // for navController or M() returns the w0.k_2.a sentinel; otherwise the
                        // object from M() is reused.
                        if (changed || onSelect === empty) {
                            onSelect = NavigationCallback(navController, 8)
                            composerImpl.j0(onSelect)
                        }
                        val selectHandler = onSelect as (Any?) -> Any?
                        val backChanged = composerImpl.i(navController)
                        var onBack = composerImpl.M()
                        if (backChanged || onBack === empty) {
                            onBack = NavigationAction(navController, 2)
                            composerImpl.j0(onBack)
                        }
                        kotlin.jvm.internal.l_2.a(
                            playlistUrl,
                            categoryName,
                            categoryTag,
                            selectHandler,
                            onBack as () -> Any?,
                            null,
                            latestMode,
                            null,
                            composerImpl,
                            0
                        )
                    }
                }
            }
            1 -> {
                val entry = p2 as j5.j
                val composer = p3 as w0.l_2
                val bundle: BaseBundle? = entry.r.a()
                // Falls back to "MOVIE" when the entry has no bundle or no contentType key.
                val contentType = bundle?.getString("contentType") ?: "MOVIE"
                val composerImpl = composer as w0.o_2
                val navController = this.navController
                val changed = composerImpl.i(navController)
                var onSelect = composerImpl.M()
                val empty: t0_2 = w0.k_2.a
                if (changed || onSelect === empty) {
                    onSelect = NavigationCallback(navController, 9)
                    composerImpl.j0(onSelect)
                }
                val selectHandler = onSelect as (Any?) -> Any?
                val backChanged = composerImpl.i(navController)
                var onBack = composerImpl.M()
                if (backChanged || onBack === empty) {
                    onBack = NavigationAction(navController, 3)
                    composerImpl.j0(onBack)
                }
                oe.k0_2.a(contentType, selectHandler, onBack as () -> Any?, null, null, composerImpl, 0)
            }
            else -> {
                // These casts throw ClassCastException if the caller passes other types; only tag
                // and mode may be null.
                val playlistUrl = p1 as String
                val categoryName = p2 as String
                val categoryTag = p3 as String?
                val latestMode = p4 as String?
                val encodedUrl = URLEncoder.encode(playlistUrl, "UTF-8")
                val encodedName = URLEncoder.encode(categoryName, "UTF-8")
                // An absent tag or mode becomes the literal "null", so createRoute always receives
                // four non-null strings, and variant 0 maps that back to null.
                val encodedTag = categoryTag?.let { URLEncoder.encode(it, "UTF-8") } ?: "null"
                val encodedMode = latestMode?.let { URLEncoder.encode(it, "UTF-8") } ?: "null"
                val route = Strings.CategoryDetail.createRoute(encodedUrl, encodedName, encodedTag, encodedMode)
                j5.q_2.c(this.navController, route)
            }
        }
        return Unit
    }
}
