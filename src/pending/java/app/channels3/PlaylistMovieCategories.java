/*
 * Value pair of a Playlist and its movie category list, with equality and hashing defined on both
 * fields.
 */
package app.channels3;

import com.evvatra.brariren.data.database.model.Playlist;

import java.util.List;

public final class PlaylistMovieCategories {
    public final Playlist playlist;
    public final List movieCategories;

    public PlaylistMovieCategories(Playlist playlist, List list) {
        this.playlist = playlist;
        this.movieCategories = list;
    }

    /**
     * The same instance returns true at once. Otherwise the other must be a
     * PlaylistMovieCategories with an equal playlist and an equal list, and a null playlist on
     * this side throws.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlaylistMovieCategories) {
                PlaylistMovieCategories playlistMovieCategories = (PlaylistMovieCategories) obj;
                if (this.playlist.equals(playlistMovieCategories.playlist) && this.movieCategories.equals(playlistMovieCategories.movieCategories)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Playlist hash times 31 plus list hash: hashes 2 and 5 give 67.
     */
    @Override
    public final int hashCode() {
        return this.movieCategories.hashCode() + (this.playlist.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PlaylistCategories(playlist=" + this.playlist + ", movieCategories=" + this.movieCategories + ")";
    }
}
