/*
 * Checks that PhotoUploadRepository accepts bytes only under the SHA-256 hex of those same bytes,
 * and that it then files them where ProfilePhotos looks them up by hash.
 */
package app.photo

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import app.tools.ProfilePhotos
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoUploadRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Encodes a blank size-by-size ARGB bitmap as PNG, giving real image bytes for the repository
     * to validate.
     */
    private fun pngBytes(size: Int): ByteArray {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    /** A photo from another device is kept only under its own hash, where the profile screens look for it. */
    @Test
    fun receivedPhotoIsStoredWhereProfilesFindIt() = runBlocking {
        val repository = PhotoUploadRepository(context)
        val bytes = pngBytes(64)
        val hash = Sha256Util.sha256Hex(bytes)

        assertFalse(repository.validateAndUpload("0".repeat(64), bytes))
        assertTrue(repository.validateAndUpload(hash, bytes))
        // The !! fails the test if ProfilePhotos gives no file for the hash.
        assertTrue(ProfilePhotos.getProfilePhotoFile(context, hash)!!.exists())
    }
}
