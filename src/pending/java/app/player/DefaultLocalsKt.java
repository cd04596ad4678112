/*
 * Creates one static m2_2 at class load, built from a StartupTasks with argument 7.
 */
package app.player;

import app.ui.StartupTasks;

import w0.m2_2;

public abstract class DefaultLocalsKt {
    public static final m2_2 LocalDefaults;

    static {
        StartupTasks startupTasks = new StartupTasks(7);
        LocalDefaults = new m2_2(startupTasks);
    }
}
