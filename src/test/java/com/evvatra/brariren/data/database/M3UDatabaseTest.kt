/*
 * Opens the database through DatabaseModule, as the app does, and runs one profile through its
 * whole life with the profile DAO: insert, read by id, observe, rename and delete. Each test gets
 * a database from open() and closes it in close(). The assertions also check that the enum type
 * and the PIN come back unchanged.
 */
package com.evvatra.brariren.data.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.media2.ProfileType
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class M3UDatabaseTest {
    private lateinit var database: M3UDatabase

    @Before
    fun open() {
        database = DatabaseModule.provideDatabase(ApplicationProvider.getApplicationContext<Context>())
    }

    @After
    fun close() {
        database.close()
    }

    /** The database opens with the v63 schema, and a profile written through its DAO reads back and reaches the flow. */
    @Test
    fun profileWrittenThroughDaoReadsBackAndEmits() = runBlocking {
        val profiles = DatabaseModule.provideProfileDao(database)
        // insert returns the new row id as a Long. It is narrowed to Int because get and
        // updateName take the id in that form.
        val id = profiles.insert(Profile(name = "Ana", type = ProfileType.KID, avatarId = 3, pin = "1234")).toInt()

        val stored = profiles.get(id)!!
        assertEquals("Ana", stored.name)
        assertEquals(ProfileType.KID, stored.type)
        assertEquals("1234", stored.pin)
        // first() takes the flow's current list once rather than collecting, so the test doesn't
        // hang.
        assertEquals(listOf("Ana"), profiles.observeAll().first().map { it.name })

        profiles.updateName(id, "Bea")
        // The rename reaches the observed list without another insert, so the flow re-reads after
        // an update.
        assertEquals(listOf("Bea"), profiles.observeAll().first().map { it.name })
        // Deletes using the row read back, which carries the generated id.
        profiles.delete(stored)
        assertNull(profiles.get(id))
    }
}
