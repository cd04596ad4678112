package mainthread

import android.os.Handler
import android.os.Looper

/**
 * A provider of a handler attached to the application main thread.
 */
object MainHandlerProvider : () -> Handler {
    /**
     * Each call creates a new Handler bound to the main looper.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
