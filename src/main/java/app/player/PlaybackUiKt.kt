/*
 * Shared composables and helpers for the player screens. Remote poster and backdrop images fall
 * back to a title-and-year placeholder when there is no URL or loading fails, and show a moving
 * shimmer while they load. Programme start and end times become duration and clock strings, and
 * media3 Format fields become short audio and subtitle labels. buildTrackOptions combines those
 * labels into TrackInfo rows, numbers duplicate labels and moves preferred-language tracks first.
 * trackKey builds a compact language.type string from the same labels.
 */
package app.player

import android.content.Context
import android.util.Log
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.Format
import app.errors.TitleCleaner
import app.ui.TrackInfo
import coil.compose.SubcomposeAsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.evvatra.brariren.data.database.model.Programme
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Placeholder for a missing image: icon, title and year/tag badges on a dark gradient */
@Composable
fun titleWithYearBadge(
    modifier: Modifier = Modifier,
    title: String?,
    year: String?,
    icon: androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Movie,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF2A1616),
                        Color(0xFF1C0F0F),
                    )
                )
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A non-blank title gets a small faint icon, up to three lines of title and optional
        // badges. A null or blank title shows only a larger, brighter icon, so the placeholder is
        // never empty.
        if (!title.isNullOrBlank()) {
            // Icon and title
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Color.White.copy(alpha = 0.15f)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = title,
                    color = Color.White.copy(alpha = 0.7f),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
                // Year and tag badges
                if (year != null) {
                    // Both values are keyed on year, so the regex work reruns only when the year
                    // string changes, not on every recomposition.
                    val yearValue = remember(year) { yearBadge(year) }
                    // This is the first match of TitleCleaner.resolutionTagPattern anywhere in the
                    // year string, upper-cased with Locale.ROOT so the result does not depend on
                    // the device locale.
                    val tag = remember(year) {
                        TitleCleaner.resolutionTagPattern.find(year)?.value?.uppercase(Locale.ROOT)
                    }
                    // The badge row and its top spacer are added only when at least one badge
                    // exists, so an unparseable year adds no empty gap.
                    if (yearValue != null || tag != null) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            if (yearValue != null) {
                                Text(
                                    text = yearValue.toString(),
                                    modifier = Modifier
                                        .background(
                                            Color.White.copy(alpha = 0.1f),
                                            RoundedCornerShape(3.dp),
                                        )
                                        .padding(horizontal = 4.dp, vertical = 1.dp),
                                    color = Color.White.copy(alpha = 0.5f),
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                            // The gap is added only when both badges are present, so a lone badge
                            // stays centred.
                            if (yearValue != null && tag != null) {
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            if (tag != null) {
                                Text(
                                    text = tag,
                                    modifier = Modifier
                                        .background(
                                            Color.White.copy(alpha = 0.1f),
                                            RoundedCornerShape(3.dp),
                                        )
                                        .padding(horizontal = 4.dp, vertical = 1.dp),
                                    color = Color.White.copy(alpha = 0.5f),
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }
                }
            }
        } else {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = Color.White.copy(alpha = 0.3f)
            )
        }
    }
}

/**
 * Extracts the year to display from a metadata string. Returns null for blank input,
 * for input that is only a bare 4-digit number, or when no valid year is found.
 */
private fun yearBadge(year: String): Int? {
    // The current calendar year is read on each call. A candidate year must fall in 1900 up to
    // next year, so a match like 2999 is rejected.
    if (year.isBlank()) return null
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val input = year.trim()

    // Bare 4-digit number
    if (input.matches(Regex("\\d{4}"))) return null

    // Bracketed year e.g. "(2004)" or "[2004]"
    val parenMatch = Regex("""\((\d{4})\)|\[(\d{4})]""").find(year)
    if (parenMatch != null) {
        // Only one of the two alternatives can match, so one group is empty. Taking group 2 when
        // group 1 is empty covers both "(2004)" and "[2004]".
        val y = parenMatch.groupValues[1].ifEmpty { parenMatch.groupValues[2] }.toIntOrNull()
        if (y != null && y in 1900..(currentYear + 1)) return y
    }

    // Trailing year after a dash, e.g. "Title - 2004"
    val dashEnd = Regex("""\s*-\s*(\d{4})\s*$""").find(year)
    // For "Title - 2004" this returns 2004. If neither the bracket nor the dash rule gives a year
    // in range, the last standalone 4-digit number in range wins. For "Show 1999 2010 720p" that
    // is 2010.
    if (dashEnd != null) {
        val y = dashEnd.groupValues[1].toIntOrNull()
        if (y != null && y in 1900..(currentYear + 1)) return y
    }

    // Last 4-digit number
    return Regex("""\b(\d{4})\b""").findAll(year)
        .mapNotNull { it.groupValues[1].toIntOrNull() }
        .lastOrNull { it in 1900..(currentYear + 1) }
}

// ── Shimmer loading placeholder ──

@Composable
fun imageShimmer(modifier: Modifier = Modifier) {
    // translate runs linearly from 0 to 1000 over 1200 ms, then jumps back to 0 and repeats.
    val transition = rememberInfiniteTransition(label = "imgShimmer")
    val translate by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1200, easing = LinearEasing)),
        label = "imgShimmerTranslate",
    )
    // Full, half and full alpha make a lighter stripe in the middle of the gradient.
    val colors = listOf(theme.AppColors.Shimmer, theme.AppColors.Shimmer.copy(alpha = 0.5f), theme.AppColors.Shimmer)
    // The gradient spans 200 px ending at translate. At translate 0 it runs from -200 to 0, so the
    // stripe sweeps in from the left edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.linearGradient(
                    colors = colors,
                    start = Offset(translate - 200f, 0f),
                    end = Offset(translate, 0f),
                )
            )
    )
}

// ── TMDB Image Helpers ─────────────────────────────────────────────────

@Composable
fun tmdbBackdropImage(
    backdropPath: String?,
    fallbackUrl: String?,
    baseUrl: String,
    contentDescription: String?,
    contentScale: androidx.compose.ui.layout.ContentScale,
    modifier: Modifier,
    title: String? = null,
    year: String? = null,
) {
    val context = LocalContext.current
    // A non-blank backdropPath starting with "http" is used as-is. Any other non-blank path is
    // appended to the fixed image host prefix after baseUrl, for example baseUrl "w780" and path
    // "/a.jpg" give ".../t/p/w780/a.jpg". fallbackUrl is used only when backdropPath is null or
    // blank.
    val path = backdropPath?.takeIf { it.isNotBlank() }
        ?.let {
            if (it.startsWith("http")) it
            else "https://image.tmdb.org/t/p/$baseUrl$it"
        }
        ?: fallbackUrl
    // This branch is reached when both the path and the fallback are missing. It uses the generic
    // image icon rather than the default movie icon.
    if (path.isNullOrBlank()) {
        // No image to load: show the title placeholder instead
        titleWithYearBadge(
            modifier = modifier,
            title = title,
            year = year,
            icon = Icons.Filled.Image,
        )
        return
    }

    Log.d(
        "BackdropPreload",
        "TmdbBackdropImage loading: $path"
    )
    // Loading shows the shimmer and failure shows the placeholder. The error placeholder is built
    // without the caller's modifier and fills its slot itself.
    SubcomposeAsyncImage(
        model = buildImageRequest(context, path),
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { imageShimmer() },
        error = { titleWithYearBadge(title = title, year = year, icon = Icons.Filled.Image) },
        contentScale = contentScale,
    )
}

/**
 * Resolves the URL the same way as tmdbBackdropImage but without logging. Its placeholders keep
 * the default movie icon.
 */
@Composable
fun tmdbPosterImage(
    posterPath: String?,
    fallbackUrl: String?,
    baseUrl: String,
    contentDescription: String? = null,
    contentScale: androidx.compose.ui.layout.ContentScale,
    modifier: Modifier,
    title: String? = null,
    year: String? = null,
) {
    val context = LocalContext.current
    val path = posterPath?.takeIf { it.isNotBlank() }
        ?.let {
            if (it.startsWith("http")) it
            else "https://image.tmdb.org/t/p/$baseUrl$it"
        }
        ?: fallbackUrl
    if (path.isNullOrBlank()) {
        titleWithYearBadge(
            modifier = modifier,
            title = title,
            year = year,
        )
        return
    }

    SubcomposeAsyncImage(
        model = buildImageRequest(context, path),
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { imageShimmer() },
        error = { titleWithYearBadge(title = title, year = year) },
        contentScale = contentScale,
    )
}

/**
 * Wraps the content in a layout that measures it with the incoming constraints, reports the same
 * size and offsets it by the left and top padding.
 */
fun defaultPadding(): Modifier {
    // PaddingValues() with no arguments is zero on every side, so the child is placed at its own
    // origin.
    val padding = PaddingValues()
    return Modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        // The left padding is resolved against layoutDirection, so in right-to-left layouts it
        // reads the end side.
        layout(placeable.width, placeable.height) {
            placeable.place(
                padding.calculateLeftPadding(layoutDirection).roundToPx(),
                padding.calculateTopPadding().roundToPx(),
            )
        }
    }
}

/**
 * Coil request with a 100 ms crossfade and both memory and disk caching enabled, so a URL seen
 * before can be served without a network fetch.
 */
fun buildImageRequest(context: Context, url: String): ImageRequest =
    ImageRequest.Builder(context)
        .data(url)
        .crossfade(100)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()

fun formatDuration(programme: Programme): String {
    // start and end are in milliseconds. Seconds are dropped by integer division, for example
    // 5,400,000 ms gives "1h 30m", 2,700,000 ms gives "45m" and 59 s gives "0m".
    val diffMs = programme.end - programme.start
    val hours = diffMs / (1000 * 60 * 60)
    val minutes = (diffMs / (1000 * 60)) % 60
    // Hours are shown only when positive. Under one hour, or when end is not after start, only
    // minutes appear.
    return if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
}

/**
 * "HH:mm" gives "21:05" and "h:mm a" gives "9:05 PM" in an English locale. A new SimpleDateFormat
 * is built per call with the default locale and time zone.
 */
fun formatStartTime(programme: Programme, is24Hour: Boolean): String {
    val pattern = if (is24Hour) "HH:mm" else "h:mm a"
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(programme.start))
}

fun formatEndTime(programme: Programme, is24Hour: Boolean): String {
    val pattern = if (is24Hour) "HH:mm" else "h:mm a"
    return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(programme.end))
}

/**
 * Formats both ends with the same pattern choice as formatStartTime and formatEndTime and joins
 * them with an em dash, for example "21:00 — 22:30".
 */
fun formatTimeRange(programme: Programme, is24Hour: Boolean): String {
    val start = if (is24Hour) {
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(programme.start))
    } else {
        SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(programme.start))
    }
    val end = if (is24Hour) {
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(programme.end))
    } else {
        SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(programme.end))
    }
    return "$start — $end"
}

/**
 * Returns "codec layout", only one of the two, or null. For example ("ec-3", 6) gives "EAC3 5.1",
 * and an unknown codec with 2 channels gives "Stereo".
 */
fun audioTrackLabel(channelCount: Int, codecs: String?): String? {
    // Matching is a case-sensitive prefix test on the codecs string, so "mp4a.40.2" maps to AAC.
    // Unrecognised codecs yield null rather than the raw string.
    val codecName = when {
        codecs == null -> null
        codecs.startsWith("mp4a") -> "AAC"
        codecs.startsWith("ac-3") -> "AC-3"
        codecs.startsWith("ec-3") -> "EAC3"
        codecs.startsWith("opus") -> "Opus"
        codecs.startsWith("vorbis") -> "Vorbis"
        codecs.startsWith("flac") -> "FLAC"
        codecs.startsWith("dtsc") || codecs.startsWith("dtsh") || codecs.startsWith("dtse") -> "DTS"
        else -> null
    }
    // The checks run in this order: 8 or more channels is 7.1, 6 or 7 is 5.1, and 3 to 5 becomes
    // "Nch". Zero or a negative count, such as Format.NO_VALUE, gives no layout.
    val channelLayout = when {
        channelCount >= 8 -> "7.1"
        channelCount >= 6 -> "5.1"
        channelCount == 2 -> "Stereo"
        channelCount == 1 -> "Mono"
        channelCount > 0 -> "${channelCount}ch"
        else -> null
    }
    return when {
        codecName != null && channelLayout != null -> "$codecName $channelLayout"
        codecName != null -> codecName
        channelLayout != null -> channelLayout
        else -> null
    }
}

fun subtitleFormatLabel(sampleMimeType: String?, codecs: String?): String? {
    // Both inputs are lower-cased and null becomes an empty string. Every test below is then a
    // plain substring check that an empty value never passes.
    val mime = sampleMimeType?.lowercase(java.util.Locale.ROOT) ?: ""
    val codec = codecs?.lowercase(java.util.Locale.ROOT) ?: ""

    // The first matching rule wins, so order matters. For example, a codec containing both "ass"
    // and "vtt" is reported as ASS.
    return when {
        mime.contains("subrip") || codec.contains("subrip") || codec == "srt" -> "SRT"
        mime.contains("ass") || codec.contains("ass") || codec.contains("ssa") -> "ASS"
        mime.contains("webvtt") || codec.contains("vtt") || codec.contains("webvtt") -> "WebVTT"
        mime.contains("ttml") || codec.contains("ttml") || codec.contains("stpp") -> "TTML"
        mime.contains("cea") || codec.contains("cea") -> "CEA-608"
        mime.contains("tx3g") || codec.contains("tx3g") -> "3GPP"
        // An unrecognised but non-empty codec is shown upper-cased, for example "pgs" becomes
        // "PGS". With no codec and no known MIME type the result is null.
        codec.isNotBlank() -> codec.uppercase()
        else -> null
    }
}

// ── Key Event Helpers ────────────────────────────────────────────────────

fun Modifier.onKeyEvents(
    onUp: () -> Unit,
    onDown: () -> Unit,
    onLeft: () -> Unit,
    onRight: () -> Unit,
    onSelect: () -> Unit,
): Modifier = onKeyEvent { event ->
    if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
    // Returning true consumes the event. Any other key, and every non-KeyDown event, returns false
    // so parent handlers still receive it.
    when (event.key) {
        Key.DirectionUp -> { onUp(); true }
        Key.DirectionDown -> { onDown(); true }
        Key.DirectionLeft -> { onLeft(); true }
        Key.DirectionRight -> { onRight(); true }
        // The D-pad centre key and Enter both trigger onSelect.
        Key.DirectionCenter, Key.Enter -> { onSelect(); true }
        else -> false
    }
}

// ── Track option builder ─────────────────────────────────────────────────
// Builds display TrackInfo from raw Format lists, sorted by language preference.

fun buildTrackOptions(
    formats: List<androidx.media3.common.Format>,
    preferredLanguages: List<String>,
    isSubtitle: Boolean,
): List<TrackInfo> {
    // Phase 1: compute base display labels for each track
    // Priority: 1) Format.label when it is a known language name,
    //           2) language display name, 3) Format.label if longer than 2 chars, else "Track N"
    data class RawTrack(
        val format: androidx.media3.common.Format,
        val baseLabel: String,
        val rawLabel: String,
        val formatSuffix: String?,
        val index: Int,
        val isForced: Boolean = false,
    )

    // Each format yields one RawTrack whose baseLabel already carries the codec suffix and the
    // forced marker, for example "English (AAC Stereo) (Signs Only)".
    val rawTracks = formats.mapIndexed { index, fmt ->
        // Step 1: raw format label from the source
        val rawLabel = fmt.label?.trim()

        // Step 2 and 3: assign the best available label
        val baseLabel = run {
            // A label that is a known language name, compared trimmed and lower-cased, wins over
            // the language code, with its first letter capitalised.
            if (rawLabel != null && rawLabel.isNotBlank() &&
                LanguageNames.knownLanguageNames.contains(rawLabel.lowercase(java.util.Locale.ROOT).trim())
            ) {
                return@run rawLabel.replaceFirstChar { it.uppercase(Locale.ROOT) }
            }
            val language = fmt.language
            // "und" and blank codes are skipped. The looked-up name is rejected when it equals the
            // upper-cased code, so "xx" mapped to "XX" falls through to the label rules.
            if (language != null && language.isNotBlank() && language != "und") {
                val languageName = LanguageNames.getDisplayLanguage(language)
                if (languageName != language.uppercase(Locale.ROOT)) return@run languageName
            }
            // Labels of two characters or fewer are replaced with a 1-based "Track N", so the
            // third format with label "en" becomes "Track 3".
            if (rawLabel == null || rawLabel.isBlank() || rawLabel.length <= 2) "Track ${index + 1}" else rawLabel
        }

        // Step 4: codec/format suffix for display inside brackets
        val formatSuffix = if (isSubtitle) {
            // Subtitles get a format name such as "SRT". Audio gets codec and layout such as "AC-3
            // 5.1". Either may be null, in which case no brackets are added.
            subtitleFormatLabel(fmt.sampleMimeType, fmt.codecs)
        } else {
            audioTrackLabel(fmt.channelCount, fmt.codecs)
        }
        // Step 5: forced/signs-only flag from the label text or the Format selection flags
        val formatIsForced = fmt.label?.uppercase(Locale.ROOT)?.contains("FORCED") == true ||
            (fmt.selectionFlags and C.SELECTION_FLAG_FORCED) != 0

        /**
         * A track counts as forced when its label contains "FORCED" in any case or its selection
         * flags include C.SELECTION_FLAG_FORCED.
         */
        val suffix = if (formatIsForced) " (Signs Only)" else ""
        RawTrack(
            format = fmt,
            baseLabel = if (formatSuffix != null) "$baseLabel ($formatSuffix)$suffix" else "$baseLabel$suffix",
            rawLabel = baseLabel,
            formatSuffix = formatSuffix,
            index = index,
            isForced = formatIsForced,
        )
    }

    // Phase 2: group by base label, disambiguate duplicates with trailing index
    val labelGroups = rawTracks.groupBy { it.baseLabel }
    // This holds a running counter per duplicated label, so the copies are numbered in input
    // order.
    val displayLabels = mutableMapOf<String, Int>()
    val tracks = rawTracks.mapIndexed { _, raw ->
        val groupSize = labelGroups[raw.baseLabel]?.size ?: 0
        // When a label occurs twice, the copies become "English (AAC Stereo) 1" and "English (AAC
        // Stereo) 2". Unique labels stay unnumbered.
        val displayLabel = if (groupSize > 1) {
            displayLabels[raw.baseLabel] = (displayLabels[raw.baseLabel] ?: 0) + 1
            "${raw.baseLabel} ${displayLabels[raw.baseLabel]}"
        } else {
            raw.baseLabel
        }

        // A null format id falls back to "track_" plus the input index. A null language becomes an
        // empty string, which matches a preference only if a blank entry was given.
        TrackInfo(
            id = raw.format.id ?: "track_${raw.index}",
            language = raw.format.language ?: "",
            label = displayLabel,
            codec = raw.formatSuffix,
        )
    }

    // Phase 3: sort by preferred languages
    val preferredSet = preferredLanguages.map { it.lowercase(java.util.Locale.ROOT).trim() }.toSet()
    // false sorts before true, so tracks whose lower-cased language code is in the preferred set
    // come first. sortedWith is stable, so input order is kept within each group. Codes must match
    // exactly, so "en" does not match "eng".
    return tracks.sortedWith(compareBy<TrackInfo> { it.language.lowercase(Locale.ROOT) !in preferredSet })
}

/**
 * Requests focus, ignoring an IllegalStateException thrown by the requester.
 */
fun FocusRequester.safeRequestFocus() {
    // requestFocus throws IllegalStateException when the requester is not attached to a focus
    // target. Catching it turns an early call into a no-op.
    try {
        requestFocus()
    } catch (_: IllegalStateException) {
    }
}

/**
 * Builds "language.type", for example "en.eac3" or "fr.srt". A null language gives "und".
 */
fun trackKey(fmt: androidx.media3.common.Format, isSubtitle: Boolean): String {
    val langCode = fmt.language?.lowercase(java.util.Locale.ROOT) ?: "und"
    val type = if (isSubtitle) {
        subtitleFormatLabel(fmt.sampleMimeType, fmt.codecs)?.lowercase(java.util.Locale.ROOT) ?: "sub"
    } else {
        // Only the first word of the audio label is kept, so "EAC3 5.1" gives "eac3", and a
        // codec-less stereo track gives "stereo". Null labels fall back to "audio" or, for
        // subtitles, "sub".
        audioTrackLabel(fmt.channelCount, fmt.codecs)?.split(" ")?.firstOrNull()?.lowercase(java.util.Locale.ROOT) ?: "audio"
    }
    return "$langCode.$type"
}
