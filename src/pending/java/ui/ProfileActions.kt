/*
 * Loads a profile by id and saves one by casting the view model's repository to
 * ProfileRepositoryImpl and calling its DAO; any other repository type throws ClassCastException.
 */
package ui

import com.evvatra.brariren.data.database.model.Profile
import repository.ProfileRepositoryImpl

internal suspend fun ProfileViewModel.loadProfile(profile: Profile) =
    (repository as ProfileRepositoryImpl).dao.get(profile.id)

internal suspend fun ProfileViewModel.saveProfile(profile: Profile) {
    (repository as ProfileRepositoryImpl).dao.insert(profile)
}
