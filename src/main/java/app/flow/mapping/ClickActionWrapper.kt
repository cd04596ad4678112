package app.flow.mapping

import kotlin.jvm.internal.Lambda

class ClickActionWrapper(
    @JvmField val type: Int,
    @JvmField val delegate: () -> Any?,
) : Lambda<Any?>(0), () -> Any? {
    // Every variant forwards to the wrapped function.
    override fun invoke(): Any? = when (type) {
        0 -> delegate()
        else -> delegate()
    }
}
