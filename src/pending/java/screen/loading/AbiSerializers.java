/*
 * Hands out the shared AbiSerializer instance to any caller needing an Abi serializer.
 */
package screen.loading;

import serialization.KSerializer;

public final class AbiSerializers {

    public final KSerializer serializer() {
        return AbiSerializer.INSTANCE;
    }
}
