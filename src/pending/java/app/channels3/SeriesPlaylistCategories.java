/*
 * Value pair of a Playlist and its series category list, compared and hashed on both fields
 * together.
 */
package app.channels3;

import com.evvatra.brariren.data.database.model.Playlist;

import java.util.List;

public final class SeriesPlaylistCategories {
    public final Playlist playlist;
    public final List seriesCategories;

    public SeriesPlaylistCategories(Playlist playlist, List list) {
        this.playlist = playlist;
        this.seriesCategories = list;
    }

    /**
     * Identity short-circuits to true. Otherwise equality needs a SeriesPlaylistCategories whose
     * playlist and list both match, and a null playlist here throws NullPointerException.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SeriesPlaylistCategories) {
                SeriesPlaylistCategories seriesPlaylistCategories = (SeriesPlaylistCategories) obj;
                if (this.playlist.equals(seriesPlaylistCategories.playlist) && this.seriesCategories.equals(seriesPlaylistCategories.seriesCategories)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines as playlist hash times 31 plus list hash; for 3 and 4 that is 97.
     */
    @Override
    public final int hashCode() {
        return this.seriesCategories.hashCode() + (this.playlist.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PlaylistCategories(playlist=" + this.playlist + ", seriesCategories=" + this.seriesCategories + ")";
    }
}
