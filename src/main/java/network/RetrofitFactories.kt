/*
 * Holds two process-wide mutable flags, which @JvmField exposes to Java as static fields.
 */
package network

/** App-wide network flags, set at start and on each return to the foreground. */
object RetrofitFactories {
    @JvmField var enabled: Boolean = true
    @JvmField var authFailed: Boolean = false
}
