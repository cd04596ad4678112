package app.ui.channels

import android.view.KeyEvent as AndroidKeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R
import app.streams.CooldownTimer
import app.theme2.LocalAppTheme
import app.theme2.SecondaryColor
import app.theme2.OutlineColor
import app.theme2.ErrorColor
import app.ui.ActionButton
import app.ui.ButtonStyle
import androidx.compose.foundation.layout.width
import androidx.compose.ui.focus.focusRequester
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

object ChannelCardComponents {

    /** Shared PIN entry screen used by PIN unlock and PIN set flows. */
    @Composable
    fun PinScreen(
        pinAction: PinAction = PinAction.UNLOCK,
        onResult: (String) -> Boolean,
        onBack: () -> Unit,
        title: String? = null,
        message: String? = null,
    ) {
        var pin by remember { mutableStateOf("") }
        var shake by remember { mutableStateOf(false) }
        var wrong by remember { mutableStateOf(false) }
        val shakeOffset = remember { Animatable(0f) }
        val coroutineScope = rememberCoroutineScope()
        val focusRequester = remember { FocusRequester() }
        // Puts focus on the "1" key at start so D-pad navigation begins inside the keypad.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        BackHandler(onBack = onBack)

        // Only the unlock flow is subject to the lockout after failed attempts.
        val cooldownTimer = if (pinAction == PinAction.UNLOCK) CooldownTimer.DEFAULT else null
        // For flows other than UNLOCK there is no timer, so cooldown stays 0 and input is never
        // blocked.
        var cooldown by remember { mutableStateOf(cooldownTimer?.remainingCooldown() ?: 0L) }
        // Keyed on the boolean, not the value, so the loop starts only when cooldown turns
        // positive and is not restarted by its own one-second updates. It stops once
        // remainingCooldown() reports 0.
        LaunchedEffect(cooldown > 0L) {
            while (cooldown > 0L) { delay(1000L); cooldown = cooldownTimer?.remainingCooldown() ?: 0L }
        }

        // Digits are dropped during a cooldown and once four are entered. Deleting is not blocked
        // by the cooldown.
        val onDigit: (String) -> Unit = { digit ->
            if (cooldown <= 0L && pin.length < 4) pin += digit
        }

        // Reruns on every change to pin but checks only at exactly four digits. Clearing pin on
        // failure reruns it with an empty pin, which does nothing.
        LaunchedEffect(pin) {
            if (pin.length == 4) {
                if (onResult(pin)) {
                    // On success pin stays full, so onDigit ignores further digits and onResult is
                    // not called again for the same entry.
                    cooldownTimer?.let { synchronized(it) { it.failureCount = 0; it.deadlineMillis = 0L } }
                    wrong = false
                } else {
                    wrong = true
                    shake = true
                    pin = ""
                    // Five wrong PINs in a row start a 30 second lockout.
                    cooldownTimer?.let { synchronized(it) { if (++it.failureCount >= 5) it.deadlineMillis = it.clock.invoke() + 30_000L } }
                    // Re-reads the timer right after a failure, so a lockout begun by this attempt
                    // shows at once instead of at the next poll.
                    cooldown = cooldownTimer?.remainingCooldown() ?: 0L
                }
            }
        }

        // Resets shake after the bounce so the next wrong PIN can set it to true again and
        // retrigger the animation.
        LaunchedEffect(shake) {
            if (shake) {
                shakeOffset.snapTo(24f)
                shakeOffset.animateTo(0f, spring(dampingRatio = Spring.DampingRatioHighBouncy))
                shake = false
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.92f))
                .onPreviewKeyEvent { event ->
                    val code = event.nativeKeyEvent.keyCode
                    // Preview handling sees hardware keys before the focused button, so number
                    // keys work wherever focus is. Only KeyDown is consumed.
                    when {
                        event.type != KeyEventType.KeyDown -> false
                        code in AndroidKeyEvent.KEYCODE_0..AndroidKeyEvent.KEYCODE_9 -> {
                            // Digit key codes are consecutive, so the offset from KEYCODE_0 is the
                            // digit itself: KEYCODE_7 gives "7".
                            onDigit((code - AndroidKeyEvent.KEYCODE_0).toString())
                            true
                        }
                        code == AndroidKeyEvent.KEYCODE_DEL -> {
                            // dropLast on an empty pin leaves it empty.
                            pin = pin.dropLast(1)
                            true
                        }
                        else -> false
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = LocalAppTheme.current,
                )

                val titleText = title ?: if (pinAction == PinAction.UNLOCK)
                    stringResource(R.string.ui_pin_enter) else stringResource(R.string.ui_pin_enter_new)

                Text(
                    text = titleText,
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.offset { IntOffset(shakeOffset.value.roundToInt(), 0) },
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Four dots match the four-digit limit in onDigit and the check in the effect
                    // above.
                    repeat(4) { i ->
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .background(
                                    if (i < pin.length) LocalAppTheme.current else DotInactiveColor,
                                    shape = CircleShape,
                                ),
                        )
                    }
                }
                // The lockout outranks the wrong-PIN notice, which outranks the caller's message.
                val disabledMsg = when {
                    // Rounds the remaining milliseconds up to whole seconds, so 1500 ms shows 2
                    // and 1000 ms shows 1; the message never reads 0 while input is still blocked.
                    cooldown > 0L -> stringResource(R.string.ui_pin_locked, ((cooldown + 999L) / 1000L).toInt())
                    wrong -> stringResource(R.string.ui_pin_wrong)
                    message != null -> message
                    else -> null
                }
                // Fixed height keeps the keypad from shifting when a message appears or
                // disappears.
                Box(modifier = Modifier.height(36.dp), contentAlignment = Alignment.Center) {
                    if (disabledMsg != null) {
                        PinMessageText(disabledMsg, Modifier.padding(0.dp))
                    }
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        SecondaryButton("1", { onDigit("1") }, focusRequester)
                        SecondaryButton("2", { onDigit("2") })
                        SecondaryButton("3", { onDigit("3") })
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        SecondaryButton("4", { onDigit("4") })
                        SecondaryButton("5", { onDigit("5") })
                        SecondaryButton("6", { onDigit("6") })
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        SecondaryButton("7", { onDigit("7") })
                        SecondaryButton("8", { onDigit("8") })
                        SecondaryButton("9", { onDigit("9") })
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        ActionButton(
                            onClick = onBack,
                            modifier = Modifier.size(72.dp),
                            style = ButtonStyle.Secondary,
                            icon = Icons.Filled.Close,
                            shape = RoundedCornerShape(12.dp),
                            text = stringResource(R.string.ui_action_cancel),
                        )
                        SecondaryButton("0", { onDigit("0") })
                        ActionButton(
                            onClick = { pin = pin.dropLast(1) },
                            modifier = Modifier.size(72.dp),
                            style = ButtonStyle.Secondary,
                            icon = Icons.AutoMirrored.Filled.Backspace,
                            shape = RoundedCornerShape(12.dp),
                            text = stringResource(R.string.ui_cd_delete_digit),
                        )
                    }
                }

                if (pinAction == PinAction.CHANGE) {
                    Text(
                        text = stringResource(R.string.ui_pin_choose),
                        color = TextMutedColor,
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun SecondaryButton(
        text: String,
        onClick: () -> Unit,
        focusRequester: FocusRequester? = null
    ) {
        // A fixed 72dp width keeps secondary buttons the same size whatever their label. The
        // focus requester is attached only when one is passed.
        ActionButton(
            onClick = onClick,
            modifier = Modifier
                .width(72.dp)
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
            style = ButtonStyle.Secondary,
            text = text,
            shape = RoundedCornerShape(12.dp)
        )
    }
}

/** Colour of a PIN dot not yet filled. */
private val DotInactiveColor = OutlineColor

/** Colour of the hint under the keypad. */
private val TextMutedColor = SecondaryColor

/** The line under the dots: a lockout, a wrong PIN or the caller's message. */
@Composable
private fun PinMessageText(text: String, modifier: Modifier) {
    Text(text = text, modifier = modifier, color = ErrorColor, fontSize = 16.sp)
}
