/*
 * Three kinds of source: a provider, a custom one, or none.
 */
package app.livetv;

public enum SourceType {
    PROVIDER,
    CUSTOM,
    NONE
}
