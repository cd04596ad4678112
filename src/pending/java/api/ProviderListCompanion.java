/*
 * Returns the ProviderListSerializer singleton for any serializer request.
 */
package api;

import kotlinx.serialization.KSerializer;

public final class ProviderListCompanion {
    public final KSerializer serializer() {
        return ProviderListSerializer.INSTANCE;
    }
}
