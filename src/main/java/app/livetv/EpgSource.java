/*
 * Lists the three EPG source choices, each carrying a fixed display label that getLabel returns.
 */
package app.livetv;

public enum EpgSource {
    PROVIDER("Provider EPG"),
    CUSTOM("Custom EPG"),
    NONE("No EPG");

    public final String label;

    EpgSource(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
