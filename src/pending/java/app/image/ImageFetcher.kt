/*
 * Decodes one image request through DispatchTask case 0 while holding a shared mutex, so decodes
 * that share the lock run one at a time.
 */
package app.image

import app.navigation.support.FetchContext
import app.sync.Mutex
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

class ImageFetcher(
    val request: BitmapNode,
    val options: FetchContext,
    val lock: Mutex,
    val scale: ScaleType
) {

    /**
     * The lock is released in finally, even when decoding throws; a failed decode returns null.
     */
    suspend fun loadImage(): DecodedImage? {
        lock.acquire()
        try {
            val task = DispatchTask(this, 0)
            val result = withContext(EmptyCoroutineContext) { task.invoke() }
            return result as DecodedImage?
        } finally {
            lock.release()
        }
    }
}
