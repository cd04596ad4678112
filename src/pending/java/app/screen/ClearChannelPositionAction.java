/*
 * Ignores its argument and removes one fixed key from LoadingCache.cache; a missing key leaves the
 * map unchanged.
 */
package app.screen;

import ag.k;

import mf.d0_2;

public final class ClearChannelPositionAction implements k {
    @Override
    public final Object invoke(Object obj) {
        LoadingCache.cache.remove("ChannelViewModel-cwPosition");
        return d0_2.a;
    }
}
