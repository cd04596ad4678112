/*
 * Holds one process-wide, insertion-ordered map of saved positions, reached through static access.
 */
package screen.loading;

import java.util.LinkedHashMap;

public abstract class PositionCache {
    public static final LinkedHashMap positions = new LinkedHashMap<>();
}
