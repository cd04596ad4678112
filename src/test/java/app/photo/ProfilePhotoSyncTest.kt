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
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePhotoSyncTest {
    private val backend = BackendStandIn()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Maps a profile key to its photo hash; a null value means the hash was cleared, and
     * photoHashes skips nulls.
     */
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
        backend.start()
        System.setProperty("backend.baseUrl", backend.url("/api/"))
    }

    @After
    fun tearDown() {
        System.clearProperty("backend.baseUrl")
        backend.close()
    }

    /**
     * Built per test, after setUp has set backend.baseUrl, from the same module providers the app
     * uses.
     */
    private fun sync() = ProfilePhotoSync(
        profileDao,
        PhotoUploadRepository(context),
        ProfilePhotoModule.provideApi(ApiModule.provideOkhttpClient()),
        ProfilePhotoModule.provideSecret(),
    )

    /** An upload for the profile [profileKey], to which the phone has sent its photo. */
    private suspend fun sentPhoto(sync: ProfilePhotoSync, profileKey: Int): PhotoUploadTicket =
        sync.createUploadRequest("device", profileKey).body()!!.data!!.also { phoneSendsPhoto(it.uploadUrl) }

    @Test
    fun photoSentFromAPhoneBecomesTheProfilePhoto() = runBlocking {
        val sync = sync()
        val ticket = sentPhoto(sync, 7)
        assertEquals("READY", uploadStatusRequest(sync, ticket).body()!!.data!!.status)

        assertEquals(UploadResult.Ok(Unit), sync.importPhoto(ticket, 7))
        // importPhoto recorded the hash through updatePhotoHash for key 7; the !! fails the test
        // otherwise.
        val hash = storedHashes[7]!!
        assertTrue(ProfilePhotos.getProfilePhotoFile(context, hash)!!.exists())
        // The import closed the upload.
        assertEquals(404, uploadStatusRequest(sync, ticket).code())
    }

    @Test
    fun photoMeantForAnotherProfileIsRefused() = runBlocking {
        val sync = sync()
        // The ticket was made for profile 8 but imported for 7, so the result is Failed with the
        // code WRONG_PROFILE.
        assertEquals(Failed(false, "WRONG_PROFILE"), sync.importPhoto(sentPhoto(sync, 8), 7))
        assertEquals(null, storedHashes[7])
    }
}

/** The phone sends a 300x200 PNG to an upload's photo [page], as its form (or `curl -F photo=@me.png`) does. */
fun phoneSendsPhoto(page: String) {
    val out = ByteArrayOutputStream()
    Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
    val form = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("photo", "me.png", out.toByteArray().toRequestBody("image/png".toMediaType())).build()
    // A fresh OkHttpClient, not the app's, sends the form; the response is closed unread because
    // the tests check the outcome through the upload status.
    OkHttpClient().newCall(Request.Builder().url(page).post(form).build()).execute().close()
}
