package app.onboarding

import kotlin.jvm.internal.Ref

// Read under the write lock; corrupt data is replaced by writing the current value back.
internal suspend fun readOrRecover(
    channelInsert: ChannelInsertAdapter,
    newData: Ref.ObjectRef<Any?>,
    version: Ref.IntRef,
) {
    try {
        newData.element = channelInsert.readStored()
        version.element = channelInsert.retries().current()
    } catch (ignored: CorruptedDataException) {
        // readStored threw before assigning, so the value already in newData is written back and
        // its version kept.
        version.element = channelInsert.writeStored(newData.element, true)
    }
}
