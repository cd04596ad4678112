/*
 * Checks Xtream credentials in two ways. probeXtreamApi calls player_api.php directly and returns
 * whether the reply reports auth 1, while quickValidateXtream fetches categories through xtreamApi
 * and publishes the counts in xtreamValidation. Both catch any exception: the probe then returns
 * false, and the validation leaves xtreamValidation unchanged.
 */
package app.onboarding2

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import xtream.XtreamCredentials

internal suspend fun OnboardingViewModel.probeXtreamApi(
    server: String,
    username: String,
    password: String
): Boolean {
    return try {
        // Username and password are URL-encoded, so characters such as & or spaces cannot break
        // the query string.
        val apiUrl = "$server/player_api.php?username=${URLEncoder.encode(username, "UTF-8")}" +
            "&password=${URLEncoder.encode(password, "UTF-8")}"
        // Logs only the endpoint, not the query that carries the credentials.
        Log.d("OnboardingViewModel", "Probing Xtream API: $server/player_api.php")
        val connection = URL(apiUrl).openConnection() as HttpURLConnection
        // Connect and read are each capped at 5000 ms, so an unreachable server ends the probe
        // instead of hanging it.
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        connection.setRequestProperty("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
        connection.connect()
        if (connection.responseCode == 200) {
            // Only the first 500 characters are searched. Both spacings of the auth value 1 count
            // as success, while any other value, or a status other than 200, yields false.
            val body = connection.inputStream.bufferedReader().readText().take(500)
            connection.disconnect()
            // Valid credentials are reported as auth = 1
            body.contains("\"auth\"") &&
                (body.contains("\"auth\":1") || body.contains("\"auth\": 1"))
        } else {
            connection.disconnect()
            false
        }
    } catch (e: Exception) {
        Log.w("OnboardingViewModel", "Xtream probe failed: ${e.message}")
        false
    }
}

internal suspend fun OnboardingViewModel.quickValidateXtream(
    server: String,
    username: String,
    password: String
) {
    try {
        val categories = xtreamApi.getCategories(XtreamCredentials(server, username, password, null))
        val vodCategories = categories.vodCategories
        val seriesCategories = categories.seriesCategories
        // Reaching this line after getCategories returns is treated as success, and the three
        // counts are the sizes of the live, VOD and series lists.
        xtreamValidation.value = XtreamValidation(
            true,
            categories.liveCategories.size,
            vodCategories.size,
            seriesCategories.size,
            server,
            username,
            password
        )
        Log.d(
            "OnboardingViewModel",
            "Quick validation: ${categories.liveCategories.size} live, ${vodCategories.size} vod, " +
                "${seriesCategories.size} series categories"
        )
    } catch (e: Exception) {
        // The failure is only logged, and xtreamValidation keeps whatever value it had before.
        Log.w("OnboardingViewModel", "Quick validation failed (non-fatal): ${e.message}")
    }
}
