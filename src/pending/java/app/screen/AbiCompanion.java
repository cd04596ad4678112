/*
 * serializer always hands out the single shared AbiSerializer.INSTANCE.
 */
package app.screen;

public final class AbiCompanion {
    public final lh.c_2 serializer() {
        return AbiSerializer.INSTANCE;
    }
}
