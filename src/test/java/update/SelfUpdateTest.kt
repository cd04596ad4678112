package update

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.bear.BearCore
import app.home.HomeTestGraph
import app.home2.UpdateState
import app.home3.HomeViewModel
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.service.EpisodeSource
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackendStandIn
import testing.awaitMainLooper

/** An optional update the backend offers is downloaded by the download manager and handed to the package installer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfUpdateTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /** The backend's stand-in: its hello offers 1.9.0 (backend.json) without forcing it. */
    private val backend = BackendStandIn().apply { start() }
    private val apk = "https://downloads.example/tv-1.9.0.apk"

    init {
        System.setProperty("backend.baseUrl", backend.url("/api/"))
    }

    private val graph = HomeTestGraph(context)

    @After
    fun tearDown() {
        graph.close()
        System.clearProperty("backend.baseUrl")
        backend.close()
    }

    @Test
    fun anOfferedUpdateIsDownloadedAndInstalled() {
        // EpisodeSource is a java.lang.reflect proxy that answers every call with null; BearCore
        // is built from ApiModule's client and the graph's playlist DAO.
        val vm = graph.track(HomeViewModel(
            graph.homeSections, graph.tmdb, graph.continueWatching, graph.channels, graph.programmes, graph.settings,
            BearCore(context, ApiModule.provideBearCoreApi(ApiModule.provideOkhttpClient()), graph.database.playlistDao()),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EpisodeSource::class.java)) { _, _, _ -> null } as EpisodeSource,
            graph.database.profileDao(), context,
        ))
        vm.load()
        // load fetches the hello in the background, so the test waits on the main looper until the
        // offer reaches updateInfo, which is what makes the !! below hold.
        awaitMainLooper { vm.updateInfo.value != null }

        vm.downloadUpdate(vm.updateInfo.value!!)
        // The shadow DownloadManager keeps each enqueued request under its id, so downloadId leads
        // back to the request that downloadUpdate queued.
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        val request = shadowOf(downloads.getRequest(vm.downloadId))
        assertEquals(apk, request.uri.toString())
        assertEquals(UpdateState.DOWNLOADING, vm.updateState.value)
        // The system's download finishes.
        request.totalSize = 1000
        // 1000 of 1000 bytes, so the progress reported once the download is done should read 100.
        request.bytesSoFar = 1000
        request.status = DownloadManager.STATUS_SUCCESSFUL
        awaitMainLooper { vm.updateState.value == UpdateState.READY_TO_INSTALL }
        assertEquals(100, vm.updateProgress.value)

        // Installing first asks for the right to install packages, then hands the APK on.
        vm.installUpdate()
        // Robolectric's package manager starts without the right to request package installs, so
        // the first call stops at PERMISSION_NEEDED and opens the unknown-sources settings.
        assertEquals(UpdateState.PERMISSION_NEEDED, vm.updateState.value)
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(context).nextStartedActivity.action)
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        vm.installUpdate()
        val install = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install intent carries the APK MIME type, the type the package installer handles.
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
