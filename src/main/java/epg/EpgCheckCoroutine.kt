/*
 * Checks an XMLTV source URL on the IO dispatcher and reports the outcome through Compose states.
 * While it runs, checkResult holds a progress text that checkXmltvSource may also update, and it
 * is cleared at the end. errorMessage gets a "warn:" or "valid:" prefixed summary, the error text
 * from the check, or a message chosen by exception type. validatedUrl is set only when programmes
 * or channels were found, and isTesting is reset in the finally block on every path.
 */
package epg

import android.content.Context
import androidx.compose.runtime.MutableState
import com.evvatra.brariren.tv.R
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.resetState
import xmltv.checkXmltvSource

suspend fun checkEpg(
    context: Context,
    capturedUrl: String,
    checkResult: MutableState<String>,
    errorMessage: MutableState<String>,
    validatedUrl: MutableState<String>,
    isTesting: MutableState<Boolean>
) {

    // Taken before the progress text is set, so the elapsed time covers the whole check.
    val startTime = System.currentTimeMillis()
    try {

        checkResult.value = context.getString(R.string.ui_onb_epg_connecting)
        // On success the result looks like "ok:<count>:<count>"
        val result = withContext(Dispatchers.IO) {
            checkXmltvSource(capturedUrl, context, checkResult)
        }
        // Milliseconds become seconds with one decimal, e.g. 2345 ms gives 2.345 and formats as
        // "2.3" in the default locale.
        val elapsed = (System.currentTimeMillis() - startTime) / 1000.0
        val elapsedStr = String.format("%.1f", elapsed)
        val timeStr = context.getString(R.string.ui_time_sec_text, elapsedStr)
        if (result.startsWith("ok:")) {
            val parts = result.split(":")
            // A field that does not parse as an integer counts as 0.
            val programCount = parts[1].toIntOrNull() ?: 0
            val channelCount = parts[2].toIntOrNull() ?: 0
            if (programCount == 0 && channelCount == 0) {
                errorMessage.value = "warn:${context.getString(R.string.ui_onb_epg_no_data, timeStr)}"
            } else {
                // Integer division truncates, e.g. 2500 channels shows "2k", while 1000 stays
                // "1000".
                val channelStr = if (channelCount > 1000) "${channelCount/1000}k" else channelCount.toString()
                errorMessage.value = "valid:${context.getString(R.string.ui_onb_epg_result, programCount, channelStr, timeStr)}"
                validatedUrl.value = capturedUrl
            }
        } else {
            // Only a leading "error:" is removed; any other text passes through unchanged.
            errorMessage.value = result.removePrefix("error:")
        }
    } catch (e: MalformedURLException) {
        errorMessage.value = context.getString(R.string.ui_onb_epg_invalid_url)
    } catch (e: UnknownHostException) {
        errorMessage.value = context.getString(R.string.ui_onb_epg_host_not_found)
    } catch (e: SocketTimeoutException) {
        errorMessage.value = context.getString(R.string.ui_onb_epg_timeout)
    } catch (e: Exception) {

        // The specific network exceptions are caught first; anything else shows at most 50
        // characters of its message, or the unknown-error text when the message is null.
        errorMessage.value = context.getString(R.string.ui_onb_epg_error, e.message?.take(50) ?: context.getString(R.string.ui_error_unknown))
    } finally {
        resetState(isTesting)
        checkResult.value = ""
    }
}
