/*
 * Holds a composition local whose default comes from the null supplier in UuidSupplier.
 */
package app.navigation.support;

import compose.ProvidableLocal;

public abstract class LocalRegistryHolder {

    public static final ProvidableLocal defaultProvider =
            new ProvidableLocal(UuidSupplier.NULL_SUPPLIER);

}
