/*
 * Captures a full generic type. The no-argument constructor reads the type argument from an
 * anonymous subclass's generic superclass, and the other constructor takes a Type directly. Both
 * canonicalize the type with $Gson$Types, derive its raw class and cache its hash. equals and
 * toString delegate to $Gson$Types on the stored type, so two tokens for the same type are equal
 * however they were built.
 */
package typetoken;

import com.google.gson.internal.$Gson$Types;

import errors.CoroutineErrors;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Class rawType;
    public final Type type;
    public final int typeHash;

    public TypeToken() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            // Only a direct subclass of TypeToken<X> is accepted. For example, new
            // TypeToken<List<String>>() {} gives type List<String> and raw type List.
            if (parameterizedType.getRawType() == TypeToken.class) {
                this.type = $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
                this.rawType = $Gson$Types.getRawType(this.type);
                this.typeHash = this.type.hashCode();
                return;
            }
        } else if (type == TypeToken.class) {
            CoroutineErrors.fail("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
            throw null;
        }
        // Reached for a parameterized superclass other than TypeToken, such as a subclass of a
        // subclass, and for any other superclass shape.
        CoroutineErrors.fail("Must only create direct subclasses of TypeToken");
        throw null;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    public final int hashCode() {
        // Returns the hash computed once at construction from the canonical type.
        return this.typeHash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    public TypeToken(Type type) {
        // A null type fails at once in requireNonNull, before any field is set.
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = $Gson$Types.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }
}
