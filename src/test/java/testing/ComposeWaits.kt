package testing

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf

/**
 * Waits (up to 10 s) for [condition], running the main looper meanwhile, so work that background
 * threads hand back to the main thread (view model coroutines after a database call) goes on.
 */
fun ComposeContentTestRule.awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within 10 s" }
        shadowOf(Looper.getMainLooper()).idle()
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
    val jobs = viewModels.map { it.viewModelScope.coroutineContext.job }
    ViewModelStore().apply { viewModels.forEachIndexed { i, viewModel -> put("$i", viewModel) } }.clear()
    awaitMainLooper { jobs.all { it.isCompleted } }
}
