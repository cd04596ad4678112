/*
 * A no-argument supplier whose result depends on kind: kind 0 returns a new random UUID string,
 * and every other kind, including 1 and 2, returns null.
 */
package app.ui.scope

import java.util.UUID

class UuidSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return UUID.randomUUID().toString()
            1 -> return null
        }
        return null
    }

    companion object {
        @JvmField
        val RANDOM_UUID = UuidSupplier(0)

        @JvmField
        val NULL_RESULT = UuidSupplier(1)

        @JvmField
        val NULL_FALLBACK = UuidSupplier(2)
    }
}
