/*
 * Suspend helpers for running SQL statements, bulk-inserting channels, ticking a Compose counter
 * once a second and updating a profile's PIN requirement; they share no state and need no call
 * order.
 */
package androidx.room

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.batch.BatchInserter
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Profile
import app.content.TitleCleaner
import kotlinx.coroutines.delay
import mapper.toEntity
import app.profile2.ProfileRepo
import app.profile2.ProfileRepository

suspend fun executeStatements(db: r0, toRun: Array<String>, inTransaction: Boolean) {
    val crm = db.connectionManager
    crm.f.n0(false, statementBlock(db, toRun, inTransaction))
}

/**
 * Both branches convert every channel to an entity and insert or replace the whole list in one dao
 * call; normalize only decides whether missing clean titles are filled first.
 */
suspend fun BatchInserter.insertChannels(channels: List<Channel>, normalize: Boolean) {
    if (!normalize) {
        dao.insertOrReplaceList(channels.map { it.toEntity() })
    } else {
        // Channels without a clean title get one derived from their title
        dao.insertOrReplaceList(channels.map { c ->
            if (c.cleanTitle != null) c
            else c.copy(cleanTitle = TitleCleaner.cleanTitle(c.title))
        }.map { it.toEntity() })
    }
}

/**
 * The flag is set to true only when counting is enabled and is never reset here.
 */
suspend fun MutableState<Boolean>.startCounter(counter: MutableIntState, shouldCount: Boolean) {
    if (!shouldCount) return
    value = true
    delay(1000)
    // Runs until the coroutine is cancelled; after 3.5 seconds the counter has risen by 3.
    while (true) {
        counter.intValue += 1
        delay(1000)
    }
}

/**
 * The repository must be a ProfileRepo, or the cast throws ClassCastException.
 */
suspend fun ProfileRepository.updateRequirePin(profile: Profile, requirePin: Boolean) {
    (this as ProfileRepo).dao.updateRequirePinForAdult(profile.id, requirePin)
}
