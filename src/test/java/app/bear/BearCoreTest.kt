/*
 * Tests BearCore against a local backend and the bearCoreStore DataStore. sendHello must register
 * the device first and then store an entitlement. An entitlement restored from the store must come
 * back UNVERIFIED when its verification time is too old, or when now is earlier than the highest
 * time the store has recorded. setUp starts the backend, sets the backend.baseUrl system property
 * to its address and clears the store, so each BearCore from bearCore() starts with no device id
 * or entitlement. tearDown removes the property and stops the server.
 */
package app.bear

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.api.EntitlementStatus
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.dao.PlaylistDao
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackendStandIn
import testing.offMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BearCoreTest {
    /** The backend's stand-in, whose trial is over: the free tier. */
    private val backend = BackendStandIn().apply { trialDays = 0 }
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Only getAll is asked for, by the registration. */
    private val playlistDao = Proxy.newProxyInstance(PlaylistDao::class.java.classLoader, arrayOf(PlaylistDao::class.java)) { _, method, _ ->
        if (method.name == "getAll") emptyList<Any>() else throw UnsupportedOperationException(method.name)
    } as PlaylistDao

    @Before
    fun setUp() {
        backend.start()
        System.setProperty("backend.baseUrl", backend.url("/api/"))
        // The store persists within the process, so it is cleared off the main thread before every
        // test.
        offMain { context.bearCoreStore.edit { it.clear() } }
    }

    @After
    fun tearDown() {
        System.clearProperty("backend.baseUrl")
        backend.close()
    }

    private fun bearCore() = BearCore(context, ApiModule.provideBearCoreApi(ApiModule.provideOkhttpClient()), playlistDao)

    @Test
    fun helloRegistersFirstAndRefreshesTheEntitlement() = runBlocking {
        val core = bearCore()

        val hello = core.sendHello().getOrThrow()

        // ensureRegistered(false) hands back the id already stored by sendHello, and the paths
        // below show no second register call.
        assertEquals(core.ensureRegistered(false), hello.deviceId)
        assertEquals(listOf("v1/devices/register", "v1/devices/hello"), backend.paths)
        // Because trialDays is 0, the backend's answer marks the free tier as expired, and isPro
        // stays false.
        assertEquals(true, core.entitlement.value?.isFreeTierExpired)
        assertFalse(core.isPro())
    }

    @Test
    fun entitlementNotVerifiedForAWeekOrOnAClockSetBackComesBackUnverified() = runBlocking {
        val paid = EntitlementStatus(status = "ACTIVE", hasPremium = true)
        offMain {
            context.bearCoreStore.edit {
                it[BearCore.entitlementJsonKey] = BearCore.json.encodeToString(EntitlementStatus.serializer(), paid)
                // The verification time is set one minute further back than MAX_UNVERIFIED_MS, so
                // the age limit alone is exceeded.
                it[BearCore.entitlementVerifiedAtKey] = System.currentTimeMillis() - BearCore.MAX_UNVERIFIED_MS - 60_000
            }
        }
        val core = bearCore()

        // entitlement stays null until BearCore has read the store, so the test waits up to 10 s
        // for the first non-null value.
        val restored = withTimeout(10_000) { core.entitlement.first { it != null } }!!

        assertEquals("UNVERIFIED", restored.status)
        assertEquals(true, restored.isBlocked)
        assertFalse(core.isPro())

        // Verified just now, but on a clock set back behind the latest time the app has seen.
        offMain {
            context.bearCoreStore.edit {
                it[BearCore.entitlementJsonKey] = BearCore.json.encodeToString(EntitlementStatus.serializer(), paid)
                it[BearCore.entitlementVerifiedAtKey] = System.currentTimeMillis()
                // The high-water mark lies one day ahead of now, so a verification stamped now
                // looks as if it was made on a clock turned back.
                it[BearCore.clockHighWaterKey] = System.currentTimeMillis() + 86_400_000L
            }
        }
        // A fresh BearCore is built so that it reads the rewritten store from the start.
        val setBack = bearCore()
        assertEquals("UNVERIFIED", withTimeout(10_000) { setBack.entitlement.first { it != null } }!!.status)
        assertFalse(setBack.isPro())
    }
}
