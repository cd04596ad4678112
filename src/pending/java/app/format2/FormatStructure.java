/*
 * Structure that exposes its primary, the path to that primary, and a field.
 */
package app.format2;

import app.format.path.FormatPath;
import app.format.primary.FormatPrimary;

public interface FormatStructure {
    FormatPrimary getPrimary();

    FormatPath getPrimaryPath();

    FormatField getField();
}
