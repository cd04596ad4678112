/*
 * Returns the shared HelloDeviceResponseSerializer.INSTANCE from its serializer() method.
 */
package api;

public final class EntryCompanion {
    public final tf.KSerializer serializer() {
        return HelloDeviceResponseSerializer.INSTANCE;
    }
}
