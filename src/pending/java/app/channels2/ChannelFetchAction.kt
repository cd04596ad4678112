/*
 * Bundles a playlist name, base URL, token, result and error callbacks, a modifier, category and
 * view model into a function object taking a Composer and an int, so they can all be passed on in
 * one later call.
 */
package app.channels2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.l_2

class ChannelFetchAction(
    val playlistName: String,
    val baseUrl: String,
    val token: String,
    val onResult: (Any?) -> Unit,
    val onError: () -> Unit,
    val cache: Modifier,
    val category: String,
    val sourceRequest: ChannelListViewModel,
    flags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {

        // Forwards every stored value plus the composer to l_2.a, with updateChangedFlags(1) as
        // the last argument.
        l_2.a(
            playlistName,
            baseUrl,
            token,
            onResult,
            onError,
            cache,
            category,
            sourceRequest,
            composer,
            updateChangedFlags(1)
        )
    }
}
