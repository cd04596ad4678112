/*
 * Implements a two-argument function reference whose behaviour depends on kind. Kinds 0 and 1
 * start a suspend call on a PlaylistViewModel's playlist service, with p1 as the string and p2 as
 * the continuation. Other kinds check a serial descriptor element for a JSON element marker.
 */
package app.channel

import app.data.stream.PlaylistViewModel
import app.playback.SuspendTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.JsonElementMarker

class ChannelFunctionReference(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    // kind selects which of the bound references this instance stands for
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // startCoroutineUninterceptedOrReturn returns the result directly, or COROUTINE_SUSPENDED
        // when the block suspends, so callers must handle both.
        0 -> suspend<Any?> {
            (receiver as PlaylistViewModel).playlistService.getSavedStreamTag(p1 as String)
        }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)

        1 -> suspend<Any?> {
            withContext(
                Dispatchers.IO,
                SuspendTask(
                    (receiver as PlaylistViewModel).playlistService,
                    p1 as String,
                    null
                )
            )
        }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)

        else -> {
            val desc = p1 as SerialDescriptor
            val i = (p2 as Number).toInt()
            // True only for a required element whose descriptor accepts null; the marker stores
            // the same flag that is returned.
            val value = !desc.isElementOptional(i) && desc.getElementDescriptor(i).isNullable
            val holder = receiver as JsonElementMarker
            holder.isUnmarkedNull = value
            value
        }
    }
}
