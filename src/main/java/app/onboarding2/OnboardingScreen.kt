/*
 * Runs the first-run setup as one composable that swaps forms by two saveable values: the page
 * and, on the playlist page, the import step. OnboardingViewModel does the work and exposes its
 * progress as flows, and the forms call it directly. The page itself moves on only through effects
 * that watch those flows: importQueued leads from the playlist to the guide, and a profile count
 * above zero completes setup, whose setupDone flag calls onFinished. The error flow is shown under
 * every page, and the phone QR code is offered beside the choice of how to add a playlist.
 */
package app.onboarding2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.runtime.rememberCoroutineScope
import epg.checkEpg
import kotlinx.coroutines.launch
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.home.applyLanguage
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.home3.LanguagePicker
import app.paywall.PaywallQrCode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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
import app.ui.channels.ButtonStyle
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.ui.channels.ChannelCardComponents.TvButton
import com.evvatra.brariren.tv.R
import theme.AppColors

/** The step a chosen way of adding a playlist leads to: a link to its input, a login to its form. */
fun stepFor(type: PlaylistType?): ImportStep = when (type) {
    // Both link types share one form. Null, which Choice passes when no card is picked, and any
    // other type fall back to CHOICE, so Continue then leaves the screen where it is.
    PlaylistType.M3U_LINK, PlaylistType.XTREAM_LINK -> ImportStep.LINK_INPUT
    PlaylistType.XTREAM_LOGIN -> ImportStep.LOGIN_INPUT
    else -> ImportStep.CHOICE
}

/** The pages of onboarding: the first playlist, its programme guide, then the first profile. */
private enum class OnboardingPage { PLAYLIST, EPG, PROFILE }

/**
 * The onboarding screen, where a fresh install starts. It opens on the choice of how the first
 * playlist is added: a link or a provider login (Continue leads to its form), the demo playlist,
 * or a playlist sent from a phone through the QR code shown. Once the import is queued it asks for
 * a programme guide, then for the first profile and the app language; creating the profile ends
 * onboarding and [onFinished] opens the app. Opened again once onboarding is done (to add a
 * playlist), it ends with the guide. Back on a form returns to the choice.
 */
@Composable
fun OnboardingScreen(onFinished: () -> Unit, viewModel: OnboardingViewModel = hiltViewModel()) {
    val busy by viewModel.loading.collectAsState()
    val error by viewModel.error.collectAsState()
    val importQueued by viewModel.importQueued.collectAsState()
    val profileCount by viewModel.profileCount.collectAsState()
    val setupDone by viewModel.setupDone.collectAsState()
    // configState may be null, and only a true value counts as onboarded in the guide's Continue
    // below; null or false leads on to the profile page.
    val onboarded by viewModel.configState.collectAsState()
    // Both are saveable, so a configuration change keeps the user on the same page and form. step
    // keeps its value when the page moves on, but only the playlist page reads it.
    var page by rememberSaveable { mutableStateOf(OnboardingPage.PLAYLIST) }
    var step by rememberSaveable { mutableStateOf(ImportStep.CHOICE) }
    // Reruns whenever importQueued changes; the page check keeps a late or repeated true from
    // pulling the user back from the profile page. Polling for a phone's playlist stops and the
    // playlist step's error is cleared before the guide appears.
    LaunchedEffect(importQueued) {
        if (importQueued && page == OnboardingPage.PLAYLIST) {
            viewModel.stopQrPolling()
            viewModel._error.value = null
            page = OnboardingPage.EPG
        }
    }
    // Any count above zero, including one already there when the screen opens, completes setup;
    // the next effect then reacts to setupDone.
    LaunchedEffect(profileCount) { if (profileCount > 0) viewModel.completeSetup() }
    LaunchedEffect(setupDone) { if (setupDone) onFinished() }
    // Only a form of the playlist page takes the back press; on the choice and on later pages it
    // goes to whatever handles back outside this screen.
    BackHandler(enabled = page == OnboardingPage.PLAYLIST && step != ImportStep.CHOICE) { step = ImportStep.CHOICE }
    Box(Modifier.fillMaxSize().background(AppColors.Background), contentAlignment = Alignment.Center) {
        // The phone's code stands beside the choices, whole on a TV's screen; below them where there is no room.
        FlowRow(
            Modifier.verticalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(48.dp, Alignment.CenterHorizontally),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            // The form column is 560 dp wide. With the 48 dp gap and the 280 dp code column the
            // row needs 888 dp; on a narrower screen FlowRow puts the code on a second row, which
            // the vertical scroll keeps reachable.
            Column(
                Modifier.width(560.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(painterResource(R.drawable.logo_i), contentDescription = null, modifier = Modifier.size(72.dp))
                Spacer(Modifier.height(8.dp))
                when (page) {
                    // A playlist added after onboarding needs no profile: the guide's step ends it.
                    OnboardingPage.EPG -> EpgForm(viewModel, onContinue = { if (onboarded == true) viewModel.completeSetup() else page = OnboardingPage.PROFILE })
                    OnboardingPage.PROFILE -> ProfileForm(viewModel)
                    else -> when (step) {
                        // The form hands over the trimmed link, and its busy check keeps a second
                        // submit from starting while one runs.
                        ImportStep.LINK_INPUT -> LinkForm({ viewModel.submitPlaylistUrl("", it) }, busy)
                        ImportStep.LOGIN_INPUT -> LoginForm(viewModel)
                        else -> {
                            Choice(onContinue = { step = stepFor(it) })
                            // Like the forms, the demo doesn't change the page itself; only
                            // importQueued turning true moves on to the guide.
                            TvButton(onClick = { viewModel.submitDemo() }, style = ButtonStyle.Secondary, text = stringResource(R.string.ui_onboarding_demo), fillMaxWidth = true)
                        }
                    }
                }
                // The error stays under whichever page is shown until the view model replaces it
                // or the move to the guide clears it; LoginForm also writes it directly.
                error?.let { Text(it, color = AppColors.Error, fontSize = 14.sp) }
            }
            // The phone code is composed only beside the choice; on a form or a later page PhoneQr
            // leaves the composition.
            if (page == OnboardingPage.PLAYLIST && step == ImportStep.CHOICE) {
                Column(Modifier.width(280.dp), Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) { PhoneQr(viewModel) }
            }
        }
    }
}

/**
 * The two ways to add a playlist by hand, as cards of which one stays selected across recreation.
 * Continue passes the pick, or null when none was made.
 */
@Composable
private fun Choice(onContinue: (PlaylistType?) -> Unit) {
    var selected by rememberSaveable { mutableStateOf<PlaylistType?>(null) }
    val firstOption = remember { FocusRequester() }
    // Puts the remote's focus on the first card. requestFocus throws if the requester isn't
    // attached yet, and runCatching then leaves focus where it is.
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
    // Continue is always enabled; with no card picked it passes null, which stepFor turns into
    // CHOICE.
    TvButton(onClick = { onContinue(selected) }, text = stringResource(R.string.ui_onboarding_continue), fillMaxWidth = true)
}

/** The code a phone scans to send a playlist here; the view model polls for what it sends. */
@Composable
private fun PhoneQr(viewModel: OnboardingViewModel) {
    val link by viewModel.qrCodeUrl.collectAsState()
    val polling by viewModel._qrPolling.collectAsState()
    // Once polling has timed out the code has lapsed: a new scan is offered in its place.
    if (!polling) {
        TvButton(onClick = { viewModel.rescanQr() }, style = ButtonStyle.Secondary, text = stringResource(R.string.feat_onboarding_retry), fillMaxWidth = true)
        return
    }
    // While link is null and polling is on, nothing is drawn here.
    link?.let {
        Text(stringResource(R.string.ui_onboarding_qr_scan), color = AppColors.TextSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
        // The bitmap is encoded at 360 pixels and scaled into a 140 dp box.
        PaywallQrCode.QrCode(360, Modifier.size(140.dp), it)
        Text(it, color = AppColors.TextMuted, fontSize = 12.sp)
    }
}

/** A guide source for the playlist: typed, or the one the provider named (sent from a phone). */
@Composable
private fun EpgForm(viewModel: OnboardingViewModel, onContinue: () -> Unit) {
    var url by rememberSaveable { mutableStateOf("") }
    val sources by viewModel.epgSources.collectAsState()
    val providerEpg by viewModel.pendingRefresh.collectAsState()
    // Runs once each time the form enters composition, so the source list is loaded when the guide
    // page opens.
    LaunchedEffect(Unit) { viewModel.loadEpgSources() }
    // The provider's guide is offered only while it isn't among the sources, so the button
    // disappears once sources contains it.
    providerEpg?.takeIf { it !in sources }?.let { provided ->
        TvButton(onClick = { viewModel.addEpg(provided, true) }, style = ButtonStyle.Secondary,
            text = stringResource(R.string.ui_onboarding_epg_provider_label), fillMaxWidth = true)
    }
    // The typed source is checked (epg.checkEpg) before it can be added: only a link that gave a
    // guide is handed to the view model.
    val context = LocalContext.current
    // These four use plain remember, not saveable like url, so a recreation drops a check's result
    // and the link must be checked again. checkEpg receives them as MutableStates and updates them
    // while it runs.
    val scope = rememberCoroutineScope()
    val progress = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val validated = remember { mutableStateOf("") }
    val testing = remember { mutableStateOf(false) }
    // Every edit clears the message and the checked link, so Add can only add the link last
    // checked, never a later edit of it.
    OnboardingField(url, { url = it; message.value = ""; validated.value = "" }, stringResource(R.string.ui_onboarding_epg_url_label), "http://", KeyboardType.Uri)
    if (testing.value && progress.value.isNotEmpty()) Text(progress.value, color = AppColors.TextMuted, fontSize = 14.sp)
    // The message is shown only once testing ends. A leading valid: picks the localized success
    // text with the rest filled in, e.g. valid:X shows it with X. Anything else is shown as an
    // error, with a leading warn: removed.
    message.value.takeIf { it.isNotEmpty() && !testing.value }?.let {
        val valid = it.startsWith("valid:")
        Text(
            if (valid) stringResource(R.string.ui_onb_epg_valid, it.removePrefix("valid:")) else it.removePrefix("warn:"),
            color = if (valid) AppColors.TextPrimary else AppColors.Error, fontSize = 14.sp,
        )
    }
    // A checked link replaces the validate button with Add; adding clears the field, the checked
    // link and the message, ready for another source.
    if (validated.value.isNotEmpty()) {
        TvButton(
            onClick = { viewModel.addEpg(validated.value, false); url = ""; validated.value = ""; message.value = "" },
            text = stringResource(R.string.ui_onboarding_epg_add),
            fillMaxWidth = true,
        )
    } else if (url.isNotBlank()) {
        // Shown only for non-blank text, and the testing flag ignores presses while a check runs.
        // The check runs in the composition's scope, so leaving the form cancels it.
        TvButton(
            onClick = {
                if (!testing.value) {
                    testing.value = true
                    scope.launch { checkEpg(context, url.trim(), progress, message, validated, testing) }
                }
            },
            text = stringResource(if (testing.value) R.string.ui_onboarding_epg_validating else R.string.ui_onboarding_validate),
            fillMaxWidth = true,
        )
    }
    sources.forEach { source ->
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(source, modifier = Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 14.sp)
            TvButton(onClick = { viewModel.removeEpg(source) }, style = ButtonStyle.Secondary, text = stringResource(R.string.ui_action_delete))
        }
    }
    // Continue never requires a guide; it is offered with an empty source list too.
    TvButton(onClick = onContinue, text = stringResource(R.string.ui_onboarding_continue), fillMaxWidth = true)
}

/** The first profile: its name, whether it is a kid's, and the app language. */
@Composable
private fun ProfileForm(viewModel: OnboardingViewModel) {
    var name by rememberSaveable { mutableStateOf("") }
    var kid by rememberSaveable { mutableStateOf(false) }
    // system stands for following the device and becomes null when the profile is submitted.
    var language by rememberSaveable { mutableStateOf("system") }
    // Not saveable, so the picker dialog is closed after a recreation.
    var choosing by remember { mutableStateOf(false) }
    val context = LocalContext.current
    if (choosing) {
        // usePlatformDefaultWidth false together with fillMaxSize lets the picker cover the whole
        // screen instead of a default-width dialog.
        Dialog(onDismissRequest = { choosing = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Box(Modifier.fillMaxSize().background(AppColors.Background)) {
                // A pick is stored three ways at once: in the form's saveable state (read for the
                // label and the submit), in the view model, and through applyLanguage. Dismissing
                // only closes the dialog.
                LanguagePicker.LanguageSettingsContent(
                    onDismiss = { choosing = false },
                    onSelect = { tag ->
                        language = tag
                        viewModel.setLanguage(tag)
                        applyLanguage(context, tag)
                    },
                    initialTag = language,
                )
            }
        }
    }
    OnboardingField(name, { name = it }, stringResource(R.string.feat_onboarding_profile_name), stringResource(R.string.feat_onboarding_profile_name_hint), KeyboardType.Text)
    ChoiceCard(stringResource(R.string.feat_onboarding_kid_profile), kid, { kid = !kid })
    // An unknown tag or an empty display name gives null, and the card then shows the bare title;
    // e.g. system shows only the title unless LANGUAGES has an entry with that tag.
    val languageName = LanguagePicker.LANGUAGES.firstOrNull { it.tag == language }?.displayName?.ifEmpty { null }
    // selected is always false, so the indicator stays empty; this card acts as a button that
    // opens the picker.
    ChoiceCard(stringResource(R.string.ui_title_language) + (languageName?.let { ": $it" } ?: ""), false, { choosing = true })
    TvButton(
        onClick = { viewModel.submitProfile(name, kid, language.takeIf { it != "system" }) },
        text = stringResource(R.string.feat_onboarding_create_profile),
        fillMaxWidth = true,
    )
}

/** The playlist link, typed or pasted from the clipboard. */
@Composable
private fun LinkForm(onSubmit: (String) -> Unit, busy: Boolean) {
    var url by rememberSaveable { mutableStateOf("") }
    // getSystemService may return null, and the safe calls below then make Paste do nothing.
    val clipboard = LocalContext.current.getSystemService(ClipboardManager::class.java)
    OnboardingField(url, { url = it }, stringResource(R.string.ui_onboarding_link_field_label), "http://", KeyboardType.Uri)
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Paste replaces the field only when the first clip item has non-blank text; otherwise the
        // field keeps what was typed.
        TvButton(
            onClick = {
                // Surrounding whitespace of copied text would end up inside the single-line URL.
                clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
                    ?.takeIf { it.isNotBlank() }?.let { url = it.trim() }
            },
            style = ButtonStyle.Secondary,
            text = stringResource(R.string.ui_onboarding_paste),
        )
        // Presses while busy or with a blank field are ignored, and the label switches to the
        // validating text while busy.
        TvButton(
            onClick = { if (!busy && url.isNotBlank()) onSubmit(url.trim()) },
            text = stringResource(if (busy) R.string.ui_onboarding_epg_validating else R.string.ui_onboarding_validate),
        )
    }
}

/** The provider's server address and the account's login, checked before the import is queued. */
@Composable
private fun LoginForm(viewModel: OnboardingViewModel) {
    var server by rememberSaveable { mutableStateOf("") }
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    val validating by viewModel.isValidating.collectAsState()
    val result by viewModel.validationResult.collectAsState()
    OnboardingField(server, { server = it }, stringResource(R.string.ui_onboarding_login_server_label), "http://provider.com:8080", KeyboardType.Uri)
    OnboardingField(username, { username = it }, stringResource(R.string.ui_onboarding_login_username_label), "john", KeyboardType.Text)
    OnboardingField(password, { password = it }, stringResource(R.string.ui_onboarding_login_password_label), "••••••", KeyboardType.Password)
    // Only a valid result shows the counts and Continue; a null or invalid one keeps the validate
    // button.
    val valid = result?.takeIf { it.isValid }
    if (valid != null) {
        Text(stringResource(R.string.ui_onboarding_xtream_counts, valid.liveCount, valid.vodCount, valid.seriesCount), color = AppColors.TextPrimary, fontSize = 14.sp)
        // Connects with the server, username and password from the validated result, not from the
        // fields, and asks for live, VOD and series content.
        TvButton(
            onClick = { viewModel.connectXtream(valid.server, valid.username, setOf(ContentType.LIVE, ContentType.VOD, ContentType.SERIES), valid.password) },
            text = stringResource(R.string.ui_onboarding_continue),
            fillMaxWidth = true,
        )
    } else {
        // Blank fields set the error directly and skip the call; while a validation runs, presses
        // are ignored.
        TvButton(
            onClick = {
                if (server.isBlank() || username.isBlank() || password.isBlank()) viewModel._error.value = "Please fill all fields"
                else if (!validating) viewModel.validateXtream(server, username, password)
            },
            text = stringResource(if (validating) R.string.ui_onboarding_epg_validating else R.string.ui_onboarding_validate),
            fillMaxWidth = true,
        )
    }
}

/**
 * One styled single-line field for every form here; the Password type both masks the text and asks
 * for a password keyboard.
 */
@Composable
private fun OnboardingField(value: String, onValueChange: (String) -> Unit, label: String, placeholder: String, type: KeyboardType) {
    // The label and placeholder name material3's Text in full because the imported Text is the TV
    // one.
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
    // A TV Surface, so D-pad focus swaps in the focused colours and scales the card by 1.02; the
    // selected colour shows only while the card is unfocused.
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
            // A 22 dp box with a 2 dp ring. Padding comes before background, so the fill is a 12
            // dp dot (22 minus 5 on each side) inside a gap; putting background first would fill
            // the whole circle.
            Box(
                Modifier.size(22.dp)
                    .border(2.dp, if (selected) AppColors.Accent else AppColors.TextMuted, CircleShape)
                    .padding(5.dp)
                    .background(if (selected) AppColors.Accent else Color.Transparent, CircleShape),
            )
        }
    }
}
