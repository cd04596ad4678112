package app.onboarding

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app's settings store, read with `data` and changed with `edit`. */
typealias ConfigHolder = DataStore<Preferences>
