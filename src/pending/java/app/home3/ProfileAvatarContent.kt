/*
 * Renders a profile avatar row as a composable lambda that is called through the raw Compose
 * function shape of scope, composer and changed flags. The row shows either a colored circle
 * holding the uppercase first letter of the current name or a circular image resource. A title and
 * hint column and an edit pencil follow it. The name is read from the shared MutableState during
 * composition, so the initial follows changes to that state.
 */
package app.home3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

/**
 * Current avatar display row (initial letter or avatar image) with edit pencil.
 */
class ProfileAvatarContent(
    private val showInitial: Boolean,
    private val backgroundColor: Color,
    private val imageRes: Int,
    private val nameState: MutableState<String>,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Declared as a ColumnScope extension so the Row is laid out inside the caller's Column;
     * invoke passes this lambda the scope, composer and changed flags it receives.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        Row(
            Modifier.fillMaxSize().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            if (showInitial) {
                Box(
                    Modifier.size(72.dp).clip(CircleShape).background(backgroundColor),
                    contentAlignment = Alignment.Center,
                ) {
                    // Takes only the first character of the current name and uppercases it, so
                    // "maya" shows "M". An empty name makes firstOrNull return null, and the text
                    // falls back to an empty string, leaving the circle blank.
                    Text(
                        nameState.value.firstOrNull()?.uppercaseChar()?.toString() ?: "",
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                // Used when showInitial is false; imageRes must name a drawable resource, and the
                // 72 dp circle clip matches the initial badge so both branches have the same size.
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = "Current Avatar",
                    modifier = Modifier.size(72.dp).clip(CircleShape),
                )
            }
            Spacer(Modifier.width(16.dp))
            // A weight of 1f gives this column all the width left after the avatar, spacer and
            // icon, which pushes the edit pencil to the row's end.
            Column(Modifier.weight(1f)) {
                Text("Profile Avatar", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text("Tap to change avatar", fontSize = 14.sp, color = Color(0xFFB89D9F))
            }
            // With a null content description, accessibility services treat the pencil as
            // decorative and rely on the texts beside it.
            Icon(
                Icons.Default.Edit,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFFB89D9F),
            )
        }
    }

    // Runs the composable content with the caller's composer
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        (content as (ColumnScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }
}
