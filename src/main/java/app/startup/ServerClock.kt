/*
 * Tracks how far the backend's clock is from this device's clock. The interceptor updates the
 * offset from every response that carries a Date header, and now() returns device time shifted by
 * it.
 */
package app.startup

import kotlin.math.abs
import okhttp3.Interceptor

/**
 * The backend's clock: the offset of the Date header of its answers from this device's clock, so
 * that sync changes carry times the backend and the other devices agree on.
 */
class ServerClock {
    @Volatile
    private var offsetMs = 0L

    val interceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        response.headers.getDate("Date")?.let {
            // The header names a whole second: a clock that far from it, or less, agrees with the backend.
            val offset = it.time - System.currentTimeMillis()
            // Example: a header 5 s ahead stores 5000, and one 1.5 s off stores 0.
            offsetMs = if (abs(offset) < 2000) 0 else offset
        }
        response
    }

    fun now(): Long = System.currentTimeMillis() + offsetMs
}
