/*
 * Re-exports SyncRepository's preference keys, so both read the same stored entries.
 */
package app.startup

/** The stored sync link, under the keys [SyncRepository] reads. */
object SyncPreferenceKeys {
    val LINK_TOKEN = SyncRepository.tokenKey
    val GROUP_ID = SyncRepository.groupIdKey
    val MEMBER_ID = SyncRepository.memberIdKey
    val MATCH_SALT = SyncRepository.matchSaltKey
}
