/*
 * Returns the shared ApiModelSerializer instance from each serializer() call.
 */
package app.api;

import app.serialization.KSerializer;

public final class StringSerializerHolder {
    public final KSerializer serializer() {
        return ApiModelSerializer.INSTANCE;
    }
}
