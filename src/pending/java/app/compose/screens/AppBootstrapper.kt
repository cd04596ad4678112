/*
 * Runs one of four setup actions against the stored context each time it is invoked, with the
 * action fixed by the constructor's mode. Mode 0 plays a sound and returns a disposer for the
 * player. Mode 1 restores navigation from the passed bundle, mode 2 keeps the screen on and
 * returns a disposable, and any other mode builds an object from the passed value.
 */
package app.compose.screens

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import com.evvatra.brariren.tv.R
import app.ui.ResourceDisposer
import app.onboarding2.KeepScreenOnDisposable

class AppBootstrapper(private val context: Context, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> {
            val mediaPlayer = MediaPlayer.create(context, R.raw.splash_sound)
            // create returns null when the player cannot be prepared; start is then skipped, but
            // the null is still passed to the disposer.
            mediaPlayer?.start()
            ResourceDisposer(mediaPlayer, 6)
        }
        1 -> {
            // Recreates the navigation controller from its saved state
            val bundle = value as Bundle?
            val navController = com.google.android.gms.internal.cast.n_2.f(context)
            navController.restoreState(bundle)
            navController
        }
        2 -> {
            // A context that is not an Activity leaves the window flag unset and gives the
            // disposable a null activity.
            val activity = context as? Activity
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            KeepScreenOnDisposable(activity, 0)
        }
        else -> {
            val builder = j7.h_2(context)
            builder.g = m7.a_2(800)
            builder.l = j7.b_2.DISABLED
            builder.c = value
            builder.a()
        }
    }
}
