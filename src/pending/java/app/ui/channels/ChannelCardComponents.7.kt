package app.ui.channels

import android.os.SystemClock
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import app.theme2.AppColors
import app.theme2.CardDimens
import app.util.isPosterOnly
import com.evvatra.brariren.data.database.model.Channel
import java.util.regex.Pattern

object ChannelCardComponents {

    // Uptime of the last focus gain, used to detect fast focus movement across cards
    var lastClickTime = 0L

    /**
     * Poster card representing a channel with focus scaling,
     * rating information, description preview, and optional quick actions.
     */
    @Composable
    fun ChannelCard(
        channel: Channel,
        title: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        focusRequester: FocusRequester? = null,
        width: Dp = CardDimens.channelCardWidth * (100 / 100f),
        height: Float = CardDimens.channelCardAspectRatio,
        selected: Boolean = false,
        rating: Float?,
        episode: Int?,
        subtitle: String? = null,
        enabled: Boolean = false,
        secondaryAction: (() -> Unit)? = null,
        backdrop: String? = null,
        description: String? = null,
        tags: List<String> = emptyList()
    ) {
        // A caller-supplied requester lets outside code move focus to this card. Otherwise a
        // remembered local one is used.
        val requester = focusRequester ?: remember { FocusRequester() }

        val shape = RoundedCornerShape(8.dp)

        var focusState by remember { mutableStateOf(false) }

        // Card height derived from the width and the aspect ratio
        val ar = width / height

        // ---- Debounce focus: a focus gain within 120 ms of the previous one counts as fast
        val immediateFocus = remember(focusState) {
            // Keyed on focusState, so this runs once per focus change. Losing focus always gives
            // false and leaves lastClickTime untouched.
            if (!focusState) {
                false
            } else {
                val now = SystemClock.uptimeMillis()
                // lastClickTime lives on the object, so this compares against the last focus gain
                // on any card, not just this one. Moving across cards within 120 ms marks the new
                // card as fast.
                val fast = (now - lastClickTime) < 120L
                lastClickTime = now
                fast
            }
        }

        // Details start hidden while focus moves fast
        var showDetails by remember(focusState) { mutableStateOf(!immediateFocus) }

        // A fast focus gain waits one frame before showing details, so a card passed over quickly
        // skips its first expanded layout.
        LaunchedEffect(focusState, immediateFocus) {
            if (immediateFocus && focusState) {
                withFrameNanos { }
                showDetails = true
            }
        }

        // Expansion needs both focus and showDetails. A card focused quickly stays collapsed until
        // the frame above has passed.
        val finalFocus = focusState && showDetails
        // Poster-only channels never expand, whatever the focus state.
        val ultraFastFocus = finalFocus && !channel.isPosterOnly()

        // ar is the card height. For example, width 120dp and ratio 0.75 give ar 160dp, so the
        // expanded width becomes 16/9 × 160 ≈ 284dp.
        Column(
            modifier = modifier
                // Expanded cards take a 16:9 width at the card's height
                .width(if (!ultraFastFocus) width else 16f / 9f * ar)
                .onFocusChanged { focusState = it.isFocused }
        ) {
            // The focused scale is 1.02 when expanded and 1.05 when collapsed.
            Card(
                onClick = onClick,
                modifier = ChannelCardStyle.cardModifier(
                    Modifier
                        .fillMaxWidth()
                        .height(ar)
                        .focusRequester(requester)
                ),
                shape = CardDefaults.shape(shape = shape),
                colors = CardDefaults.colors(
                    containerColor = Color.g,
                    focusedContainerColor = Color.g
                ),
                scale = CardDefaults.scale(
                    scale = 1f,
                    focusedScale = if (ultraFastFocus) 1.02f else 1.05f
                ),
                border = ChannelCardStyle.cardBorder(shape),
                glow = ChannelCardStyle.cardGlow()
            ) {
                // -------- Poster area --------
                ChannelPoster(
                    expanded = ultraFastFocus,
                    backdrop = backdrop,
                    title = title,
                    channel = channel,
                    subtitle = subtitle,
                    selected = selected
                )
            }

            // ---- Below poster content (not shown for poster-only channels)
            if (!channel.isPosterOnly()) {
                Spacer(Modifier.height(6.dp))
                // The 62dp column below is always laid out, so every non-poster-only card keeps
                // the same total height even when this section is empty.
                val useTitleSection = ultraFastFocus || enabled || secondaryAction != null
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(62.dp)
                        .graphicsLayer {
                            // Same condition as useTitleSection. When it is false the reserved
                            // space stays invisible.
                            alpha = if (ultraFastFocus || enabled || secondaryAction != null) 1f else 0f
                        }
                ) {
                    if (useTitleSection) {
                        // TITLE
                        val safeTitle = remember(episode, channel.displayTitle) {
                            episode?.let {
                                // Strips a trailing episode number, with or without parentheses,
                                // plus surrounding spaces. With episode 12, "News (12)" becomes
                                // "News". A null episode keeps the title unchanged.
                                Pattern.compile("\\s*\\(?$it\\)?\\s*$")
                                    .matcher(channel.displayTitle)
                                    .replaceAll("")
                                    .trim()
                            } ?: channel.displayTitle
                        }

                        // One line when expanded leaves room for the meta row and description
                        // inside the fixed 62dp. Collapsed cards allow two lines.
                        Text(
                            safeTitle,
                            color = Color.d,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.u,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (ultraFastFocus) 1 else 2
                        )

                        Spacer(Modifier.height(3.dp))

                        // ---- Meta info (focus-aware)
                        if (ultraFastFocus) {
                            // Only the first tag is used, joined with the episode, e.g. "Drama ·
                            // 12". With no tags and no episode the text is omitted.
                            val textMeta = buildList {
                                if (tags.isNotEmpty()) {
                                    add(tags.first())
                                }
                                if (episode != null) {
                                    add(episode.toString())
                                }
                            }
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                if (textMeta.isNotEmpty()) {
                                    Text(
                                        textMeta.joinToString(" · "),
                                        color = Color(0xFF999999),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.s,
                                        maxLines = 1
                                    )
                                }

                                // ---- Rating (only positive ratings)
                                if (rating != null && rating > 0f) {
                                    // The gap is added only when meta text precedes the rating.
                                    if (textMeta.isNotEmpty()) {
                                        Spacer(Modifier.width(8.dp))
                                    }
                                    showRating(rating, null)
                                }
                            }

                            // Null or whitespace-only descriptions are skipped.
                            if (!description.isNullOrBlank()) {
                                Text(
                                    description,
                                    modifier = Modifier.padding(top = 1.dp),
                                    color = AppColors.secondaryText,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.r,
                                    lineHeight = 18.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        } else {
                            // Non-focused minimal info
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                if (episode != null) {
                                    Text(
                                        episode.toString(),
                                        color = Color(0xFF999999),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.r
                                    )
                                }
                                // Ratings that are null, zero or negative are not shown. The
                                // spacer appears only after an episode number.
                                if (rating != null && rating > 0f) {
                                    if (episode != null) {
                                        Spacer(Modifier.width(8.dp))
                                    }
                                    showRating(rating, null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
