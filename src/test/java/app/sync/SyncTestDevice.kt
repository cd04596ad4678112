/*
 * Builds one device's sync graph from SyncModule's providers, in the order their arguments need.
 * The pieces share one OkHttp client, one database, the session gate, the credentials store and
 * the mirror. An OtherDevice speaks to the same backend through the sync API alone. Kotlin runs
 * the init block and the property initialisers in source order, so backend.baseUrl and the test
 * WorkManager are set before any field below is built. link pairs the two devices step by step,
 * runWorker runs one SyncWorker pass over the coordinator, and close shuts the home graph before
 * the mirror's store.
 */
package app.sync

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.bear.BearCore
import app.bear.EntitlementGate
import app.home.HomeTestGraph
import app.pairing.PairingPoller
import app.pairing.joinPairingFlow
import app.photo.PhotoUploadRepository
import app.settings.settings
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.sync.SyncModule
import com.evvatra.brariren.data.sync.SyncWorker
import com.evvatra.brariren.data.sync.api.BearCoreSyncApi
import com.evvatra.brariren.data.sync.api.StartPairingRequest
import com.evvatra.brariren.data.sync.api.ConfirmPairingRequest
import kotlinx.coroutines.runBlocking
import standin.BackendStandIn

/**
 * This device's sync pieces, built by SyncModule's providers as the graph builds them, against
 * the stand-in backend; and the other device of the group, which only speaks to the backend.
 */
class SyncTestDevice(val context: Context, backend: BackendStandIn?, val home: HomeTestGraph = HomeTestGraph(context)) {
    init {
        // Without a backend nothing of this device reaches the network.
        if (backend != null) System.setProperty("backend.baseUrl", backend.url("/api/"))
        // The work scheduler passed to provideScheduler below is built from this context, so the
        // test WorkManager is set up first.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
    }

    val database = home.database
    private val client = ApiModule.provideOkhttpClient()
    /**
     * BearCore gets its own API over the same client, and it backs both the entitlement gate and
     * the device info sent when pairing.
     */
    val bearCore = BearCore(context, ApiModule.provideBearCoreApi(client), database.playlistDao())
    val entitlement = EntitlementGate(bearCore, home.playlists, home.profiles, context.settings)
    val session = SyncModule.provideGate(SyncModule.provideFlag())
    private val clock = SyncModule.provideServerClock()
    val api = SyncModule.provideSyncApi(client, clock)
    val remote = SyncModule.provideCredentials(context)
    val mirror = SyncModule.provideMirror(context)
    val job = SyncModule.provideScheduler(session, remote, SyncModule.provideWorkScheduler(context))
    val pairing = SyncModule.provideLinkManager(session, api, remote, mirror, SyncModule.provideDeviceInfo(bearCore), job)
    /**
     * The local source and the coordinator get the entitlement gate through a lambda, which they
     * read when they call it rather than when they are built.
     */
    val local = SyncModule.provideLocalSource(
        context.settings, { entitlement }, database, database.profileDao(), database.playlistDao(), database.favoriteDao(),
        database.profileChannelDataDao(), database.continueWatchingDao(), PhotoUploadRepository(context),
    )
    val engine = SyncModule.provideEngine(session, api, remote, mirror, local, clock)
    /**
     * The coordinator ties the engine, the link manager and the scheduler together. It is the
     * object every SyncWorker built by runWorker runs.
     */
    val loop = SyncModule.provideCoordinator(session, engine, pairing, job, remote, { entitlement })
    val licence = SyncModule.provideSetup(session, loop, SyncModule.provideHints(context.settings), { bearCore })

    /** The other device: it starts a pairing, which this device joins by its code, and confirms it. */
    val phone = OtherDevice(api)

    /** Links this device to the phone's group through the pairing code, without waiting for the poll delay. */
    fun link() = runBlocking {
        // The steps go in this order. The phone starts a pairing and this device joins it by code.
        // The phone confirms. One poll on this device then fetches the link. Last, the phone polls
        // for its own sync token. Each call on the link manager goes through runExclusive, as the
        // app's own calls do.
        val code = phone.startPairing()
        pairing.runExclusive { pairing.joinPairingFlow(code, false) }
        phone.confirm()
        pairing.runExclusive { PairingPoller(pairing).poll() }
        phone.link()
    }

    /** Runs the sync worker once, as WorkManager would with the app's worker factory. */
    fun runWorker(): ListenableWorker.Result = runBlocking {
        // The factory hands the worker this device's coordinator. It ignores the class name, since
        // only SyncWorker is built here.
        val worker = TestListenableWorkerBuilder.from(context, SyncWorker::class.java).setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                SyncWorker(appContext, workerParameters, loop)
        }).build() as SyncWorker
        // doWork runs inside runBlocking on the calling thread, so the result is that of this one
        // pass.
        worker.doWork()
    }

    fun close() {
        // The view models first: work of theirs still under way (a sync pass, an unlink) may yet write to the mirror.
        home.close()
        (mirror as app.sync2.SyncRepository).context.value.close()
        // Cleared so that later tests in the same JVM do not reach this backend.
        System.clearProperty("backend.baseUrl")
    }
}

/** A device of the group that speaks to the backend only, as the test's own setup. */
class OtherDevice(private val api: BearCoreSyncApi) {
    private val secret = BearCore.REGISTER_SECRET
    /**
     * pairingId and pollSecret are set only by startPairing. confirm and link read them, so
     * calling either first throws UninitializedPropertyAccessException.
     */
    private lateinit var pairingId: String
    private lateinit var pollSecret: String
    /**
     * Set by link. Tests use it to push changes as this device.
     */
    lateinit var bearer: String

    suspend fun startPairing(): String {
        // Any error answer has no body or data, and the !! turns it into a NullPointerException
        // that fails the test.
        val started = api.startPairing(secret, null, StartPairingRequest("phone", "Phone", "sync-v1")).body()!!.data!!
        pairingId = started.pairingId
        pollSecret = started.pollSecret
        return started.code
    }

    suspend fun confirm() {
        // The true argument accepts the pairing that this device joined.
        api.confirmPairing(secret, pollSecret, pairingId, ConfirmPairingRequest("phone", true))
    }

    suspend fun link() {
        // The poll answer must carry a sync token, which BearCoreSyncApi.bearer turns into the
        // value passed as the bearer to api.push.
        bearer = BearCoreSyncApi.bearer(api.pollPairing(secret, pollSecret, pairingId).body()!!.data!!.syncToken!!)
    }
}
