package tmdb;

import java.util.Set;
import readonlycollections.l_2;

public abstract class ApiHosts {
    /**
     * A fixed allow-list of two hosts, built once and shared.
     */
    public static final Set<String> allowedHosts = l_2.E0(new String[]{"first-host.example", "second-host.example"});
}
