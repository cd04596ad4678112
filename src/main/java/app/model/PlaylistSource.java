package app.model;

public abstract class PlaylistSource {
    public final String name;


    /**
     * Only name is kept; i has no effect on the instance.
     */
    public PlaylistSource(String name, int i) {
        this.name = name;
    }


    @Override // java.lang.Object
    public final String toString() {
        return this.name;
    }
}
