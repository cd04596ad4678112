/*
 * Holds a fixed, shared set of two host name strings.
 */
package tmdb;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class ApiHosts {
    public static final Set<String> allowedHosts = SetsKt.setOf(new String[]{"first-host.example", "second-host.example"});
}
