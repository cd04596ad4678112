/*
 * Subtype of FormatPart that adds no members of its own.
 */
package app.format2;

public interface FormatStructureView extends FormatPart {
}
