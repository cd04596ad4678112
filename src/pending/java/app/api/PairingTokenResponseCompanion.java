/*
 * Returns the shared serializer singleton for PairingTokenResponse values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class PairingTokenResponseCompanion {
    public final KSerializer serializer() {
        return PairingTokenResponseSerializer.INSTANCE;
    }
}
