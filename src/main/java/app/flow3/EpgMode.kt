/*
 * Lists the channel list orders. A stored index picks an entry by its position, so reordering the
 * entries changes saved choices.
 */
package app.flow3

/** The order of a playlist's channel list, stored in the settings by its index. */
enum class EpgMode {
    /** The provider's order, newest additions first. */
    UNSPECIFIED,
    TITLE_ASC,
    TITLE_DESC,
    RECENTLY_UPDATED,
    /** Every playlist together. */
    MIXED,
}
