/*
 * Helpers that let Robolectric tests wait for the program's asynchronous work and leave shared
 * process state as they found it. The await loops poll a condition and drain the main looper
 * between checks, so work posted back from background threads can finish. offMain builds on them
 * to run store writes off the main thread. The rest tidy up before a test closes its database or
 * ends: clearing view models, waiting for index rebuilds, snapshotting static caches, and saving
 * and restoring the settings store.
 */
package testing

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.data.query.DatabaseIndexes
import app.settings.initializeCollect
import app.settings.settings
import com.evvatra.brariren.data.database.M3UDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf

/**
 * Waits (up to 10 s) for [condition], running the main looper meanwhile, so work that background
 * threads hand back to the main thread (view model coroutines after a database call) goes on.
 */
fun ComposeContentTestRule.awaitMain(condition: () -> Boolean) {
    // The deadline is checked before each pass, so a condition that never holds throws
    // IllegalStateException after 10 s instead of hanging.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within 10 s" }
        shadowOf(Looper.getMainLooper()).idle()
        // Then it waits for Compose to go idle, so recompositions caused by the drained messages
        // are done before the next check.
        waitForIdle()
        Thread.sleep(10)
    }
}

/** Waits (up to 10 s) for [condition] outside a composition, running the main looper meanwhile. */
fun awaitMainLooper(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within 10 s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * Clears [viewModels] as their owner would and waits until their coroutines have ended (a query
 * under way finishes first), so that none of them runs on a database that the test closes next.
 */
fun clearViewModels(vararg viewModels: ViewModel) {
    // The jobs are read before clearing, since clearing the view models cancels their scopes.
    val jobs = viewModels.map { it.viewModelScope.coroutineContext.job }
    // A ViewModelStore is filled and cleared here because its clear is how a view model is cleared
    // from outside; the keys only need to be distinct.
    ViewModelStore().apply { viewModels.forEachIndexed { i, viewModel -> put("$i", viewModel) } }.clear()
    // A cancelled job completes only once its running work stops, so this waits out a query
    // already under way.
    awaitMainLooper { jobs.all { it.isCompleted } }
}

/**
 * Waits for the stream indexes that an import rebuilds on its own after it ends (detached from it), then queues
 * a write behind the last of them, so that none of that work runs on the database that the test closes next.
 */
fun awaitIndexRebuild(database: M3UDatabase) {
    // Each statement's index name is the first backquoted name in it, so a statement naming `a`
    // first, then `b`, gives a.
    val names = DatabaseIndexes.indexStatements.map { (it as String).substringAfter('`').substringBefore('`') }
    awaitMainLooper {
        // Reads sqlite_master on every poll until every expected index name is present.
        database.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'index'").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toSet().containsAll(names)
        }
    }
    // runBlocking holds until this queued write has been made.
    runBlocking { database.channelDao().execSql(DatabaseIndexes.indexStatements.last() as String) }
}

/**
 * Composes [content] in a context that is not the activity, as a screen shown outside the program: the
 * player screen's review prompt reads the program's application from its activity, which tests with a
 * plain Application do not have. Activities started from it are the activity's.
 */
@androidx.compose.runtime.Composable
fun OutsideTheProgram(content: @androidx.compose.runtime.Composable () -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // The wrapper is remembered per context, so the same one is provided across recompositions;
    // code that casts LocalContext to an Activity finds a ContextWrapper instead.
    androidx.compose.runtime.CompositionLocalProvider(
        androidx.compose.ui.platform.LocalContext provides androidx.compose.runtime.remember(context) { android.content.ContextWrapper(context) },
        content = content,
    )
}

/**
 * The process-wide caches a class keeps in its static fields (the live TV guide's categories, channels and
 * programmes by id), as they were when this was made; [restore] puts them back, so that a test whose program
 * filled them from its own database leaves none of it to the next test's database.
 */
class StaticsSnapshot(private val type: Class<*>) {
    /**
     * Every static field is made accessible up front so that private ones can be read and written.
     */
    private val fields = type.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) }.onEach { it.isAccessible = true }
    /**
     * Mutable maps are copied; otherwise the snapshot would hold the live map, change along with
     * the program, and restore nothing.
     */
    private val values = fields.associateWith { field -> field.get(null).let { if (it is MutableMap<*, *>) HashMap(it) else it } }

    fun restore() = values.forEach { (field, value) ->
        val current = field.get(null)
        // A final map cannot be reassigned, so its contents are swapped in place; final fields of
        // other types are left as they are.
        if (current is MutableMap<*, *> && java.lang.reflect.Modifier.isFinal(field.modifiers)) {
            @Suppress("UNCHECKED_CAST")
            (current as MutableMap<Any?, Any?>).apply { clear(); putAll(value as Map<Any?, Any?>) }
        } else if (!java.lang.reflect.Modifier.isFinal(field.modifiers)) {
            // Non-final fields get back the value captured when the snapshot was made, copied maps
            // included.
            field.set(null, value)
        }
    }
}

/**
 * Runs [block] on a thread of its own while the main looper runs, and gives its result: what a test writes to the
 * stores that the program also writes (the settings, the backend client's) goes through this. The program's writes
 * make their change on the thread that asked for them, often the main one (a view model, the application's start),
 * and the store makes one write at a time: a test holding the main thread in runBlocking on a write queued behind
 * one of those would wait for it forever.
 */
fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
    // async on Dispatchers.IO starts the block on a pool thread at once, leaving the calling
    // thread free to drain the looper.
    val work = CoroutineScope(Dispatchers.IO).async(block = block)
    awaitMainLooper { work.isCompleted }
    // The work has already completed, so runBlocking does not wait here; await rethrows any
    // exception the block threw.
    return runBlocking { work.await() }
}

/**
 * What the settings store holds now, once its first edit (the defaults) has run; the store lives as long as the
 * test process, so a test that changes it puts this back.
 */
fun storedSettings(context: Context): Preferences = offMain { context.settings.also { initializeCollect(it) }.data.first() }

/** Puts [saved] (from [storedSettings]) back as the settings store's whole contents. */
fun restoreSettings(context: Context, saved: Preferences) {
    // updateData replaces the whole Preferences, so keys a test added that the saved snapshot
    // lacks are gone afterwards.
    offMain { context.settings.updateData { saved } }
}
