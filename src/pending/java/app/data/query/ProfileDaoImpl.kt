package app.data.query

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.media2.ProfileRating
import com.evvatra.brariren.data.database.M3UDatabase_Impl
import com.evvatra.brariren.data.database.dao.ProfileDao
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.flow.Flow

/**
 * Room-style DAO over the `profiles` table. Every write runs inside a transaction, and every read
 * maps rows into Profile.
 */
public class ProfileDaoImpl(
    db: M3UDatabase_Impl,
  ) : ProfileDao {
    private val __db: RoomDatabase = db

    private val __insertAdapterOfProfile: EntityInsertAdapter<Profile> = object : EntityInsertAdapter<Profile>() {
      // OR REPLACE makes insert an upsert: a row whose id already exists is replaced whole, not
      // merged. The 13 column names must stay in the same order as bind indices 1..13 below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`pin`,`photoHash`,`avatar`,`isKids`,`createdAt`,`lastUsedAt`,`requirePinForAdult`,`hasAppPin`,`allowAdult`,`autoPlayNext`,`maxRating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Profile) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        val _tmpPin: String? = entity.pin
        if (_tmpPin == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPin)
        }
        val _tmpPhotoHash: String? = entity.photoHash
        if (_tmpPhotoHash == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpPhotoHash)
        }
        statement.bindLong(5, entity.avatar.toLong())
        // Booleans are stored as 1/0 and read back as "!= 0", so any nonzero value in the column
        // reads as true.
        val _tmp: Int = if (entity.isKids) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.lastUsedAt)
        val _tmp_1: Int = if (entity.requirePinForAdult) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.hasAppPin) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.allowAdult) 1 else 0
        statement.bindLong(11, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.autoPlayNext) 1 else 0
        statement.bindLong(12, _tmp_4.toLong())
        // The stored text must be exactly "KID" or "ADULT". parseRating throws on anything else
        // when this row is read back.
        statement.bindText(13, entity.maxRating.converter())
      }
    }

    private val __converters: DensityProvider = DensityProvider(3)

    /**
     * Runs on a writable connection inside a transaction, so a failed bind or step leaves no
     * partial row.
     */
    public override suspend fun insert(profile: Profile): Unit = performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfProfile.insert(_connection, profile)
    }

    public override fun observeAll(): Flow<List<Profile>> {
      // Most recently used first, so updateLastUsed moves a profile to the front of this list.
      val _sql: String = "SELECT * FROM profiles ORDER BY lastUsedAt DESC"
      // The query re-runs and emits a fresh list whenever the `profiles` table changes, including
      // on writes made by this DAO.
      return createFlow(__db, false, arrayOf("profiles")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Columns are resolved by name once per query, not per row. A missing column throws
          // before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
          val _columnIndexOfPhotoHash: Int = getColumnIndexOrThrow(_stmt, "photoHash")
          val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
          val _columnIndexOfIsKids: Int = getColumnIndexOrThrow(_stmt, "isKids")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfLastUsedAt: Int = getColumnIndexOrThrow(_stmt, "lastUsedAt")
          val _columnIndexOfRequirePinForAdult: Int = getColumnIndexOrThrow(_stmt, "requirePinForAdult")
          val _columnIndexOfHasAppPin: Int = getColumnIndexOrThrow(_stmt, "hasAppPin")
          val _columnIndexOfAllowAdult: Int = getColumnIndexOrThrow(_stmt, "allowAdult")
          val _columnIndexOfAutoPlayNext: Int = getColumnIndexOrThrow(_stmt, "autoPlayNext")
          val _columnIndexOfMaxRating: Int = getColumnIndexOrThrow(_stmt, "maxRating")
          val _result: MutableList<Profile> = mutableListOf()
          while (_stmt.step()) {
            val _item: Profile
            val _tmpId: Int
            // id and avatar are read as Long and truncated to Int, matching how they were bound.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpPin: String?
            if (_stmt.isNull(_columnIndexOfPin)) {
              _tmpPin = null
            } else {
              _tmpPin = _stmt.getText(_columnIndexOfPin)
            }
            val _tmpPhotoHash: String?
            if (_stmt.isNull(_columnIndexOfPhotoHash)) {
              _tmpPhotoHash = null
            } else {
              _tmpPhotoHash = _stmt.getText(_columnIndexOfPhotoHash)
            }
            val _tmpAvatar: Int
            _tmpAvatar = _stmt.getLong(_columnIndexOfAvatar).toInt()
            val _tmpIsKids: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsKids).toInt()
            _tmpIsKids = _tmp != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpLastUsedAt: Long
            _tmpLastUsedAt = _stmt.getLong(_columnIndexOfLastUsedAt)
            val _tmpRequirePinForAdult: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfRequirePinForAdult).toInt()
            _tmpRequirePinForAdult = _tmp_1 != 0
            val _tmpHasAppPin: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHasAppPin).toInt()
            _tmpHasAppPin = _tmp_2 != 0
            val _tmpAllowAdult: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfAllowAdult).toInt()
            _tmpAllowAdult = _tmp_3 != 0
            val _tmpAutoPlayNext: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfAutoPlayNext).toInt()
            _tmpAutoPlayNext = _tmp_4 != 0
            val _tmpMaxRating: ProfileRating?
            val _tmp_5: String
            // maxRating has no NULL check here. An unrecognised value makes parseRating throw,
            // which fails the whole emission rather than skipping the row.
            _tmp_5 = _stmt.getText(_columnIndexOfMaxRating)
            _tmpMaxRating = parseRating(_tmp_5)
            _item = Profile(_tmpId,_tmpName,_tmpPin,_tmpPhotoHash,_tmpAvatar,_tmpIsKids,_tmpCreatedAt,_tmpLastUsedAt,_tmpRequirePinForAdult,_tmpHasAppPin,_tmpAllowAdult,_tmpAutoPlayNext,_tmpMaxRating)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * Emits an empty list when no row has this id. An element is null where maxRating is NULL.
     */
    public override fun observeRatingLimit(id: Int): Flow<List<ProfileRating?>> {
      val _sql: String = "SELECT maxRating FROM profiles WHERE id = ?"
      return createFlow(__db, false, arrayOf("profiles")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, id.toLong())
          // The query selects a single column, so its index is fixed at 0.
          val _columnIndexOfMaxRating: Int = 0
          val _result: MutableList<ProfileRating?> = mutableListOf()
          while (_stmt.step()) {
            val _item: ProfileRating?
            if (_stmt.isNull(_columnIndexOfMaxRating)) {
              _item = null
            } else {
              val _tmpMaxRating: String
              _tmpMaxRating = _stmt.getText(_columnIndexOfMaxRating)
              _item = parseRating(_tmpMaxRating)
            }
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * Reads on a read-only connection without a transaction. Only the first matching row is used,
     * and the result is null when there is none.
     */
    public override suspend fun get(id: Int): Profile? {
      val _sql: String = "SELECT * FROM profiles WHERE id = ?"
      return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, id.toLong())
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
          val _columnIndexOfPhotoHash: Int = getColumnIndexOrThrow(_stmt, "photoHash")
          val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
          val _columnIndexOfIsKids: Int = getColumnIndexOrThrow(_stmt, "isKids")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfLastUsedAt: Int = getColumnIndexOrThrow(_stmt, "lastUsedAt")
          val _columnIndexOfRequirePinForAdult: Int = getColumnIndexOrThrow(_stmt, "requirePinForAdult")
          val _columnIndexOfHasAppPin: Int = getColumnIndexOrThrow(_stmt, "hasAppPin")
          val _columnIndexOfAllowAdult: Int = getColumnIndexOrThrow(_stmt, "allowAdult")
          val _columnIndexOfAutoPlayNext: Int = getColumnIndexOrThrow(_stmt, "autoPlayNext")
          val _columnIndexOfMaxRating: Int = getColumnIndexOrThrow(_stmt, "maxRating")
          val _result: Profile?
          if (_stmt.step()) {
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpPin: String?
            if (_stmt.isNull(_columnIndexOfPin)) {
              _tmpPin = null
            } else {
              _tmpPin = _stmt.getText(_columnIndexOfPin)
            }
            val _tmpPhotoHash: String?
            if (_stmt.isNull(_columnIndexOfPhotoHash)) {
              _tmpPhotoHash = null
            } else {
              _tmpPhotoHash = _stmt.getText(_columnIndexOfPhotoHash)
            }
            val _tmpAvatar: Int
            _tmpAvatar = _stmt.getLong(_columnIndexOfAvatar).toInt()
            val _tmpIsKids: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsKids).toInt()
            _tmpIsKids = _tmp != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpLastUsedAt: Long
            _tmpLastUsedAt = _stmt.getLong(_columnIndexOfLastUsedAt)
            val _tmpRequirePinForAdult: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfRequirePinForAdult).toInt()
            _tmpRequirePinForAdult = _tmp_1 != 0
            val _tmpHasAppPin: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfHasAppPin).toInt()
            _tmpHasAppPin = _tmp_2 != 0
            val _tmpAllowAdult: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfAllowAdult).toInt()
            _tmpAllowAdult = _tmp_3 != 0
            val _tmpAutoPlayNext: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfAutoPlayNext).toInt()
            _tmpAutoPlayNext = _tmp_4 != 0
            val _tmpMaxRating: ProfileRating?
            val _tmp_5: String
            _tmp_5 = _stmt.getText(_columnIndexOfMaxRating)
            _tmpMaxRating = parseRating(_tmp_5)
            _result = Profile(_tmpId,_tmpName,_tmpPin,_tmpPhotoHash,_tmpAvatar,_tmpIsKids,_tmpCreatedAt,_tmpLastUsedAt,_tmpRequirePinForAdult,_tmpHasAppPin,_tmpAllowAdult,_tmpAutoPlayNext,_tmpMaxRating)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * Matches on id alone; the other fields of profile are ignored. Deleting an id that is not
     * present changes nothing and does not throw.
     */
    public override suspend fun delete(profile: Profile): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM profiles WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profile.id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    public override suspend fun count(): Int {
      val _sql: String = "SELECT COUNT(*) FROM profiles"
      return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int
          // COUNT(*) always yields exactly one row, so the 0 fallback is only a guard.
          if (_stmt.step()) {
            val _tmp: Int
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

    public override suspend fun photoHashes(): List<String?> {
      // The WHERE clause excludes NULL, so the entries come back non-null even though the list
      // type allows null.
      val _sql: String = "SELECT photoHash FROM profiles WHERE photoHash IS NOT NULL"
      return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: MutableList<String?> = mutableListOf()
          while (_stmt.step()) {
            val _item: String?
            if (_stmt.isNull(0)) {
              _item = null
            } else {
              _item = _stmt.getText(0)
            }
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }

    /**
     * Passing null clears the PIN. An unknown id updates no row and reports nothing.
     */
    public override suspend fun updatePin(id: Int, pin: String?): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET pin = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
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

    public override suspend fun updatePhotoHash(id: Int, hash: String?): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET photoHash = ? WHERE id = ?"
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

    public override suspend fun updateName(id: Int, name: String?): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET name = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (name == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, name)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    public override suspend fun updateRequirePinForAdult(id: Int, require: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET requirePinForAdult = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (require) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    public override suspend fun updateAvatar(id: Int, avatar: Int): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET avatar = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, avatar.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * time is stored unchanged. It drives the ordering in observeAll, so a larger value sorts
     * earlier.
     */
    public override suspend fun updateLastUsed(id: Int, time: Long): Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE profiles SET lastUsedAt = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    companion object {
      @JvmStatic
      public fun parseRating(value: String): ProfileRating {
        if (value == "KID") {
          return ProfileRating.KID
        } else if (value == "ADULT") {
          return ProfileRating.ADULT
        } else {
          throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }
      }
    }
  }
