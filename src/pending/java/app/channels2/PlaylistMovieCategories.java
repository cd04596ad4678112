/*
 * Immutable value pairing a playlist with its movie categories; equality and hash code combine
 * both fields, and a null field makes either call throw NullPointerException.
 */
package app.channels2;

import com.evvatra.brariren.data.database.model.Playlist;

import java.util.List;

public final class PlaylistMovieCategories {
    public final Playlist playlist;
    public final List movieCategories;

    public PlaylistMovieCategories(Playlist Playlist, List list) {
        this.playlist = Playlist;
        this.movieCategories = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PlaylistMovieCategories) {
            PlaylistMovieCategories playlistCategories = (PlaylistMovieCategories) obj;
            if (this.playlist.equals(playlistCategories.playlist) && this.movieCategories.equals(playlistCategories.movieCategories)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.playlist.hashCode() * 31) + this.movieCategories.hashCode();
    }

    @Override
    public final String toString() {
        // The prefix reads PlaylistCategories rather than the class name, the same label that
        // CategoryGroup prints.
        return "PlaylistCategories(playlist=" + this.playlist + ", movieCategories=" + this.movieCategories + ")";
    }
}
