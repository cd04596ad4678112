package com.evvatra.brariren.data.sync.api

import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.CancellationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import retrofit2.Response

/**
 * Runs a Sync endpoint call and turns its outcome into a [SyncResult]:
 *   - Any thrown [Exception], plus a response with status [FAKE_NETWORK_ERROR],
 *     collapses to [SyncResult.Failed] with status 0.
 *   - [CancellationException] always propagates untouched.
 */
object SyncCall {

    // Response status treated as a network failure rather than an HTTP error.
    private const val FAKE_NETWORK_ERROR = 999

    suspend fun <T> run(block: suspend () -> Response<SyncEnvelope<T>>): SyncResult<T> {
        val response = try {
            block()
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so that coroutine cancellation is never turned
            // into a Failed result.
            throw e
        } catch (thrown: Exception) {
            // The message is capped at 200 characters to keep log lines bounded.
            warn("${thrown::class.java.simpleName}: ${thrown.message?.take(200)}")
            return SyncResult.Failed(0, message = thrown::class.java.simpleName)
        }

        val raw = response.raw()

        // This is checked before isSuccessful so that 999 is reported as status 0, not as an HTTP
        // error.
        if (raw.code == FAKE_NETWORK_ERROR) {
            warn(raw.message.take(200))
            return SyncResult.Failed(0)
        }

        if (raw.isSuccessful) {
            // A 2xx response whose body or data is null fails with its real status.
            val data = response.body()?.data
                ?: return SyncResult.Failed(raw.code, message = "empty body")
            return SyncResult.Ok(data)
        }

        // Reading or parsing the error body never throws; any failure leaves code and message
        // null.
        val errorError = try {
            response.errorBody()?.string()
        } catch (_: Exception) {
            null
        }?.let(::parseError)

        return SyncResult.Failed(
            httpCode = raw.code,
            code = errorError?.code,
            message = errorError?.message?.let(::messageText),
        )
    }

    /**
     * Renders an error message element: a primitive as its content, an array as its primitive
     * entries joined with "; ", anything else as its JSON text.
     */
    private fun messageText(element: JsonElement): String? = when (element) {
        is JsonPrimitive -> element.contentOrNull
        is JsonArray -> element.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.joinToString("; ")
        else -> element.toString()
    }

    /**
     * Uses String as a placeholder data type, only to read error; returns null for any undecodable
     * body.
     */
    fun parseError(body: String): SyncErrorBody? {
        return try {
            val env = syncJson.decodeFromString(
                SyncEnvelope.serializer(String.serializer()),
                body,
            )
            env.error
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Logging failures are swallowed so a warning never changes the call's result.
     */
    private fun warn(what: String) {
        try {
            SentryLogcatAdapter.w(TAG, "sync call failed: $what")
        } catch (_: RuntimeException) {
        }
    }

    private const val TAG = "BrariRenSync"

}
