/*
 * Immutable value pairing a name with a map of properties. Equality and hashing cover both fields,
 * so descriptors built from equal names and equal maps can stand in for each other as map keys or
 * set members.
 */
package data.descriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Uses the shared immutable empty map from Collections, so the properties of the result cannot
     * be modified.
     */
    public static FieldDescriptor ofName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FieldDescriptor) {
                FieldDescriptor other = (FieldDescriptor) obj;
                // A null name or null properties throws NullPointerException here and in hashCode.
                return this.name.equals(other.name) && this.properties.equals(other.properties);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        String name = this.name;
        Collection values = this.properties.values();
        StringBuilder sb = new StringBuilder("FieldDescriptor{name=");
        sb.append(name);
        sb.append(", properties=");
        // Only the property values are printed, not their keys.
        sb.append(values);
        sb.append("}");
        return sb.toString();
    }
}
