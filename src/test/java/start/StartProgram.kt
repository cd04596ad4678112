/*
 * Runs the program once, as a launcher would, under Robolectric with native graphics, and reports
 * what it shows. start sets the leanback feature from a system property, launches the manifest's
 * launcher intent and advances the main looper in step with real time. It then prints the texts of
 * every shown window and draws them all into one PNG. StartTest also uses shownWindows and
 * screenTexts.
 */
package start

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the program as Android does, with Robolectric as the host: the application of the
 * manifest is created, the launcher activity is started from its manifest entry, and once it has
 * settled the texts of the screen are printed and a PNG of it is written (README "Start the
 * program"). Run by `mvn test -Pstart`; not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A TV has the leanback feature; -Dstart.device=phone starts as a phone instead.
        val tv = System.getProperty("start.device", "tv") == "tv"
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, tv)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The activity type is plain Activity, so whatever activity the manifest marks as launcher
        // is the one that runs.
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            // The main looper runs in step with the clock (the backend's answers come in meanwhile), 3 s or -Dstart.seconds.
            repeat(System.getProperty("start.seconds", "3").toInt() * 20) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            scenario.onActivity { activity ->
                println("Started ${activity.application.javaClass.simpleName}, ${activity.javaClass.simpleName}")
                println("Screen texts:")
                shownWindows().flatMap(::screenTexts).forEach { println("  $it") }
                // The path is made absolute so that the printed line says where the file landed,
                // whatever the working directory.
                val png = File(System.getProperty("start.png", "build/start/screen.png")).absoluteFile
                writePng(shownWindows(), png)
                println("Screenshot: $png")
            }
        }
    }
}

/** The windows shown, bottom first: the activity's, then the dialogs over it. */
fun shownWindows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

/** The texts a window shows, in drawing order: Compose semantics texts and plain TextViews. */
fun screenTexts(view: View): List<String> {
    val texts = mutableListOf<String>()
    // Reads plain and editable text from each node of the unmerged semantics tree, so texts that
    // merging would fold into a parent are each listed.
    fun collect(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.children.forEach(::collect)
    }
    fun walk(v: View) {
        // A Compose root contributes its semantics texts, and the walk still goes on into its
        // child views.
        if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is TextView && v.isShown) texts += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    // Blank texts, such as those of empty fields, are dropped.
    return texts.filter { it.isNotBlank() }
}

/** Draws the windows, each where it sits, into a bitmap (Robolectric's native graphics) and writes it as PNG. */
fun writePng(windows: List<View>, file: File) {
    // The bitmap takes the size of the first window, the activity's, and later windows are placed
    // within it.
    val bitmap = Bitmap.createBitmap(windows[0].width, windows[0].height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for (view in windows) {
        // A window whose params are not WindowManager layout params is placed with a default
        // LayoutParams.
        val params = view.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()
        // A dialog dims what is below it and sits where its gravity puts it (centred by default).
        if (view !== windows[0] && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
            // dimAmount runs from 0 to 1, so 0.5 gives an alpha of 127 over everything drawn so
            // far.
            canvas.drawColor(android.graphics.Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
        }
        val frame = Rect()
        // Gravity.apply places a rectangle of the window's own size inside the bitmap's bounds,
        // shifted by the params' x and y, and writes the result into frame.
        Gravity.apply(params.gravity, view.width, view.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, frame)
        canvas.save()
        canvas.translate(frame.left.toFloat(), frame.top.toFloat())
        view.draw(canvas)
        canvas.restore()
    }
    // The parent folders are made first so that the default build/start path works on a clean
    // tree.
    file.parentFile?.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
