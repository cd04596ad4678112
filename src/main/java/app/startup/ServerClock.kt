package app.startup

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
        response.headers.getDate("Date")?.let { offsetMs = it.time - System.currentTimeMillis() }
        response
    }

    fun now(): Long = System.currentTimeMillis() + offsetMs
}
