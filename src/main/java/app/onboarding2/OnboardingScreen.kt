package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.activity.compose.BackHandler
import android.content.ClipboardManager
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.ButtonStyle
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.ui.ActionButton
import com.evvatra.brariren.tv.R
import theme.AppColors

/** The step a chosen way of adding a playlist leads to: a link to its input, a login to its form. */
fun stepFor(type: PlaylistType?): ImportStep = when (type) {
    PlaylistType.M3U_LINK, PlaylistType.XTREAM_LINK -> ImportStep.LINK_INPUT
    PlaylistType.XTREAM_LOGIN -> ImportStep.LOGIN_INPUT
    else -> ImportStep.CHOICE
}

/**
 * The onboarding screen, where a fresh install starts. It opens on the choice of how the first
 * playlist is added, a link or a provider login; Continue leads to the form of that choice, and
 * stays on the choice until one is picked. The forms hand what was typed to [onSubmitLink] and
 * [onSubmitLogin]; Back on a form returns to the choice.
 */
@Composable
fun OnboardingScreen(
    onSubmitLink: (url: String) -> Unit,
    onSubmitLogin: (server: String, username: String, password: String) -> Unit,
    busy: Boolean = false,
    error: String? = null,
) {
    var step by rememberSaveable { mutableStateOf(ImportStep.CHOICE) }
    BackHandler(enabled = step != ImportStep.CHOICE) { step = ImportStep.CHOICE }
    Box(Modifier.fillMaxSize().background(AppColors.Background), contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(560.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.logo_i), contentDescription = null, modifier = Modifier.size(72.dp))
            Spacer(Modifier.height(8.dp))
            when (step) {
                ImportStep.LINK_INPUT -> LinkForm(onSubmitLink, busy)
                ImportStep.LOGIN_INPUT -> LoginForm(onSubmitLogin, busy)
                else -> Choice(onContinue = { step = stepFor(it) })
            }
            if (error != null) Text(error, color = AppColors.Error, fontSize = 14.sp)
        }
    }
}

@Composable
private fun Choice(onContinue: (PlaylistType?) -> Unit) {
    var selected by rememberSaveable { mutableStateOf<PlaylistType?>(null) }
    val firstOption = remember { FocusRequester() }
    LaunchedEffect(Unit) { runCatching { firstOption.requestFocus() } }
    ChoiceCard(
        title = stringResource(R.string.ui_onboarding_choice_have_link),
        selected = selected == PlaylistType.M3U_LINK,
        onClick = { selected = PlaylistType.M3U_LINK },
        modifier = Modifier.focusRequester(firstOption),
    )
    ChoiceCard(
        title = stringResource(R.string.ui_onboarding_choice_have_credentials),
        selected = selected == PlaylistType.XTREAM_LOGIN,
        onClick = { selected = PlaylistType.XTREAM_LOGIN },
    )
    Spacer(Modifier.height(8.dp))
    ActionButton(onClick = { onContinue(selected) }, text = stringResource(R.string.ui_onboarding_continue), fullWidth = true)
}

/** The playlist link, typed or pasted from the clipboard. */
@Composable
private fun LinkForm(onSubmit: (String) -> Unit, busy: Boolean) {
    var url by rememberSaveable { mutableStateOf("") }
    val clipboard = LocalContext.current.getSystemService(ClipboardManager::class.java)
    OnboardingField(url, { url = it }, stringResource(R.string.ui_onboarding_link_field_label), "http://", KeyboardType.Uri)
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        ActionButton(
            onClick = {
                // Surrounding whitespace of copied text would end up inside the single-line URL.
                clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
                    ?.takeIf { it.isNotBlank() }?.let { url = it.trim() }
            },
            style = ButtonStyle.Secondary,
            text = stringResource(R.string.ui_onboarding_paste),
        )
        ActionButton(
            onClick = { if (!busy && url.isNotBlank()) onSubmit(url.trim()) },
            text = stringResource(if (busy) R.string.ui_onboarding_epg_validating else R.string.ui_onboarding_validate),
        )
    }
}

/** The provider's server address and the account's username and password. */
@Composable
private fun LoginForm(onSubmit: (String, String, String) -> Unit, busy: Boolean) {
    var server by rememberSaveable { mutableStateOf("") }
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    OnboardingField(server, { server = it }, stringResource(R.string.ui_onboarding_login_server_label), "http://provider.com:8080", KeyboardType.Uri)
    OnboardingField(username, { username = it }, stringResource(R.string.ui_onboarding_login_username_label), "john", KeyboardType.Text)
    OnboardingField(password, { password = it }, stringResource(R.string.ui_onboarding_login_password_label), "••••••", KeyboardType.Password)
    ActionButton(
        onClick = { if (!busy) onSubmit(server.trim(), username.trim(), password) },
        text = stringResource(if (busy) R.string.ui_onboarding_epg_validating else R.string.ui_onboarding_continue),
        fullWidth = true,
    )
}

@Composable
private fun OnboardingField(value: String, onValueChange: (String) -> Unit, label: String, placeholder: String, type: KeyboardType) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { androidx.compose.material3.Text(label, fontSize = 14.sp, fontWeight = FontWeight.Bold) },
        placeholder = { androidx.compose.material3.Text(placeholder, color = AppColors.TextMuted) },
        singleLine = true,
        visualTransformation = if (type == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = type),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedBorderColor = AppColors.TextMuted,
            focusedLabelColor = Color.White,
            unfocusedLabelColor = AppColors.TextSecondary,
        ),
    )
}

/** One way of adding a playlist: its title and a round indicator that fills when it is chosen. */
@Composable
private fun ChoiceCard(title: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) AppColors.SurfaceVariant else AppColors.Surface,
            contentColor = AppColors.TextPrimary,
            focusedContainerColor = AppColors.SurfaceFocused,
            focusedContentColor = Color.White,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
    ) {
        Row(
            Modifier.fillMaxWidth().padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Box(
                Modifier.size(22.dp)
                    .border(2.dp, if (selected) AppColors.Accent else AppColors.TextMuted, CircleShape)
                    .padding(5.dp)
                    .background(if (selected) AppColors.Accent else Color.Transparent, CircleShape),
            )
        }
    }
}
