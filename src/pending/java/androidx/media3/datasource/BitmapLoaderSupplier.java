/*
 * Supplier whose get returns the result of DataSourceBitmapLoader.b() on every call.
 */
package androidx.media3.datasource;

import functions.UpdateUrlsAction;

public final class BitmapLoaderSupplier implements UpdateUrlsAction {
    @Override
    public final Object get() {
        return DataSourceBitmapLoader.b();
    }
}
