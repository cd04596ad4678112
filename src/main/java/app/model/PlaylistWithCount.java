/*
 * Immutable pairing of a database Playlist with an integer count. Equality and hashing combine
 * both fields, so the same playlist with a different count compares unequal.
 */
package app.model;

import com.evvatra.brariren.data.database.model.Playlist;

public final class PlaylistWithCount {
    public final Playlist playlist;
    public final int count;

    public PlaylistWithCount(Playlist playlist, int count) {
        this.playlist = playlist;
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaylistWithCount)) return false;
        PlaylistWithCount that = (PlaylistWithCount) other;
        // playlist is dereferenced without a null check, so equals and hashCode require a non-null
        // playlist.
        return this.playlist.equals(that.playlist) && this.count == that.count;
    }

    public final int hashCode() {
        int hash = this.playlist.hashCode();
        hash = hash * 31 + Integer.hashCode(this.count);
        return hash;
    }

    public final String toString() {
        return "PlaylistWithCount(playlist=" + this.playlist + ", count=" + this.count + ")";
    }
}
