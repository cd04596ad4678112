/*
 * Value pair of a root file and the path segments that follow it. Equality, hash and string form
 * are all computed from both parts.
 */
package app.files;

import java.io.File;
import java.util.List;

import shared.HashUtils;

/**
 * A root file together with the path segments that follow it.
 */
public final class FilePathComponents {
    public final File root;
    /**
     * Kept as Object but only filled from a List, which getSegments casts back.
     */
    public final Object segments;

    public FilePathComponents(File root, List segments) {
        super();
        this.root = root;
        this.segments = segments;
    }

    public final File getRoot() {
        return this.root;
    }

    public final List getSegments() {
        return (List) this.segments;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal when it is the same object, or another FilePathComponents whose root and segments
        // are both equal. The root must be non-null for this check.
        if (this != other) {
            boolean result;
            matched: {
                if (other instanceof FilePathComponents) {
                    FilePathComponents that = (FilePathComponents)other;
                    if (this.root.equals(that.root) && this.segments.equals(that.segments)) {
                        break matched;
                    }
                }

                result = false;
                return result;
            }

            result = true;
            return result;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as root * 31 + segments, which matches equals; for example,
        // hashes 2 and 5 give 67.
        return this.root.hashCode() * 31 + this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.appendAndClose((new StringBuilder("FilePathComponents(root=")).append(this.root).append(", segments="), this.segments, ')');
    }
}
