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
        val firstJob = bus.job!!

        val deleted = Message(100.milliseconds)
        bus.play(deleted)
        withTimeout(10_000) { bus.uiState.first { it === deleted } }
        withTimeout(10_000) { bus.uiState.first { it == DynamicValue.DEFAULT } }
        assertTrue(firstJob.isCancelled)
    }
}
