/*
 * A function object that takes a Profile and returns a copy with every editable field replaced by
 * the values captured at construction. It can be passed wherever a profile transform is expected.
 */
package app.playlist.ui

import com.evvatra.brariren.data.database.model.Profile
import app.media2.ProfileType

internal class ProfileUpdate(
    private val isKid: Boolean,
    private val name: String,
    private val avatarId: Int,
    private val avatarUrl: String?,
    private val pinHash: String?,
    private val isLocked: Boolean,
    private val isHidden: Boolean,
    private val sortOrder: Int,
    private val isDefault: Boolean,
    private val isEnabled: Boolean,
    private val isFavorite: Boolean,
    private val isArchived: Boolean,
    private val colorIndex: Int,
    private val isSelected: Boolean,
) : (Profile) -> Profile {
    /**
     * The input profile is not modified. Fields not named in copy, such as id, carry over
     * unchanged, and every listed field is overwritten even if its value matches the old one.
     */
    override fun invoke(arg: Profile): Profile {
        // The boolean maps straight to the profile type: true gives KID and false gives ADULT,
        // with no other type possible here.
        val nextType = if (isKid) ProfileType.KID else ProfileType.ADULT
        return arg.copy(
            name = name,
            avatarId = avatarId,
            type = nextType,
            avatarUrl = avatarUrl,
            pinHash = pinHash,
            isLocked = isLocked,
            isHidden = isHidden,
            sortOrder = sortOrder,
            isDefault = isDefault,
            isEnabled = isEnabled,
            isFavorite = isFavorite,
            isArchived = isArchived,
            colorIndex = colorIndex,
            isSelected = isSelected,
        )
    }
}
