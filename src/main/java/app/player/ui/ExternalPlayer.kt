package app.player.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evvatra.brariren.data.database.model.Channel
import java.util.Locale

// The external player hand-off the player's controls call (ActionLambda kind 12), written from the
// first commit's openExternalPlayer and validStreamUrl in app/playback3/PlaybackErrorUi.kt, whose
// other piece (a notice dialog on missing classes) keeps that file pending.

/**
 * Opens [channel]'s stream in another player app through a chooser titled [chooserTitle]; false when
 * the URL can't be handed on (DRM, not a stream) or no app can open it.
 */
fun openInExternalPlayer(context: Context, channel: Channel, chooserTitle: String?): Boolean {
    val playableUrl = channel.url.validStreamUrl(channel.licenseType) ?: return false
    val mime = when (playableUrl.substringBefore('?').substringAfterLast('/').lowercase(Locale.ROOT).substringAfterLast('.', "")) {
        "m3u8" -> "application/x-mpegURL"
        "ts" -> "video/mp2t"
        "mkv" -> "video/x-matroska"
        "mp4", "m4v" -> "video/mp4"
        "avi" -> "video/x-msvideo"
        "webm" -> "video/webm"
        else -> "video/*"
    }
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(playableUrl), mime)
        .putExtra("title", channel.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        context.startActivity(Intent.createChooser(intent, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (_: ActivityNotFoundException) {
        false
    }
}

/**
 * The part before any `|` suffix, trimmed, when it is an http(s)/rtmp/rtsp stream and [licenseType]
 * is blank (a DRM stream can't be handed on); null otherwise.
 */
fun String.validStreamUrl(licenseType: String?): String? {
    val clean = substringBefore('|').trim()
    if (clean.isEmpty() || !licenseType.isNullOrBlank()) return null
    val scheme = clean.substringBefore("://", missingDelimiterValue = "").lowercase(Locale.ROOT)
    return clean.takeIf { scheme == "http" || scheme == "https" || scheme == "rtmp" || scheme == "rtsp" }
}
