package app.xtream

/**
 * One entry of an Xtream stream list: a live channel, a movie or a series.
 */
interface XtreamItem
