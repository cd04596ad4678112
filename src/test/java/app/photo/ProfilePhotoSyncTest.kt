package app.photo

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.tools.ProfilePhotos
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.photo.ProfilePhotoModule
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePhotoSyncTest {
    private val server = MockWebServer()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val storedHashes = mutableMapOf<Int, String?>()

    /** Keeps each profile's photo hash; the other calls are not made here. */
    private val profileDao = Proxy.newProxyInstance(ProfileDao::class.java.classLoader, arrayOf(ProfileDao::class.java)) { _, method, args ->
        when (method.name) {
            "get" -> null
            "updatePhotoHash" -> { storedHashes[args[0] as Int] = args[1] as String?; Unit }
            "photoHashes" -> storedHashes.values.filterNotNull()
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ProfileDao

    @Before
    fun setUp() {
        server.start()
        System.setProperty("backend.baseUrl", server.url("/api/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("backend.baseUrl")
        server.shutdown()
    }

    private fun sync() = ProfilePhotoSync(
        profileDao,
        PhotoUploadRepository(context),
        ProfilePhotoModule.provideApi(ApiModule.provideOkhttpClient()),
        ProfilePhotoModule.provideSecret(),
    )

    private fun imageAnswer(profileKey: String): MockResponse {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        val image = Base64.getEncoder().encodeToString(out.toByteArray())
        return MockResponse().setBody("""{"success":true,"data":{"profileKey":"$profileKey","image":"$image"}}""")
    }

    private val ticket = PhotoUploadTicket(uploadId = "up-1", pollSecret = "poll-1")

    @Test
    fun photoSentFromAPhoneBecomesTheProfilePhoto() = runBlocking {
        server.enqueue(imageAnswer("7"))
        server.enqueue(MockResponse().setBody("""{"success":true,"data":null}"""))

        val result = sync().importPhoto(ticket, 7)

        assertEquals(UploadResult.Ok(Unit), result)
        val hash = storedHashes[7]!!
        assertTrue(ProfilePhotos.getProfilePhotoFile(context, hash)!!.exists())
        val fetch = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/v1/profile-photos/uploads/up-1/image", fetch.path)
        assertEquals("poll-1", fetch.getHeader("X-Photo-Poll-Secret"))
        assertEquals("DELETE", server.takeRequest(5, TimeUnit.SECONDS)!!.method)
    }

    @Test
    fun photoMeantForAnotherProfileIsRefused() = runBlocking {
        server.enqueue(imageAnswer("8"))

        assertEquals(Failed(false, "WRONG_PROFILE"), sync().importPhoto(ticket, 7))
        assertEquals(null, storedHashes[7])
    }
}
