package profile

/**
 * Profile shown for confirmation, with its name and whether it is already linked.
 */
data class ProfileConfirm(val profileId: Long, val linked: Boolean, val profileName: String) {

    /**
     * Hashes the same three fields data-class equality compares, so equal confirms hash alike.
     */
    override fun hashCode(): Int =
        (profileId.hashCode() * 31 + profileName.hashCode()) * 31 + linked.hashCode()

    override fun toString(): String =
        "Confirm(profileId=$profileId, profileName=$profileName, linked=$linked)"
}
