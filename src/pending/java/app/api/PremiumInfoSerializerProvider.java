/*
 * Returns the one shared PremiumInfoSerializer on every call.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class PremiumInfoSerializerProvider {

    public final KSerializer serializer() {
        return PremiumInfoSerializer.INSTANCE;
    }
}
