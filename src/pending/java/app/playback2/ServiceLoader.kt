/*
 * Casts playerManager2 to PlayerManagerImpl and returns the result of resumePendingCommand.
 */
package app.playback2

import app.player.ServiceLocator
import app.player2.PlayerManagerImpl

internal suspend fun ServiceLoader(locator: ServiceLocator): Any? {
    val manager = locator.playerManager2 as PlayerManagerImpl
    return manager.resumePendingCommand()
}
