/*
 * One process-wide static LinkedHashMap; the abstract class only hosts it.
 */
package app.screen;

import java.util.LinkedHashMap;

public abstract class LoadingCache {
    public static final LinkedHashMap cache = new LinkedHashMap();
}
