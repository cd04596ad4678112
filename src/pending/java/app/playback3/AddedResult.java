/*
 * A SearchState case carrying one label; two instances are equal exactly when their labels are
 * equal, and the hash follows the label.
 */
package app.playback3;

public final class AddedResult implements SearchState {

    public final String label;

    /**
     * The label is stored as given, and equals and hashCode call methods on it, so a null label
     * makes them throw.
     */
    public AddedResult(String str) {
        this.label = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AddedResult) {
            return this.label.equals(((AddedResult) obj).label);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.label.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.media3.transformer.q_2.n("Added(label=", this.label, ")");
    }
}
