package app.home4

/** The home screen layout of each profile, which a new profile gets its first sections from. */
interface HomeRepository {
    suspend fun onProfileCreated(profileId: Long)
}
