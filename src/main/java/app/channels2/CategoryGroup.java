/*
 * Immutable value pairing a playlist with its list of series categories; equality, hash code and
 * text are all built from both fields, so two instances with equal playlists and equal lists
 * compare equal and hash alike.
 */
package app.channels2;

import com.evvatra.brariren.data.database.model.Playlist;

import java.util.List;

public final class CategoryGroup {
    public final Playlist playlist;
    public final List seriesCategories;

    public CategoryGroup(Playlist playlist, List seriesCategories) {
        this.playlist = playlist;
        this.seriesCategories = seriesCategories;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CategoryGroup) {
            CategoryGroup playlistCategories = (CategoryGroup) obj;
            if (this.playlist.equals(playlistCategories.playlist) && this.seriesCategories.equals(playlistCategories.seriesCategories)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the playlist hash plus the list hash, in step with equals. A null
        // field makes equals or hashCode throw NullPointerException.
        return (this.playlist.hashCode() * 31) + this.seriesCategories.hashCode();
    }

    @Override
    public final String toString() {
        return "PlaylistCategories(playlist=" + this.playlist + ", seriesCategories=" + this.seriesCategories + ")";
    }
}
