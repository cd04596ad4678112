/*
 * A value key made of two non-null strings. equals compares both fields and hashCode mixes both,
 * so keys with equal strings act as the same map key. Note the argument order: the constructor
 * takes relationId first and contentType second.
 */
package app.async;

import androidx.media3.transformer.q_2;

public final class SiblingKey {
    public final String contentType;
    public final String relationId;

    public SiblingKey(String str, String str2) {
        this.relationId = str;
        this.contentType = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SiblingKey)) {
            return false;
        }
        SiblingKey siblingKey = (SiblingKey) obj;
        if (!this.relationId.equals(siblingKey.relationId) || !this.contentType.equals(siblingKey.contentType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // relationId is weighted by 31, so "a" and "b" give 97 * 31 + 98 = 3105.
        return this.contentType.hashCode() + this.relationId.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return q_2.l("SiblingKey(relationId=", this.relationId, ", contentType=", this.contentType, ")");
    }
}
