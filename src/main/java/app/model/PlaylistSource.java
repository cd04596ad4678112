package app.model;

public abstract class PlaylistSource {
    public final String name;


    /**
     * Only str is kept, as name; i has no effect on the instance.
     */
    public PlaylistSource(String str, int i) {
        this.name = str;
    }


    @Override // java.lang.Object
    public final String toString() {
        return this.name;
    }
}
