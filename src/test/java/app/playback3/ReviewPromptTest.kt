/*
 * Drives ReviewPromptEffect through simulated player-screen sessions on a Robolectric activity and
 * checks the counters it keeps in the activity's review_prompt shared preferences. Each session
 * creates the effect with the current elapsed-realtime clock, advances the main looper's fake
 * clock by the session length, and then disposes the effect, so the duration the effect sees comes
 * entirely from idleFor. Saving an entitlement between sessions is what turns counting on.
 * tearDown clears that store because it outlives each test.
 */
package app.playback3

import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.api.EntitlementStatus
import app.bear.bearCoreStore
import com.evvatra.brariren.tv.M3UApplication
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.offMain

/** The review prompt the player screen's sessions lead to: asked after two sessions of 5 minutes, then not for 90 days. */
@RunWith(RobolectricTestRunner::class)
class ReviewPromptTest {
    /**
     * The application instance is shared across the process; it is used only to reach its
     * entitlement store and repository.
     */
    private val app = ApplicationProvider.getApplicationContext<M3UApplication>()

    @After
    fun tearDown() {
        // The entitlement store lives as long as the test process.
        offMain { app.bearCoreStore.edit { it.clear() } }
    }

    @Test
    fun theReviewIsAskedOnceAfterTwoLongSessionsWithAnEntitlement() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Mode 0 is Context.MODE_PRIVATE; this is the file the effect writes good_sessions and
        // last_asked_ms into, and it is read back after each session.
        val prompt = activity.getSharedPreferences("review_prompt", 0)
        // A session on the player screen: its effect is made when the screen shows and disposed when it is left
        // (without the screen's view models here, so the player part of the disposal is left out).
        fun session(minutes: Long) {
            // The start time is taken before idling, so the elapsed time the effect measures at
            // disposal equals the session's minutes exactly.
            val effect = ReviewPromptEffect(null, null, activity, SystemClock.elapsedRealtime())
            // Idling the main looper moves Robolectric's SystemClock forward by the session length
            // and runs any main-thread work posted in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
            // Disposal is where the session is judged, so every assertion that follows a session
            // call sees its outcome.
            effect.dispose()
        }

        // No entitlement answered yet: not counted.
        session(6)
        assertEquals(0, prompt.getInt("good_sessions", 0))
        // A trial without premium is enough: the test expects any answered entitlement, not only a
        // premium one, to enable counting.
        offMain { app.bearCoreRepository.saveEntitlement(EntitlementStatus(status = "TRIAL", hasPremium = false)) }
        session(6)
        assertEquals(1, prompt.getInt("good_sessions", 0))
        assertEquals(0L, prompt.getLong("last_asked_ms", 0L))
        // A short session is not counted.
        session(4)
        assertEquals(1, prompt.getInt("good_sessions", 0))
        // The second long one asks, and counting starts again.
        session(5)
        // Exactly 5 minutes counted while 4 did not, so the length check is inclusive at 5
        // minutes; this second good session stored a positive timestamp.
        val asked = prompt.getLong("last_asked_ms", 0L)
        assertEquals(true, asked > 0L)
        assertEquals(0, prompt.getInt("good_sessions", 0))
        // Two more are counted but do not ask again within 90 days.
        session(6)
        session(6)
        // Counting resumes after the ask, but only about 12 simulated minutes have passed, so the
        // 90-day window keeps last_asked_ms unchanged.
        assertEquals(2, prompt.getInt("good_sessions", 0))
        assertEquals(asked, prompt.getLong("last_asked_ms", 0L))
    }
}
