/*
 * Room data access for color_scheme rows. It offers a Flow of the whole table that re-emits when
 * the table changes, single and batch inserts that replace any row with a conflicting key, and a
 * delete matched by primary key.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvatra.brariren.data.database.model.ColorScheme
import kotlinx.coroutines.flow.Flow

@Dao
interface ColorSchemeDao {

    @Query("SELECT * FROM color_scheme")
    fun observeAll(): Flow<List<ColorScheme>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(colorScheme: ColorScheme)

    @Delete
    suspend fun delete(colorScheme: ColorScheme)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(colorScheme: Array<out ColorScheme>)
}
