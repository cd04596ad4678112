/*
 * Runs sync passes between this device and the backend, one at a time. Each pass loads the
 * credentials, the signed settings, the mirror entries and the id map into a Round, then stages
 * local data into the mirror, pushes the dirty entries, and pulls and applies remote pages. These
 * three steps must run in that order: the push sends the dirty flags that staging set, and the
 * pull compares each change against what staging and the push left. Every mirror write goes
 * through keep, which updates both the database row and the in-memory index that later steps read.
 * A failed call stops the pass through stop, and a reset request makes sync run one fresh round.
 */
package app.sync4

import androidx.datastore.preferences.core.edit
import app.bear.BearCore
import app.startup.SyncRemote
import app.startup.SyncSession
import app.startup.SyncState
import app.sync2.SyncRepository
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.sync.SyncModule
import com.evvatra.brariren.data.sync.api.BearCoreSyncApi
import com.evvatra.brariren.data.sync.api.FavoriteChange
import com.evvatra.brariren.data.sync.api.PlaylistChange
import com.evvatra.brariren.data.sync.api.ProfileChange
import com.evvatra.brariren.data.sync.api.ProgressChange
import com.evvatra.brariren.data.sync.api.PushRequest
import com.evvatra.brariren.data.sync.api.SettingChange
import com.evvatra.brariren.data.sync.api.SyncCall
import com.evvatra.brariren.data.sync.api.SyncChange
import com.evvatra.brariren.data.sync.api.SyncChanges
import com.evvatra.brariren.data.sync.api.SyncPhotoBody
import com.evvatra.brariren.data.sync.api.SyncResult
import com.evvatra.brariren.data.sync.api.syncJson
import com.evvatra.brariren.data.sync.store.SyncMirrorRow
import java.util.Base64
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Two-way sync of profiles, playlists, favourites, watch progress and settings with the backend.
 *
 * A pass compares this device's data with the mirror (the server's copy of each item as last seen
 * here): what changed here is marked dirty with the server's time, what vanished here becomes a
 * tombstone; the dirty items are pushed, then the changes since the stored cursor are pulled and
 * applied here. The newer time wins: a pulled change older than the copy in the mirror is left out.
 * Items are keyed by sync ids (mapped to local profile ids and playlist addresses); a playlist is
 * known by its match, the group-keyed signature of its address, never by the address itself.
 * An item counts as this device's (local mask 1) only under the key this device itself gives it,
 * so that items another device keys by its own ids are never tombstoned here.
 */
class SyncEngine(
    private val gate: SyncSession,
    val api: BearCoreSyncApi,
    private val store: SyncRemote,
    val mirror: SyncMirror,
    private val local: LocalSource,
    private val serverNow: () -> Long,
) {
    /**
     * The same source object that the passes read and write, exposed to other callers.
     */
    val repository: LocalSource get() = local

    /**
     * Held for a whole sync call, so a second caller waits until the running pass ends.
     */
    private val lock = Mutex()

    /** One pass; passes never overlap. A pass the backend asks to start over runs once more from the start. */
    suspend fun sync(): SyncStatus = lock.withLock {
        if (!gate.isActive()) return SyncStatus.None
        // runSyncRound gives null only after a reset cleared the mirror and cursor. The first null
        // starts one fresh round, and a second null in a row ends with None rather than looping.
        runSyncRound() ?: runSyncRound() ?: SyncStatus.None
    }

    /** The state of one pass: the id map, this device's data and where its playlists are. */
    private class Round(
        val ids: SyncIdRepository,
        val settings: SignedSettings,
        val bearer: String,
        val groups: List<LocalPlaylistGroup>,
        val profiles: List<LocalProfile>,
    ) {
        /**
         * Maps each group key to the addresses of its playlists. Each row is cast to Playlist, so
         * a row of any other type throws here. For example, group g1 with rows at addresses a and
         * b gives g1 to [a, b].
         */
        val urlsByGroup: Map<String, List<String>> = groups.associate { g -> g.key to g.rows.map { (it as Playlist).url } }
        /**
         * The reverse lookup, from address to group key, places favourites and progress. If one
         * address is in two groups, toMap keeps the pair listed last.
         */
        val groupByUrl: Map<String, String> = urlsByGroup.flatMap { (key, urls) -> urls.map { it to key } }.toMap()
    }

    /** A pass; null when the backend asked to start over (the mirror and cursor are then cleared). */
    private suspend fun runSyncRound(): SyncStatus? {
        val credentials = store.loadCredentials()
        // A missing or blank token ends the pass as Unlinked before anything is staged or sent.
        val token = credentials.token?.takeIf { it.isNotBlank() } ?: return SyncStatus.Unlinked
        val settings = SignedSettings(this, credentials, emptyList(), emptyList())
        // Settings must be loaded before the Round is used, because localChanges reads their
        // channels, groups and result.
        settings.loadSettings()
        val round = Round(
            SyncIdRepository(this, mirror.loadChanges(), mirror.loadIds()), settings, BearCoreSyncApi.bearer(token),
            local.getPlaylistGroups(), local.getProfiles(),
        )
        // One server time is taken for the whole staging step, so every item it marks in a pass
        // shares the same updatedAt.
        stageLocal(round, serverNow())
        val pushed = when (val outcome = pushPending(round)) {
            is SyncStop -> return outcome.outcome as SyncStatus
            else -> (outcome as SyncOkCount).count
        }
        val pulled = when (val outcome = pullRemote(round, credentials.cursor)) {
            is ImportStop -> return outcome.outcome as? SyncStatus
            else -> (outcome as ImportOkCount).count
        }
        // Reached only when every push batch and every pull page succeeded; it carries the number
        // of items pushed and the number of pulled changes applied here.
        return SyncStatus.DeleteSectionBlock(pushed, pulled)
    }

    /** This device's data as changes, keyed as this device keys them. */
    private suspend fun localChanges(round: Round, now: Long): List<SyncChange> {
        val ids = round.ids
        val changes = ArrayList<SyncChange>()
        round.profiles.forEach { p ->
            val id = primaryId(ids, SyncScope.PROFILE, p.id.toString())
            changes += ProfileChange(id, p.name, p.avatarId.toString(), p.kids, now, photo = p.photo)
        }
        round.groups.forEach { g ->
            val id = primaryId(ids, SyncScope.PLAYLIST, g.key)
            // The playlist carries the signature of its group key as its match instead of its
            // address; other devices find their own group by comparing signatures.
            changes += PlaylistChange(id, g.name, g.format, round.settings.computeSignature(ForyouParams(g.key)), now)
        }
        round.settings.channels.forEach { f ->
            val profile = ids.findPrimaryId(SyncScope.PROFILE, f.profileId.toString()) ?: return@forEach
            val playlist = round.groupByUrl[f.playlistUrl]?.let { ids.findPrimaryId(SyncScope.PLAYLIST, it) } ?: return@forEach
            changes += FavoriteChange(profile, playlist, f.kind, f.itemKey, updatedAt = now)
        }
        round.settings.groups.forEach { p ->
            val profile = ids.findPrimaryId(SyncScope.PROFILE, p.profileId.toString()) ?: return@forEach
            val playlist = round.groupByUrl[p.playlistUrl]?.let { ids.findPrimaryId(SyncScope.PLAYLIST, it) } ?: return@forEach
            changes += ProgressChange(profile, playlist, p.kind, p.itemKey, p.seriesKey, p.positionMs, p.durationMs, p.completed, now)
        }
        SettingsRegistry.DEFINITIONS.forEach { d ->
            val key = (d as SettingDefinition).key.name
            // Only registry settings that have a stored value become changes, and each value is
            // sent in its string form, so true becomes "true".
            round.settings.result[key]?.let { changes += SettingChange(key, it.toString(), now) }
        }
        return changes
    }

    private suspend fun primaryId(ids: SyncIdRepository, scope: SyncScope, localKey: String): String =
        ids.findPrimaryId(scope, localKey) ?: UUID.randomUUID().toString().also { ids.putMapping(scope, localKey, it, true) }

    /**
     * Marks what changed here since the mirror's copy dirty, stamped [now], and makes a tombstone of
     * each item of this device that is gone (settings are never removed).
     */
    private suspend fun stageLocal(round: Round, now: Long) {
        val ids = round.ids
        val current = localChanges(round, now)
        // The keys of everything present here now. A mirror item owned here whose key is missing
        // from this set has been removed on this device.
        val keys = current.mapTo(HashSet()) { MirrorEntry(it, false, 0).syncKey() }
        for (change in current) {
            val entry = ids.itemsById[MirrorEntry(change, false, 0).syncKey()]
            // The change is marked dirty when the mirror has no copy, holds a tombstone, or holds
            // different content, and it is restamped with now as not deleted. For example, a
            // profile renamed here since the last pass differs in content, so it is rewritten as
            // dirty with mask 1.
            if (entry == null || entry.change.deleted || entry.change.content() != change.content()) {
                keep(ids, change.with(now, false), dirty = true, localMask = 1)
            } else if (entry.localMask == 0) {
                keep(ids, entry.change, entry.dirty, 1)
            }
        }
        // toList copies the values because keep registers entries in this same index while the
        // loop runs.
        for (entry in ids.itemsById.values.toList()) {
            // Only items owned here (nonzero mask) that are not already tombstones and are not
            // settings can become tombstones, so items keyed by another device are never removed
            // this way.
            if (entry.localMask != 0 && !entry.change.deleted && entry.syncKey() !in keys &&
                entry.change.collection != com.evvatra.brariren.data.sync.api.SyncCollection.SETTINGS
            ) {
                // The tombstone is stamped now and marked dirty so it is pushed. It gets mask 0
                // because nothing here backs it any more.
                keep(ids, entry.change.with(now, true), dirty = true, localMask = 0)
            }
        }
    }

    /** Sends the dirty items in batches; each batch the backend takes is clean in the mirror. */
    private suspend fun pushPending(round: Round): SyncOutcome {
        // The dirty list is taken once, before any batch is sent; entries a batch makes clean stay
        // in this list.
        val dirty = round.ids.itemsById.values.filter { it.dirty }
        // Photos are sent first, so a device that pulls the profile can already fetch its photo.
        // Upload results are not checked here, and a failed upload does not stop the push.
        uploadPhotos(round, dirty)
        // With 250 dirty items and batches of 100, three requests go out holding 100, 100 and 50.
        // If the second one fails, the first 100 are already clean and the other 150 stay dirty
        // for the next pass.
        for (batch in dirty.chunked(PUSH_BATCH)) {
            val request = PushRequest(SyncChanges.of(batch.map { it.change.forPush() }))
            when (val result = SyncCall.run { api.push(BearCore.REGISTER_SECRET, round.bearer, request) }) {
                is SyncResult.Failed -> return SyncStop(stop(result))
                is SyncResult.Ok -> batch.forEach { keep(round.ids, it.change, dirty = false, localMask = it.localMask) }
            }
        }
        // Counts every dirty item; all of them went out once the loop ends without a failure.
        return SyncOkCount(dirty.size)
    }

    /** Sends the photo of each profile about to be pushed, so that other devices can fetch it by its hash. */
    private suspend fun uploadPhotos(round: Round, dirty: List<MirrorEntry>) {
        // distinct sends a photo shared by several pushed profiles only once; profiles without a
        // photo add nothing.
        for (hash in dirty.mapNotNull { (it.change as? ProfileChange)?.photo }.distinct()) {
            val image = local.readPhoto(hash) ?: continue
            SyncCall.run { api.putPhoto(BearCore.REGISTER_SECRET, round.bearer, hash, SyncPhotoBody(Base64.getEncoder().encodeToString(image))) }
        }
    }

    /** Gives profile [id] a pulled profile's photo [hash], fetched from the backend when it is new here. */
    private suspend fun downloadPhoto(round: Round, id: Int, hash: String?) {
        // Nothing is fetched when the profile already has this hash, and that includes both being
        // null.
        if (round.profiles.firstOrNull { it.id == id }?.photo == hash) return
        val image = hash?.let {
            // A failed fetch or undecodable data returns without touching the profile, so its
            // current photo stays. A null hash skips the fetch and clears the photo with null
            // bytes.
            val photo = (SyncCall.run { api.getPhoto(BearCore.REGISTER_SECRET, round.bearer, it) } as? SyncResult.Ok)?.value ?: return
            runCatching { Base64.getDecoder().decode(photo.image) }.getOrNull() ?: return
        }
        local.updateProfilePhoto(id, hash, image)
    }

    /** Pulls the changes since [cursor] page by page and applies each one newer than the mirror's copy. */
    private suspend fun pullRemote(round: Round, cursor: Long): ImportOutcome {
        var since = cursor
        var applied = 0
        do {
            val page = when (val result = SyncCall.run { api.pull(BearCore.REGISTER_SECRET, round.bearer, since, PULL_PAGE) }) {
                is SyncResult.Failed -> return ImportStop(stop(result))
                is SyncResult.Ok -> result.value
            }
            // A reset clears the whole mirror and sets the cursor back to 0, so the next round
            // stages everything again and pulls from the start.
            if (page.resetRequired) {
                SyncModule.mirrorDao((mirror as SyncRepository).context).clearAll()
                store.saveCursor(0L)
                return ImportStop(StartOver)
            }
            for (change in page.changes.all()) {
                if (applyRemote(round, change)) applied++
            }
            since = page.nextSince
            // The cursor is saved after each page is applied, so a failure on a later page resumes
            // from the last finished page rather than from the starting cursor.
            store.saveCursor(since)
        } while (page.hasMore)
        return ImportOkCount(applied)
    }

    /** Applies one pulled change here unless the mirror holds a newer or the same copy; true when applied. */
    private suspend fun applyRemote(round: Round, change: SyncChange): Boolean {
        val entry = round.ids.itemsById[MirrorEntry(change, false, 0).syncKey()]
        if (entry != null) {
            // A strictly older change loses. With equal times, the change goes on to the content
            // check.
            if (entry.change.updatedAt > change.updatedAt) return false
            // Same deletion state and same content: the mirror takes the pulled copy but keeps its
            // dirty flag and mask, and nothing is written on the device.
            if (entry.change.deleted == change.deleted && entry.change.content() == change.content()) {
                keep(round.ids, change, entry.dirty, entry.localMask)
                return false
            }
        }
        val mask = applyLocally(round, change)
        // NOT_HERE (-1) is stored as mask 0 through maxOf. An item absent here is still recorded
        // with its time, so an older copy pulled later is left out.
        keep(round.ids, change, dirty = false, localMask = maxOf(mask, 0))
        // True only when applyLocally wrote something, which counts the change in the pass's
        // pulled number.
        return mask != NOT_HERE
    }

    /**
     * Writes [change] here. Gives [NOT_HERE] when its item isn't on this device, 1 when it is and is
     * keyed as this device keys it, 0 otherwise (also for a removal).
     */
    private suspend fun applyLocally(round: Round, change: SyncChange): Int {
        val ids = round.ids
        when (change) {
            is ProfileChange -> {
                val localId = ids.findLocalKey(SyncScope.PROFILE, change.profileSyncId)?.toIntOrNull()
                if (change.deleted) {
                    // Removing a profile unknown here changes nothing and reports NOT_HERE.
                    localId ?: return NOT_HERE
                    local.deleteProfile(localId)
                    // The mapping is dropped with the profile, so the sync id no longer points to
                    // a deleted local id.
                    ids.removeMapping(SyncScope.PROFILE, change.profileSyncId)
                    return 0
                }
                if (localId != null) {
                    local.updateProfile(localId, change.name, change.kids, change.avatar)
                    downloadPhoto(round, localId, change.photo)
                    // Mask 1 only when this sync id is the profile's primary id here.
                    return ownMask(ids, SyncScope.PROFILE, localId.toString(), change.profileSyncId)
                }
                // A profile of the same name here that no other device's profile took yet is the same profile.
                val sameName = round.profiles.firstOrNull { p ->
                    p.name.equals(change.name, ignoreCase = true) &&
                        ids.getMappingsOfKind(SyncScope.PROFILE).none { it.localKey == p.id.toString() && !it.primary }
                }
                if (sameName != null) {
                    // Mapped as a secondary: the local profile keeps its own primary id and is
                    // pushed under it, hence mask 0.
                    ids.putMapping(SyncScope.PROFILE, sameName.id.toString(), change.profileSyncId, false)
                    local.updateProfile(sameName.id, change.name, change.kids, change.avatar)
                    downloadPhoto(round, sameName.id, change.photo)
                    return 0
                }
                // Null from createProfile means profiles are not created here, so the change is
                // reported as not applied.
                val created = local.createProfile(change.name, change.avatar, change.kids == true) ?: return NOT_HERE
                // A profile created for a pulled change takes the pulled id as its primary key,
                // hence mask 1.
                ids.putMapping(SyncScope.PROFILE, created.toString(), change.profileSyncId, true)
                downloadPhoto(round, created, change.photo)
                return 1
            }
            is PlaylistChange -> {
                // Pulled changes never create or remove playlists; an unmapped pulled playlist is
                // only matched to a group already here.
                if (change.deleted || ids.findLocalKey(SyncScope.PLAYLIST, change.playlistSyncId) != null) return NOT_HERE
                // The pulled match is compared with the signature of each local group key,
                // computed the same way as in localChanges.
                val group = round.groups.firstOrNull { round.settings.computeSignature(ForyouParams(it.key)) == change.match }
                    ?: return NOT_HERE
                // The pulled id becomes primary only when the group has no primary id yet;
                // otherwise it is a secondary and ownMask gives 0.
                ids.putMapping(SyncScope.PLAYLIST, group.key, change.playlistSyncId, ids.findPrimaryId(SyncScope.PLAYLIST, group.key) == null)
                return ownMask(ids, SyncScope.PLAYLIST, group.key, change.playlistSyncId)
            }
            is FavoriteChange -> {
                val profile = ids.findLocalKey(SyncScope.PROFILE, change.profileSyncId)?.toIntOrNull() ?: return NOT_HERE
                val group = ids.findLocalKey(SyncScope.PLAYLIST, change.playlistSyncId) ?: return NOT_HERE
                // A mapping to a group that is no longer here also gives NOT_HERE.
                val urls = round.urlsByGroup[group] ?: return NOT_HERE
                if (!local.setFavorite(profile, urls, change.kind, change.itemKey, !change.deleted)) return NOT_HERE
                // A removal gives mask 0. Otherwise ownKeys gives 1 only when both the profile id
                // and the playlist id are this device's primaries.
                return if (change.deleted) 0 else ownKeys(ids, profile, change.profileSyncId, group, change.playlistSyncId)
            }
            is ProgressChange -> {
                val profile = ids.findLocalKey(SyncScope.PROFILE, change.profileSyncId)?.toIntOrNull() ?: return NOT_HERE
                val group = ids.findLocalKey(SyncScope.PLAYLIST, change.playlistSyncId) ?: return NOT_HERE
                val urls = round.urlsByGroup[group] ?: return NOT_HERE
                val done = when {
                    change.deleted -> local.removeProgress(profile, urls, change)
                    // Any kind other than KIND_MOVIE is written as series progress.
                    change.kind == ProgressChange.KIND_MOVIE -> local.updateMovieProgress(profile.toLong(), urls, change)
                    else -> local.updateSeriesProgress(profile.toLong(), urls, change)
                }
                if (!done) return NOT_HERE
                return if (change.deleted) 0 else ownKeys(ids, profile, change.profileSyncId, group, change.playlistSyncId)
            }
            is SettingChange -> {
                val definition = SettingsRegistry.DEFINITIONS_BY_KEY[change.settingKey] as? SettingDefinition ?: return NOT_HERE
                if (change.deleted) {
                    local.putSetting(definition, null)
                    return 0
                }
                val value: Any? = when (definition.type) {
                    // BOOLEAN accepts only exactly "true" or "false". A value that fails to parse
                    // or fails the validator leaves the setting unchanged and reports NOT_HERE.
                    ValueType.BOOLEAN -> change.value?.toBooleanStrictOrNull()
                    ValueType.INT -> change.value?.toIntOrNull()
                    ValueType.LONG -> change.value?.toLongOrNull()
                }
                if (value == null || !definition.validator(value)) return NOT_HERE
                local.putSetting(definition, value)
                return 1
            }
            else -> return NOT_HERE
        }
    }

    /**
     * Gives 1 when syncId is the primary id mapped to localKey in scope, and 0 otherwise.
     */
    private fun ownMask(ids: SyncIdRepository, scope: SyncScope, localKey: String, syncId: String): Int =
        if (ids.findPrimaryId(scope, localKey) == syncId) 1 else 0

    private fun ownKeys(ids: SyncIdRepository, profile: Int, profileSyncId: String, group: String, playlistSyncId: String): Int =
        ownMask(ids, SyncScope.PROFILE, profile.toString(), profileSyncId) and ownMask(ids, SyncScope.PLAYLIST, group, playlistSyncId)

    /**
     * The status a failed call stops the pass with: a refused token drops the link here, sync
     * switched off on the backend switches the session off, anything else is a failure to retry.
     */
    private suspend fun stop(failure: SyncResult.Failed): SyncStatus = when {
        failure.isInvalidToken -> {
            // A refused token clears every preference in the store's data store and the whole
            // mirror before the pass ends.
            store.dataStore.edit { it.clear() }
            SyncModule.mirrorDao((mirror as SyncRepository).context).clearAll()
            SyncStatus.Applied
        }
        failure.isSyncOff -> {
            // The session is switched off before the pass returns.
            gate.update(SyncState.OFF)
            SyncStatus.Conflict
        }
        else -> FailedResult(failure.httpCode, failure.code)
    }

    /** Writes [change] to the mirror and to the pass's index. */
    private suspend fun keep(ids: SyncIdRepository, change: SyncChange, dirty: Boolean, localMask: Int) {
        // Each change type is encoded with its own serializer. A change that is none of the first
        // four is cast to SettingChange, and the cast throws if it is not one.
        val data = when (change) {
            is ProfileChange -> syncJson.encodeToString(ProfileChange.serializer(), change)
            is PlaylistChange -> syncJson.encodeToString(PlaylistChange.serializer(), change)
            is FavoriteChange -> syncJson.encodeToString(FavoriteChange.serializer(), change)
            is ProgressChange -> syncJson.encodeToString(ProgressChange.serializer(), change)
            else -> syncJson.encodeToString(SettingChange.serializer(), change as SettingChange)
        }
        // local_row is written as null for every row stored through keep.
        SyncModule.mirrorDao((mirror as SyncRepository).context).upsert(
            SyncMirrorRow(change.collection.wire, change.key, data, change.updatedAt, change.deleted, dirty, localMask, null),
        )
        // Registering updates the pass's in-memory index too, so lookups later in the same pass
        // see this copy.
        ids.register(MirrorEntry(change, dirty, localMask))
    }

    /** What a pass stops with when the backend asks to start over. */
    private object StartOver : StopOutcome

    private companion object {
        /**
         * Returned by applyLocally for a change with nothing to write here; it is kept apart from
         * the masks 0 and 1.
         */
        const val NOT_HERE = -1
        const val PUSH_BATCH = 100
        /**
         * The number of changes asked for per pull request; the page's hasMore says whether
         * another request follows.
         */
        const val PULL_PAGE = 500
    }
}
