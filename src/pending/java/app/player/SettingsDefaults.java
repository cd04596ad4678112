/*
 * Exposes one static l2, built once from ValueSupplier(28) when the class is initialised.
 */
package app.player;

import app.state.ValueSupplier;

import app.slots.l2;

public abstract class SettingsDefaults {
    public static final l2 defaults = new l2(new ValueSupplier(28));
}
