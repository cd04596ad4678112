/*
 * Marker type; TitleKey and SkipKey are stateless singletons told apart by identity.
 */
package tmdb

/** How a channel is looked up on TMDB: by a known id ([TmdbIdKey]), by its title, or not at all. */
interface TmdbRequestKey

object TitleKey : TmdbRequestKey

object SkipKey : TmdbRequestKey
