package screen

/**
 * What the graph builds as DefaultScreenNavigator (its case 49) and hands to PlayerManagerImpl.
 * No code of the app calls a member of it.
 */
interface ScreenNavigator
