/*
 * Function object that builds a new SettingsState for its fixed index on each call.
 */
package app.settings2

class SettingsStateFactory(private val index: Int) : () -> SettingsState {
    override fun invoke(): SettingsState = SettingsState(index)
}
