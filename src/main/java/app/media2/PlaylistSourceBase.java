package app.media2;

// Named source type; toString returns the label
public abstract class PlaylistSourceBase {
    public final String label;

    /**
     * The int argument is neither stored nor used.
     */
    public PlaylistSourceBase(String label, int i) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
