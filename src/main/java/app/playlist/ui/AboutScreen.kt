/*
 * Draws the TV profile picker and the picture on each profile card. ProfileSelectionContent keeps
 * one remembered prompt: choosing a card or the settings button builds an action that may fill it.
 * While the prompt is filled, the PIN screen replaces the grid until a matching PIN runs the
 * stored action or Back clears it. CachedFileRow prefers a stored photo, then a bundled avatar
 * drawable, then the caller's fallback, and reloads the photo when ProfilePhotos reports a new
 * version.
 */
package app.playlist.ui

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.BackgroundColor
import app.theme2.SurfaceColor
import app.tools.ProfilePhotos
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import app.ui.channels.ChannelCardComponents
import app.ui.channels.PinAction
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R

/** The colour behind a profile's initial, one of eight by its id. */
private val avatarColors = listOf(
    0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFF8E24AA, 0xFFFB8C00, 0xFF00ACC1, 0xFFD81B60, 0xFFFFB300,
).map { Color(it) }

/**
 * Who is watching: one card per profile of [items]; [onSelect] gets the chosen one once the PINs
 * that [ProfileUnlockAction] asks for are entered. [onMore] opens the profile settings, behind
 * the same PINs for a restricted profile. [tint] is the id of the active profile, which takes the
 * focus; Back returns with [onBack] only while one is active.
 */
@Composable
fun ProfileSelectionContent(
    items: List<Profile>,
    onSelect: (Profile) -> Unit,
    onBack: () -> Unit,
    onMore: () -> Unit,
    tint: Int,
    modifier: Modifier = Modifier,
) {
    // Null when tint matches no profile, which disables the Back handler and moves first focus to
    // the first card.
    val current = items.firstOrNull { it.id == tint }
    // The PINs asked for before going on, and where to go once one of them is entered.
    val prompt = remember { mutableStateOf<CategoryState?>(null) }
    val asked = prompt.value
    // The early return keeps the grid, its BackHandler and its focus request out of composition
    // while a PIN is asked for.
    if (asked != null) {
        ChannelCardComponents.PinScreen(
            PinAction.UNLOCK,
            onResult = { pin ->
                (pin in asked.categories).also { right ->
                    if (right) {
                        prompt.value = null
                        asked.onChange.invoke()
                    }
                }
            },
            onBack = { prompt.value = null },
        )
        return
    }
    BackHandler(current != null, onBack)
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier.fillMaxSize().background(BackgroundColor).padding(48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterVertically),
    ) {
        Text(stringResource(R.string.ui_destination_profile), color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            items.forEach { profile ->
                Surface(
                    onClick = { ProfileUnlockAction(profile, current, items, { onSelect(it as Profile) }, prompt).invoke() },
                    modifier = Modifier.size(200.dp, 240.dp)
                        .then(if (profile == current || current == null && profile == items.first()) Modifier.focusRequester(focusRequester) else Modifier),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(16.dp)),
                    colors = ClickableSurfaceDefaults.colors(containerColor = SurfaceColor, focusedContainerColor = Color(0xFF4A3636)),
                ) {
                    // mod keeps the index in 0..7 for negative ids too. For example, id 10 gives 2
                    // and id -3 gives 5.
                    Column { ProfileGridCardContent(profile, avatarColors[profile.id.mod(avatarColors.size)]) }
                }
            }
        }
        TvButton({ ProfileSelectionLoader(current, items, onMore, prompt, 0).invoke() }, style = ButtonStyle.Secondary, text = stringResource(R.string.ui_destination_settings))
    }
    // Keyed on emptiness only, so focus is requested when the first profiles appear, not on every
    // list change. The guard keeps it from running while no card holds the requester.
    LaunchedEffect(items.isNotEmpty()) { if (items.isNotEmpty()) focusRequester.requestFocus() }
}

/**
 * A profile's picture: its photo when one is stored under [fileHash], else its avatar
 * [avatarUrl] (0 to 29; a negative id has none), else [fallback].
 */
@Composable
fun CachedFileRow(
    fileHash: String?,
    modifier: Modifier,
    avatarName: String,
    avatarUrl: Int,
    fallback: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // A photo that arrives later bumps the version, which reads the file again.
    val version = ProfilePhotos.photoVersionFlow.collectAsState()
    val photo = remember(fileHash, version.value) {
        // A missing file, or a bitmap that BitmapFactory cannot decode, gives null, which falls
        // through to the avatar or the fallback.
        ProfilePhotos.getProfilePhotoFile(context, fileHash)?.takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }
    }
    when {
        photo != null -> Image(photo.asImageBitmap(), avatarName, modifier.clip(CircleShape), contentScale = ContentScale.Crop)
        avatarUrl >= 0 -> {
            val res = remember(avatarUrl) {
                // % 30 keeps the id within the avatar names, so 35 looks up avatar_5.
                // getIdentifier returns 0 for a name with no drawable, and avatar_0 is used then.
                context.resources.getIdentifier("avatar_${avatarUrl % 30}", "drawable", context.packageName)
                    .takeIf { it != 0 } ?: R.drawable.avatar_0
            }
            Image(painterResource(res), avatarName, modifier.clip(CircleShape))
        }
        else -> Box(modifier) { fallback() }
    }
}
