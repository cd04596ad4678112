/*
 * Supplies one shared ClientOptions value with every optional setting unset. Its equals treats any
 * two DefaultOptions instances as equal, and its hashCode is fixed.
 */
package app.config;

import java.util.Arrays;

import app.connection.ClientOptions;
import util.ObjectUtils;

public final class DefaultOptions implements ClientOptions {
    /**
     * This is the shared instance, but equality does not depend on identity, so any other
     * DefaultOptions compares equal to it.
     */
    public static final DefaultOptions INSTANCE = new DefaultOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultOptions)) {
            return false;
        }

        // Every optional setting is unset, so each comparison is between nulls
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a constant array, so every instance gets the same value, which is what equals
        // requires when it treats all instances alike.
        return Arrays.hashCode(new Object[] {
            Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null
        });
    }

}
