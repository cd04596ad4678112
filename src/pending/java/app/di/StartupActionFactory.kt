/*
 * A Function1 whose kind picks one startup action on the given Context. Kind 0 plays the splash
 * sound, kind 1 formats a numbered track string, kind 2 restores a navigation controller from a
 * saved Bundle, kind 3 keeps the screen on, and every other kind builds a result through a
 * builder. Kinds 0 and 3 return DisposeCallback and KeepScreenOnHandle objects that wrap what they
 * started. Kind 2 reads the bundle's navigation keys into the controller's back-stack fields
 * before returning the controller.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.WindowManager
import app.onboarding2.KeepScreenOnHandle
import app.ui.scope.DisposeCallback
import com.evvatra.brariren.tv.R

internal class StartupActionFactory(
    private val context: Context,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                // MediaPlayer.create returns null if the sound can't be prepared; start is then
                // skipped and DisposeCallback receives null.
                val mediaPlayer = MediaPlayer.create(context, R.raw.splash_sound)
                mediaPlayer?.start()
                DisposeCallback(mediaPlayer, 7)
            }

            1 -> {
                // input must be a non-null Int, or the cast throws.
                context.getString(R.string.ui_track_numbered, input as Int)
            }

            2 -> {
                // Restores the navigation controller from its saved bundle
                val bundle = input as Bundle?
                val navController = a.a_2.p(context)
                if (bundle != null) {
                    // The class loader is set before the getBundle and list reads below, so their
                    // contents are unparcelled with the class loader of navController.a.
                    bundle.classLoader = navController.a.classLoader
                }
                val impl = navController.b
                val backStackStates = impl.m
                if (bundle != null) {
                    // An absent key leaves the field null, while a key that is present but holds
                    // null goes to r0.h_2.n.
                    impl.d_3 =
                        if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                            bundle.getBundle("android-support-nav:controller:navigatorState")
                                ?: r0.h_2.n("android-support-nav:controller:navigatorState")
                        } else {
                            null
                        }
                    impl.e =
                        if (bundle.containsKey("android-support-nav:controller:backStack")) {
                            r0.g_2.g("android-support-nav:controller:backStack", bundle).toTypedArray()
                        } else {
                            null
                        }
                    // Saved back-stack states are cleared before being refilled, so entries from
                    // earlier state don't survive a restore.
                    backStackStates.clear()
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
                        bundle.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: r0.h_2.n("android-support-nav:controller:backStackDestIds")
                        val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: r0.h_2.n("android-support-nav:controller:backStackIds")
                        // destIds and ids are walked together by index, and an empty id is stored
                        // as null. For example, destIds [5, 7] with ids ["a", ""] store 5 to "a"
                        // and 7 to null. If ids is shorter than destIds, the lookup throws
                        // IndexOutOfBoundsException.
                        var index = 0
                        for (destId in destIds) {
                            impl.l.put(destId, if (ids[index] != "") ids[index] else null)
                            index++
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: r0.h_2.n("android-support-nav:controller:backStackStates")
                        // Each state id has its own key with the id appended. Ids without such a
                        // key are skipped, and each saved bundle is wrapped in i5.j_2 in its saved
                        // order.
                        for (stateId in stateIds) {
                            if (bundle.containsKey("android-support-nav:controller:backStackStates:$stateId")) {
                                val list = r0.g_2.g("android-support-nav:controller:backStackStates:$stateId", bundle)
                                val states = ArrayDeque<i5.j_2>(list.size)
                                for (state in list) {
                                    states.addLast(i5.j_2(state as Bundle))
                                }
                                backStackStates.put(stateId, states)
                            }
                        }
                    }
                }
                if (bundle != null) {
                    val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // A missing key reads as false with one default and true with the other
                    val deepLinkHandled: Boolean? =
                        if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            handled
                        }
                    // A missing key yields null, which falls back to false, so e is false both
                    // when the flag is absent and when it was saved as false.
                    navController.e = deepLinkHandled ?: false
                }
                navController
            }

            3 -> {
                // A context that is not an Activity gives a null window, so no flag is set and the
                // handle receives null.
                val activity = context as? Activity
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                KeepScreenOnHandle(activity, 0)
            }

            else -> {
                // Kind 4 and every higher kind end up here. The builder's h field gets
                // l7.a_2(800), m gets DISABLED and c gets the input before a() produces the
                // result.
                val builder = i7.h_2(context)
                builder.h = l7.a_2(800)
                builder.m = i7.b_2.DISABLED
                builder.c = input
                builder.a()
            }
        }
}
