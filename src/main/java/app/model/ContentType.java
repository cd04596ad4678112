/*
 * Three-constant enum; its constructor is empty and it holds no other state.
 */
package app.model;

public enum ContentType {
    MOVIE,
    SERIES,
    LIVE;

    ContentType() {
    }
}
