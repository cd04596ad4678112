package app.photo

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import app.tools.ProfilePhotos
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoUploadRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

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
        assertTrue(ProfilePhotos.getProfilePhotoFile(context, hash)!!.exists())
    }

    /** A mirrored photo (EXIF 5 or 7) is stood upright: the corner that shows top left on the phone is the avatar's top left. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMirroredPhotoIsTurnedAsItsExifSays() = runBlocking {
        val repository = PhotoUploadRepository(context)
        // Stored 300x200, red in its top-left quarter. Shown, EXIF 5 puts that quarter top left, 7 bottom right.
        for ((orientation, redCorner) in listOf(5 to Pair(32, 32), 7 to Pair(224, 224))) {
            val photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply {
                eraseColor(Color.BLUE)
                for (x in 0 until 150) for (y in 0 until 100) setPixel(x, y, Color.RED)
            }
            val file = File(context.cacheDir, "photo$orientation.jpg")
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString()); saveAttributes() }

            val avatar = repository.readImage(repository.hashAndUpload(file.readBytes())!!)!!
            val pixel = BitmapFactory.decodeByteArray(avatar, 0, avatar.size).getPixel(redCorner.first, redCorner.second)
            assertTrue("orientation $orientation", Color.red(pixel) > 200 && Color.blue(pixel) < 60)
        }
    }
}
