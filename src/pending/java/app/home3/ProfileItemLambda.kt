/*
 * Draws one profile avatar as a lazy list item, using the regular full-width avatar for kind 0 and
 * the large avatar for any other kind.
 */
package app.home3

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.evvatra.brariren.data.database.model.Profile

class ProfileItemLambda(
    private val profiles: List<Profile>,
    private val context: Context,
    private val onSelect: (Profile) -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within profiles, or the list lookup throws.
        val profile = profiles[index]
        // Keyed on onSelect and profile, so the click action is rebuilt only when either changes
        // rather than on every recomposition.
        val remembered = remember(onSelect, profile) {
            ProfileInvokeAction(onSelect, profile, kind)
        }

        when (kind) {
            0 -> DonateScreen.ProfileAvatarItem(
                profile = profile,
                context = context,
                onClick = remembered,
                modifier = Modifier.fillMaxWidth()
            )
            else -> DonateScreen.ProfileAvatarItemLarge(
                profile = profile,
                context = context,
                onClick = remembered,
                modifier = null
            )
        }
    }
}
