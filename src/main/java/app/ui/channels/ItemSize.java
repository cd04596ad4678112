/*
 * Two item sizes, Regular and Small, holding no data or logic.
 */
package app.ui.channels;

public enum ItemSize {
    Regular,
    Small
}
