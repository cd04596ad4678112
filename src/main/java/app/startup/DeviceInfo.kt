/*
 * Exposes this device's backend id as a flow. The adapter gets the id by asking BearCore to ensure
 * the device is registered.
 */
package app.startup

import app.bear.BearCore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** This device as the backend knows it. */
interface DeviceInfo {
    /** The backend's id of this device (registering it first), or null while it can't be had. */
    val accessTokenFlow: Flow<String?>
}

/** [DeviceInfo] from BearCore's device registration. */
class DeviceInfoAdapter(private val bearCore: BearCore) : DeviceInfo {
    /**
     * A cold flow: each collection calls ensureRegistered again and emits that single result.
     */
    override val accessTokenFlow: Flow<String?> = flow { emit(bearCore.ensureRegistered(false)) }
}
