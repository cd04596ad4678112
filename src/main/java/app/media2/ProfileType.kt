/*
 * Enumerates the two profile kinds. Reordering them changes their ordinals.
 */
package app.media2

/**
 * Kind of a profile, stored in profiles.type by name. Declaration order gives KID ordinal 0 and
 * ADULT ordinal 1, which the type update statement relies on.
 */
enum class ProfileType {
    KID,
    ADULT,
}
