/*
 * Implements the profile DAO on Room's SQLite driver API. Reads run on read-only connections
 * without a transaction. Writes run through performSuspending on a writable connection inside a
 * transaction. The observe methods wrap their queries in createFlow, so they re-run whenever the
 * profiles table changes. Both whole-profile queries pass their statement to readProfiles, which
 * resolves columns by name and maps each row, using parseRating for the type column. Each method
 * prepares its own statement and closes it in finally, so no statement outlives one call.
 */
package app.data.query

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.media2.ProfileType
import app.sync2.EntityInsertAdapter
import com.evvatra.brariren.`data`.database.M3UDatabase_Impl
import com.evvatra.brariren.`data`.database.dao.ProfileDao
import com.evvatra.brariren.`data`.database.model.Profile
import kotlinx.coroutines.flow.Flow

public class ProfileDaoImpl(
    db: M3UDatabase_Impl,
  ) : ProfileDao {
    /**
     * Only the RoomDatabase view of db is kept; every method passes __db to performSuspending or
     * createFlow, which supply the connection.
     */
    private val __db: RoomDatabase = db

    // OR REPLACE makes insert an upsert: a row whose id already exists is replaced whole, not
    // merged. An id of 0 is written as NULL, so SQLite assigns a new one.
    @JvmField
    internal val __insertionAdapterOfProfile: EntityInsertAdapter = EntityInsertAdapter(13)

    @JvmField
    internal val converter: EntityDeletionAdapter = EntityDeletionAdapter(3)

    /**
     * Runs on a writable connection inside a transaction, so a failed bind or step leaves no
     * partial row. Returns the row id of the written profile.
     */
    public override suspend fun insert(profile: Profile): Long =
      performSuspending(__db, false, true, ProfileWriteAction(this, profile, 1)) as Long

    /**
     * Emits a fresh list each time the profiles table is invalidated, and an empty list, not null,
     * when the table is empty. Rows that share a last_used value have no defined order among
     * themselves.
     */
    public override fun observeAll(): Flow<List<Profile>> {
      val _sql: String = "SELECT * FROM profiles ORDER BY last_used DESC"
      return createFlow(__db, false, arrayOf("profiles")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          readProfiles(_stmt)
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * Emits "maxContentRating:hideUnrated", for example "13:1", or null when no row has this id.
     */
    public override fun observeRatingLimit(id: Int): Flow<String?> {
      // The || operator yields NULL if either column is NULL, so the flow also emits null for an
      // existing row with a NULL max_content_rating or hide_unrated. The flag part is the stored
      // number, not true or false.
      val _sql: String = "SELECT max_content_rating || ':' || hide_unrated FROM profiles WHERE id = ?"
      return createFlow(__db, false, arrayOf("profiles")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.bindLong(1, id.toLong())
          // Only the first row is read, and isNull guards against the NULL concatenation result.
          if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
        } finally {
          _stmt.close()
        }
      }
    }

    public override suspend fun get(id: Int): Profile? {
      val _sql: String = "SELECT * FROM profiles WHERE id = ?"
      // The arguments true, false request a read-only connection and no transaction, unlike the
      // writes.
      return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, id.toLong())
          // readProfiles steps through every matching row. firstOrNull gives the first mapped
          // profile, or null when no row matches.
          readProfiles(_stmt).firstOrNull()
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * Takes the same writable, transactional path as insert; only the last ProfileWriteAction
     * argument differs, 0 here and 1 for insert.
     */
    public override suspend fun delete(profile: Profile) {
      performSuspending(__db, false, true, ProfileWriteAction(this, profile, 0))
    }

    public override suspend fun count(): Int {
      val _sql: String = "SELECT COUNT(*) FROM profiles"
      return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int
          // COUNT(*) always yields one row, 0 on an empty table, so the else branch only guards a
          // step that finds no row.
          if (_stmt.step()) {
            val _tmp: Int
            // toInt keeps the low 32 bits, so a count above Int.MAX_VALUE would wrap.
            _tmp = _stmt.getLong(0).toInt()
            _result = _tmp
          } else {
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * There is no ORDER BY or DISTINCT, so the order is not guaranteed and a hash shared by two
     * profiles appears twice. Returns an empty list when no profile has a hash.
     */
    public override suspend fun photoHashes(): List<String> {
      // The WHERE clause excludes NULL, so every entry is a hash.
      val _sql: String = "SELECT photo_hash FROM profiles WHERE photo_hash IS NOT NULL"
      return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<String> = mutableListOf()
          while (_stmt.step()) {
            _result.add(_stmt.getText(0))
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * An id with no row updates nothing and raises no error, and the same holds for every update
     * method below.
     */
    public override suspend fun updatePin(id: Int, pin: String?): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET pin = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null pin binds NULL, which clears the stored PIN; readProfiles maps it back to null.
        if (pin == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, pin)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * A null hash clears photo_hash, which also drops this profile from photoHashes.
     */
    public override suspend fun updatePhotoHash(id: Int, hash: String?): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET photo_hash = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (hash == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, hash)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * name is non-null, so this method can change the column but never clear it.
     */
    public override suspend fun updateName(id: Int, name: String): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET name = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    public override suspend fun updateRequirePinForAdult(id: Int, requirePin: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET require_pin_for_adult = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Stored as 1 or 0, and readProfiles turns any nonzero value back into true, so true
        // becomes 1 and reads back as true.
        val _tmp: Int = if (requirePin) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * avatarId is stored as given and read back through getLong().toInt().
     */
    public override suspend fun updateAvatar(id: Int, avatarId: Int): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET avatar_id = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, avatarId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * timestamp is stored unchanged. It drives the ordering in observeAll, so a larger value sorts
     * earlier.
     */
    public override suspend fun updateLastUsed(id: Int, timestamp: Long): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET last_used = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound as a full Long, with no narrowing, unlike the Int ids.
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    companion object {
      @JvmStatic
      public fun parseRating(value: String): ProfileType {
        // The match is exact and case-sensitive, so "kid" or "Kid" throws. The exception
        // propagates out of readProfiles and so out of get and observeAll.
        if (value == "KID") {
          return ProfileType.KID
        } else if (value == "ADULT") {
          return ProfileType.ADULT
        } else {
          throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }
      }

      /** Maps every row of a profiles query; only the nullable columns are checked for NULL. */
      @JvmStatic
      public fun readProfiles(_stmt: SQLiteStatement): List<Profile> {
        // Indices are looked up by name once, before the loop, so the mapping does not depend on
        // the column order of SELECT *. A missing column throws here before any row is read.
        val _id: Int = getColumnIndexOrThrow(_stmt, "id")
        val _name: Int = getColumnIndexOrThrow(_stmt, "name")
        val _type: Int = getColumnIndexOrThrow(_stmt, "type")
        val _avatarId: Int = getColumnIndexOrThrow(_stmt, "avatar_id")
        val _createdAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _lastUsed: Int = getColumnIndexOrThrow(_stmt, "last_used")
        val _pin: Int = getColumnIndexOrThrow(_stmt, "pin")
        val _requirePinForAdult: Int = getColumnIndexOrThrow(_stmt, "require_pin_for_adult")
        val _preferredAudioLanguage: Int = getColumnIndexOrThrow(_stmt, "preferred_audio_language")
        val _preferredSubtitleLanguage: Int = getColumnIndexOrThrow(_stmt, "preferred_subtitle_language")
        val _preferDubbedOverSubbed: Int = getColumnIndexOrThrow(_stmt, "prefer_dubbed_over_subbed")
        val _filterAdultContent: Int = getColumnIndexOrThrow(_stmt, "filter_adult_content")
        val _subtitleSize: Int = getColumnIndexOrThrow(_stmt, "subtitle_size")
        val _liveTvPreview: Int = getColumnIndexOrThrow(_stmt, "live_tv_preview")
        val _miniPreviewEnabled: Int = getColumnIndexOrThrow(_stmt, "mini_preview_enabled")
        val _hideSeparators: Int = getColumnIndexOrThrow(_stmt, "hide_separators")
        val _use24hTime: Int = getColumnIndexOrThrow(_stmt, "use_24h_time")
        val _photoHash: Int = getColumnIndexOrThrow(_stmt, "photo_hash")
        val _maxContentRating: Int = getColumnIndexOrThrow(_stmt, "max_content_rating")
        val _hideUnrated: Int = getColumnIndexOrThrow(_stmt, "hide_unrated")
        val _result: MutableList<Profile> = mutableListOf()
        // Each step advances one row and the loop ends when step returns false, so a query with no
        // rows returns an empty list.
        while (_stmt.step()) {
          // Arguments are positional and must follow Profile's constructor order. Integer flags
          // become true for any nonzero value (2 gives true, 0 gives false).
          _result.add(Profile(
            _stmt.getLong(_id).toInt(),
            _stmt.getText(_name),
            parseRating(_stmt.getText(_type)),
            _stmt.getLong(_avatarId).toInt(),
            _stmt.getLong(_createdAt),
            _stmt.getLong(_lastUsed),
            if (_stmt.isNull(_pin)) null else _stmt.getText(_pin),
            _stmt.getLong(_requirePinForAdult).toInt() != 0,
            if (_stmt.isNull(_preferredAudioLanguage)) null else _stmt.getText(_preferredAudioLanguage),
            if (_stmt.isNull(_preferredSubtitleLanguage)) null else _stmt.getText(_preferredSubtitleLanguage),
            _stmt.getLong(_preferDubbedOverSubbed).toInt() != 0,
            _stmt.getLong(_filterAdultContent).toInt() != 0,
            _stmt.getLong(_subtitleSize).toInt(),
            _stmt.getLong(_liveTvPreview).toInt() != 0,
            _stmt.getLong(_miniPreviewEnabled).toInt() != 0,
            _stmt.getLong(_hideSeparators).toInt() != 0,
            _stmt.getLong(_use24hTime).toInt() != 0,
            if (_stmt.isNull(_photoHash)) null else _stmt.getText(_photoHash),
            _stmt.getLong(_maxContentRating).toInt(),
            _stmt.getLong(_hideUnrated).toInt() != 0,
          ))
        }
        return _result
      }
    }
  }
