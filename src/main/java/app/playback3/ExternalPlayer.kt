package app.playback3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evvatra.brariren.data.database.model.Channel
import java.util.Locale

// The external player hand-off (ActionLambda kind 12), moved out of PlaybackErrorUi.kt, whose notice
// dialog keeps that file pending.

/**
 * Launch an external player app with [channel]'s stream. Returns `true` when a
 * chooser was presented, `false` if the URL isn't shareable or no app can handle it.
 */
fun openExternalPlayer(context: Context, channel: Channel, chooserTitle: String?): Boolean {
    val playableUrl = channel.url.validStreamUrl(channel.licenseType) ?: return false
    val uri = Uri.parse(playableUrl)
    val mime =
        when (
            playableUrl.substringBefore('?').substringAfterLast('/').lowercase(Locale.ROOT)
                .substringAfterLast('.', "")
        ) {
            "m3u8" -> "application/x-mpegURL"
            "ts" -> "video/mp2t"
            "mkv" -> "video/x-matroska"
            "mp4" -> "video/mp4"
            "avi" -> "video/x-msvideo"
            "m4v" -> "video/mp4"
            "webm" -> "video/webm"
            else -> "video/*"
        }
    val intent =
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mime)
            putExtra("title", channel.title)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    return try {
        // The chooser is a new Intent, so the new-task flag on the inner intent does not carry
        // over. It is added again so that a non-Activity context can start it. If no activity
        // resolves, the result is false rather than a crash.
        context.startActivity(Intent.createChooser(intent, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (_: ActivityNotFoundException) {
        false
    }
}

/**
 * A URL an external player can play: the part before any `|` suffix, trimmed,
 * when it is a non-empty http(s)/rtmp/rtsp stream and [licenseType] is blank.
 * Returns null otherwise.
 */
fun String.validStreamUrl(licenseType: String?): String? {
    val clean = substringBefore('|').trim()
    // A non-blank license type always yields null, even when the URL itself is well formed.
    if (clean.isEmpty() || !licenseType.isNullOrBlank()) return null
    // A URL without "://" gets an empty scheme and is rejected. The scheme is compared in
    // lowercase.
    val scheme = clean.substringBefore("://", missingDelimiterValue = "").lowercase(Locale.ROOT)
    return clean.takeIf { scheme == "http" || scheme == "https" || scheme == "rtmp" || scheme == "rtsp" }
}
