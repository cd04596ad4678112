/*
 * Checks that PlayerController shows one message at a time. Playing a new message cancels the job
 * that shows the previous one, and when a message's duration ends, uiState falls back to
 * DynamicValue.DEFAULT. Message is a minimal ChannelItem2 whose only behaviour is the duration it
 * reports.
 */
package app.player2

import app.flow3.DynamicValue
import app.paywall.ChannelItem2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Under Robolectric: a cancelled coroutine's stack trace recovery has kotlinx.coroutines look for android.os.Build,
 * which outside the sandbox (android-all on the class path) fails to initialise, and then fails every Robolectric
 * class after it in the same JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerControllerTest {
    private class Message(private val shownFor: Duration) : ChannelItem2() {
        override fun duration() = shownFor
    }

    @Test
    fun aNewerMessageReplacesTheShownOneAndTheBusFallsBackToDefaultAfterItsDuration() = runBlocking {
        val bus = PlayerController()
        val saved = Message(10.seconds)
        bus.play(saved)
        withTimeout(10_000) { bus.uiState.first { it === saved } }
        // job is read right after the first message appears, so it is the job showing saved, whose
        // 10 seconds would outlast the test.
        val firstJob = bus.job!!

        val deleted = Message(100.milliseconds)
        bus.play(deleted)
        withTimeout(10_000) { bus.uiState.first { it === deleted } }
        // About 100 ms after deleted is shown, the bus returns to DEFAULT; each wait is capped at
        // 10 seconds.
        withTimeout(10_000) { bus.uiState.first { it == DynamicValue.DEFAULT } }
        // The first message's 10 seconds have not run out, so its job can only have been cancelled
        // by the second play.
        assertTrue(firstJob.isCancelled)
    }
}
