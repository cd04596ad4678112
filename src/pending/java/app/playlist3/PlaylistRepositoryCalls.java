/*
 * Each static helper casts the given object to PlaylistRepository, throwing ClassCastException for
 * any other implementation, and forwards its arguments. Where the target takes more, it adds fixed
 * values: "" and false for loadPlaylist, false for refreshPlaylist.
 */
package app.playlist3;

import java.io.Serializable;

import app.worker.ImportCoroutine;
import app.worker.SubscriptionProgressCallback;

public interface PlaylistRepositoryCalls {
    static Serializable loadPlaylistByUrl(PlaylistRepositoryCalls calls, String str, sf.i_2 continuation) {
        return ((PlaylistRepository) calls).loadPlaylist(str, "", false, continuation);
    }

    static Object runImportM3u(PlaylistRepositoryCalls calls, String str, String str2, boolean z, SubscriptionProgressCallback subscriptionProgressCallback, ImportCoroutine importCoroutine) {
        return ((PlaylistRepository) calls).importM3u(str, str2, z, subscriptionProgressCallback, importCoroutine);
    }

    static Object refreshPlaylistByUrl(PlaylistRepositoryCalls calls, String str, sf.i_2 continuation) {
        return ((PlaylistRepository) calls).refreshPlaylist(str, false, continuation);
    }
}
