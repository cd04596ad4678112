/*
 * Fixed set of three content kinds, compared by identity like any enum.
 */
package app.media2;

public enum ContentType2 {
    MOVIE,
    SERIES,
    LIVE
}
