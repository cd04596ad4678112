/*
 * Launcher subclass that stores a LauncherHolder. The constructor accepts a MutableState argument
 * but does not keep it.
 */
package app.navigation.support;

import compose.MutableState;

import launch.Launcher;

public final class OwnerHolder
        extends Launcher {

    public final LauncherHolder owner;

    public OwnerHolder(LauncherHolder holder,
                       MutableState mutableState) {
        this.owner = holder;
    }
}
