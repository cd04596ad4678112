package locator

import androidx.compose.runtime.staticCompositionLocalOf
import app.player.ServiceLocator

/** The activity's [ServiceLocator], provided by MainActivity around the app's content. */
val LocalServiceLocator = staticCompositionLocalOf<ServiceLocator> { error("No ServiceLocator provided") }
