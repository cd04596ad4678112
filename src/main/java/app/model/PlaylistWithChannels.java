/*
 * Holds a Playlist and a raw List of channels in two final fields, and derives equals, hashCode
 * and toString from both. Both fields are dereferenced there, so neither may be null.
 */
package app.model;

import com.evvatra.brariren.data.database.model.Playlist;

import java.util.List;

public final class PlaylistWithChannels {
    public final List channels;
    public final Playlist playlist;

    public PlaylistWithChannels(Playlist playlist, List channels) {
        this.playlist = playlist;
        this.channels = channels;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaylistWithChannels)) {
            return false;
        } else {
            PlaylistWithChannels playlist = (PlaylistWithChannels)other;
            return this.playlist.equals(playlist.playlist) && this.channels.equals(playlist.channels);
        }
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Weights the playlist hash by 31 and adds the channels hash, so objects that are equal by
        // both fields always hash the same.
        return this.channels.hashCode() + this.playlist.hashCode() * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "PlaylistWithChannels(playlist=" + this.playlist + ", channels=" + this.channels + ")";
    }
}
