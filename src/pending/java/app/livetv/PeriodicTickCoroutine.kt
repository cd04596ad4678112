/*
 * Stores System.currentTimeMillis() in tickerHolder.h, once at the start and again after every
 * wait. The wait is 30 s in mode 0, 60 s in mode 1 and 1 s in any other mode.
 */
package app.livetv

import kotlinx.coroutines.delay

@Suppress("MagicNumber")
class PeriodicTickCoroutine(
    private val tickerHolder: w0.f1_2,
    private val mode: Int
) {
    // Stores the current time at a fixed interval until cancelled
    suspend fun run() {
        when (mode) {
            0 -> while (true) {
                val now: Long = System.currentTimeMillis()
                tickerHolder.h(now)
                delay(30000)
            }
            1 -> while (true) {
                val now: Long = System.currentTimeMillis()
                tickerHolder.h(now)
                delay(60000)
            }
            else -> while (true) {
                tickerHolder.h(System.currentTimeMillis())
                delay(1000)
            }
        }
    }
}
