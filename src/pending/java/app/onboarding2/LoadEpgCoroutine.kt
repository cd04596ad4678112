/*
 * Two onboarding loaders. loadEpg fetches the input through withContext and turns the reply into
 * status and message texts, saving the input as the channel source only when data came back. It
 * always clears the loading payload and status afterwards. loadHomeLayout replaces the stored home
 * layout for the current profile and then reads it back into rows.
 */
package app.onboarding2

import androidx.compose.runtime.MutableState
import app.profile2.EpgSource
import app.profile2.HomeLayoutRepository
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.withContext

internal suspend fun loadEpg(
    input: String,
    statusState: MutableState<String>,
    messageState: MutableState<String>,
    channelsState: MutableState<String>,
    payload: MutableState<String>,
) {
    val t0 = System.currentTimeMillis()
    try {
        statusState.value = "Connecting..."
        val result = withContext(df.d_2.c, androidx.lifecycle.q_2(input, statusState, null, 11)) as String
        // String.format uses the default locale, so 1240 ms gives "1.2s" or "1,2s".
        val elapsed = String.format("%.1fs", (System.currentTimeMillis() - t0) / 1000.0)
        // Result is "ok:<channels>:<programs>" or an error text
        if (te.y_2.A0(result, "ok:", false)) {
            val parts = result.split(":")
            // A count that is not numeric becomes 0. A reply with fewer than three fields throws
            // IndexOutOfBoundsException, which the generic catch reports.
            val channels = parts[1].toIntOrNull().let { if (it == null) 0 else it }
            val programs = parts[2].toIntOrNull().let { if (it == null) 0 else it }
            if (channels == 0 && programs == 0) {
                messageState.value = "warn:No EPG data found in file ($elapsed)"
            } else {
                // Integer division: 12500 gives "12k", while exactly 1000 stays "1000".
                val epgProgramsText = if (programs > 1000) "${programs / 1000}k" else programs.toString()
                messageState.value = "valid:$channels channels, $epgProgramsText programs ($elapsed)"
                channelsState.value = input
            }
        } else {
            messageState.value = te.s_2.b1(result, "error:")
        }
    } catch (e: MalformedURLException) {
        messageState.value = "Invalid URL format"
    } catch (e: UnknownHostException) {
        messageState.value = "Host not found"
    } catch (e: SocketTimeoutException) {
        messageState.value = "Connection timed out"
    } catch (e: Exception) {
        messageState.value = "Error: ${e.message?.let { te.s_2.y1(50, it) } ?: "unknown"}"
    } finally {
        clearLoading(payload)
        statusState.value = ""
    }
}

suspend fun loadHomeLayout(
    source: EpgSource,
    layoutGroups: List<HomeLayoutGroup>,
    profileIdState: MutableState<Int>,
    rows: MutableState<List<HomeLayoutRow>>,
) {
    val profileId = profileIdState.value.toLong()
    // The cast throws ClassCastException unless source also implements HomeLayoutRepository.
    val repo = source as HomeLayoutRepository
    repo.replaceHomeLayout(profileId, layoutGroups)
    // It runs after the replace, so rows reflect the groups just written.
    rows.value = repo.ensureHomeLayout(profileId)
}
