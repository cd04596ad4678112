/*
 * Stateless singleton UiState for the closed player: every ClosedState equals every other, hashes
 * to one fixed value and prints as "Closed".
 */
package app.pip;

public final class ClosedState extends UiState {
    public static final ClosedState INSTANCE = new ClosedState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClosedState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -2019788230;
    }

    public final String toString() {
        return "Closed";
    }
}
