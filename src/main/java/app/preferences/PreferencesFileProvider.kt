/*
 * Wraps a function that produces a file. In mode 0 it checks that the result is a File with the
 * preferences_pb extension and returns its absolute form. Other modes return the result unchanged.
 */
package app.preferences

import java.io.File

class PreferencesFileProvider(private val mode: Int, private val provideFile: () -> Any?) : () -> Any? {
  override fun invoke(): Any? {
    return when (mode) {
      0 -> {
        // A result that is not a File throws ClassCastException before the extension is checked.
        val file = provideFile() as File
        check(file.extension == "preferences_pb") {
          "File extension for file: $file does not match required extension for" +
            " Preferences file: preferences_pb"
        }
        file.absoluteFile
      }
      1 -> provideFile()
      else -> provideFile()
    }
  }
}
