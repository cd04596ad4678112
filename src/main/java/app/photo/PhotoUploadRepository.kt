package app.photo

import android.content.Context
import app.tools.ProfilePhotos
import app.tools.ProfilePhotos.PHOTO_DIR
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoUploadRepository(private val context: Context) {

	/**
	 * Does nothing for a null key or one still in use. The photo version is bumped only when a
	 * file was actually deleted.
	 */
	suspend fun clearStaleEntry(profileKey: String?, activeKeys: Set<String>) {
		if (profileKey == null || profileKey in activeKeys) return
		val deleted = withContext(Dispatchers.IO) {
			File(context.filesDir, "$PHOTO_DIR/$profileKey.webp").delete()
		}
		if (deleted) ProfilePhotos.incrementPhotoVersion()
	}

	suspend fun pruneExpired(activeKeys: Set<String>, now: Long, expiryDays: Long) {
		val removed = withContext(Dispatchers.IO) {
			val photoDir = File(context.filesDir, PHOTO_DIR).takeIf { it.exists() } ?: return@withContext 0
			// Converts days to milliseconds. For example, 30 days puts the cutoff 2,592,000,000 ms
			// before now.
			val cutoffMs = now - expiryDays * 86_400_000L
			var count = 0
			photoDir.listFiles()?.forEach { file ->
				if (file.nameWithoutExtension !in activeKeys && file.lastModified() < cutoffMs && file.delete()) {
					count++
				}
			}
			count
		}
		if (removed > 0) ProfilePhotos.incrementPhotoVersion()
	}

	/** Resizes, compresses, and uploads a photo. Returns the SHA-256 hash, or null on failure. */
	suspend fun hashAndUpload(imageBytes: ByteArray): String? {
		@Suppress("UNCHECKED_CAST")
		val compressed = withContext(Dispatchers.Default, ImageProcessor(imageBytes, null, 0) as suspend CoroutineScope.() -> ByteArray?)
			?: return null

		// The hash is taken from the compressed bytes, not the input, and becomes the file name.
		val hashHex = Sha256Util.sha256Hex(compressed)
		uploadImage(hashHex, compressed)
		return hashHex
	}

	/**
	 * Validates and uploads a profile photo received from another device.
	 * Verifies hash matches filename, size <= 200KB, dimensions <= 1024px.
	 */
	suspend fun validateAndUpload(profileKey: String?, fileBytes: ByteArray): Boolean {
		if (profileKey == null || !profileKey.matches(ProfilePhotos.hashPattern)) return false
		// The key must equal the hex SHA-256 of the bytes, so the name identifies the content.
		if (Sha256Util.sha256Hex(fileBytes) != profileKey) return false

		val (width, height) = withContext(Dispatchers.Default, readDimensions(fileBytes))
			?: return false

		// Limits are 1 to 204,800 bytes (200 KB) and 1 to 1024 pixels per side.
		if (fileBytes.size !in 1..204_800 || width !in 1..1024 || height !in 1..1024) return false

		uploadImage(profileKey, fileBytes)
		return true
	}

	/** Rewrites the photo file to the photos directory and notifies observers. */
	suspend fun uploadImage(rawFileName: String, fileBytes: ByteArray) {
		withContext(Dispatchers.IO) {
			// Keeps only the last path segment, so "a/b" is written as "b.webp" directly in the
			// photos directory, where ProfilePhotos.getProfilePhotoFile finds it.
			val fileName = rawFileName.substringAfterLast("/")
			val photoDir = File(context.filesDir, PHOTO_DIR).apply { mkdirs() }
			File(photoDir, "$fileName.webp").writeBytes(fileBytes)
		}

		ProfilePhotos.incrementPhotoVersion()
	}

	/** The stored photo [hash], or null when there is none. */
	suspend fun readImage(hash: String): ByteArray? = withContext(Dispatchers.IO) {
		File(context.filesDir, "$PHOTO_DIR/$hash.webp").takeIf { it.exists() }?.readBytes()
	}

	@Suppress("UNCHECKED_CAST")
	private fun readDimensions(fileBytes: ByteArray) =
		ImageProcessor(fileBytes, null, 1) as suspend CoroutineScope.() -> Pair<Int, Int>?
}
