/*
 * Contract for format pieces that expose a primary and a path.
 */
package app.format2;

import app.format.path.FormatPath;
import app.format.primary.FormatPrimary;

public interface FormatPart {
    FormatPrimary getPrimary();

    FormatPath getPath();
}
