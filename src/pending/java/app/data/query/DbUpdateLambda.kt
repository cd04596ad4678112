/*
 * Runs one of three captured actions through a single Function1 entry point. The constructor
 * chosen fixes kind and fills three untyped slots, and invoke casts those slots back to the types
 * that kind expects. Kinds 0 and 1 take an open SQLiteConnection as the argument, prepare one
 * statement, bind the captures by position and step it once. The last kind takes a ByteBuffer and
 * forwards everything to a helper. Reading a slot as a different type than the one it was built
 * with fails with a ClassCastException inside invoke.
 */
package app.data.query

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

import app.data.home.HomeSectionType

import io.ktor.utils.io.ByteReadChannelOperations_jvmKt

import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

import kotlin.jvm.internal.Ref

/**
 * Lambda shared by several call sites; [kind] selects the body.
 * kind 0: moves streams to a playlist and returns the number of changed rows;
 * kind 1: deletes a home section preference; kind 2: copies a buffer to a byte channel.
 */
class DbUpdateLambda : Function1<Any?, Any?> {
    /**
     * Set only by the constructor used; any value other than 0 or 1 sends invoke to the
     * byte-channel branch.
     */
    private val kind: Int
    private val longCapture: Long
    private val target: Any
    /**
     * Declared as Serializable because it holds either a String or a Ref.LongRef, depending on
     * kind.
     */
    private val value: Serializable

    constructor(longCapture: Long, value: String, target: String) {
        this.kind = 0
        this.value = value
        this.longCapture = longCapture
        this.target = target
    }

    constructor(longCapture: Long, dao: ProfileHomeSectionPreferenceDaoImpl, target: HomeSectionType, value: String) {
        this.kind = 1
        this.longCapture = longCapture
        this.target = target
        this.value = value
    }

    constructor(longCapture: Long, value: Ref.LongRef, target: WritableByteChannel) {
        this.kind = 2
        this.longCapture = longCapture
        this.value = value
        this.target = target
    }

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val url = value as String
            val playlistId = longCapture
            val playlistUrl = target as String
            val db = p1 as SQLiteConnection
            // The new playlist_url is value and the subquery looks up target, so rows leave the
            // playlist whose key URL is target; hidden is reset to 0 on every moved row.
            val sql1 = """
        UPDATE streams SET playlist_url = ?, playlist_id = ?, hidden = 0
        WHERE playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)
        """
            val s = db.prepare(sql1)
            try {
                s.bindText(1, url)
                s.bindLong(2, playlistId)
                s.bindText(3, playlistUrl)
                s.step()
                // Read while the statement is still open, as the value of the try block and so the
                // result of the branch.
                getTotalChangedRows(db)
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                s.close()
            }
        }
        1 -> {
            val profileId = longCapture
            val sectionType = target as HomeSectionType
            val sectionId = value as String
            val db = p1 as SQLiteConnection
            val sql = """
        DELETE FROM profile_home_section_preferences
        WHERE profile_id = ?
          AND section_type = ?
          AND section_id = ?
    """
            val s = db.prepare(sql)
            try {
                s.bindLong(1, profileId)
                // The enum is stored as text, so it goes through the DAO's converter instead of
                // being bound directly.
                s.bindText(2, ProfileHomeSectionPreferenceDaoImpl.sectionTypeToString(sectionType))
                s.bindText(3, sectionId)
                s.step()
            } finally {
                s.close()
            }
            // Unlike kind 0, no changed-row count is returned for this delete.
            Unit
        }
        else -> {
            val src = value as Ref.LongRef
            val dst = target as WritableByteChannel
            val buf = p1 as ByteBuffer
            ByteReadChannelOperations_jvmKt.a(longCapture, src, dst, buf)
        }
    }
}
