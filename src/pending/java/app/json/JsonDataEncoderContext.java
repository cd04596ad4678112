/*
 * Streams values as JSON through an android JsonWriter. encodeValue picks a form by value type in
 * a fixed order and recurses into arrays, collections and maps. Per-class encoders and a fallback
 * encoder write objects by calling back into this context's field and value methods, so nested
 * objects land in the same writer. encodeField writes a name and then its value, following the
 * null-skipping option.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import app.errors.CoroutineErrors;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ua.f_2;
import ua.g_2;

public final class JsonDataEncoderContext implements ua.e_2, g_2 {
    /**
     * Checked by checkActive before writes; the constructor sets it to true.
     */
    public final boolean active;

    /**
     * Handles any value that no earlier rule in encodeValue covers, and its output is wrapped in a
     * JSON object.
     */
    public final ua.d_2 fallbackEncoder;

    /**
     * When true, encodeField omits a null field entirely, name included; when false, it writes the
     * name with a JSON null.
     */
    public final boolean ignoreNullValues;

    /**
     * Looked up by the value's exact class, so a subclass of a registered type does not match; the
     * encoder's output is wrapped in a JSON object.
     */
    public final Map objectEncoders;

    /**
     * Also looked up by exact class, but the output is written bare, so an entry here can produce
     * a plain JSON string or boolean.
     */
    public final Map valueEncoders;

    public final JsonWriter writer;

    public JsonDataEncoderContext(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ua.e_2 a(ua.c_2 descriptor, long value) throws IOException {
        String str = descriptor.a;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final g_2 b(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ua.e_2 c(ua.c_2 descriptor, Object value) throws IOException {
        return encodeField(value, descriptor.a);
    }

    @Override
    public final g_2 d(boolean value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }

    /**
     * The type checks run in order, so a Number, array, Collection or Map never reaches a
     * registered encoder. A valueEncoders entry for an enum class wins over writing the enum's
     * name. Example: a list holding 1 and "a" becomes an array of 1 followed by "a", written by
     * whatever encoder is registered for String, or otherwise by the fallback inside braces.
     */
    public final JsonDataEncoderContext encodeValue(Object value) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        if (value instanceof Number) {
            jsonWriter.value((Number) value);
            return this;
        }
        if (value.getClass().isArray()) {
            // Byte arrays become a single Base64 string rather than a JSON array of numbers.
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                checkActive();
                jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            jsonWriter.beginArray();
            if (value instanceof int[]) {
                for (int item : (int[]) value) {
                    jsonWriter.value(item);
                }
            } else if (value instanceof long[]) {
                for (long item : (long[]) value) {
                    checkActive();
                    jsonWriter.value(item);
                }
            } else if (value instanceof double[]) {
                for (double item : (double[]) value) {
                    jsonWriter.value(item);
                }
            } else if (value instanceof boolean[]) {
                for (boolean item : (boolean[]) value) {
                    jsonWriter.value(item);
                }
            } else if (value instanceof Number[]) {
                // Elements go back through encodeValue, as they do for other object arrays, so
                // null entries become JSON null.
                Number[] numbers = (Number[]) value;
                int length = numbers.length;
                for (int index = 0; index < length; index++) {
                    encodeValue(numbers[index]);
                }
            } else {
                for (Object element : (Object[]) value) {
                    encodeValue(element);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (value instanceof Collection) {
            jsonWriter.beginArray();
            Iterator it = ((Collection) value).iterator();
            while (it.hasNext()) {
                encodeValue(it.next());
            }
            jsonWriter.endArray();
            return this;
        }
        if (value instanceof Map) {
            jsonWriter.beginObject();
            Iterator it2 = ((Map) value).entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                Object key = entry.getKey();
                // Each entry becomes a field named by its key, so null values follow the
                // ignoreNullValues rule.
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new ua.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        ua.d_2 objectEncoder = (ua.d_2) this.objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.a(value, this);
            jsonWriter.endObject();
            return this;
        }
        f_2 valueEncoder = (f_2) this.valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            valueEncoder.a(value, this);
            return this;
        }
        if (value instanceof Enum) {
            String name = ((Enum) value).name();
            checkActive();
            jsonWriter.value(name);
            return this;
        }
        jsonWriter.beginObject();
        this.fallbackEncoder.a(value, this);
        jsonWriter.endObject();
        return this;
    }

    /**
     * Used for map entries and for the fields that registered encoders write through c; str is the
     * field name.
     */
    public final JsonDataEncoderContext encodeField(Object value, String str) throws IOException {
        if (this.ignoreNullValues) {
            if (value == null) {
                return this;
            }
            checkActive();
            this.writer.name(str);
            return encodeValue(value);
        }
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        return encodeValue(value);
    }

    /**
     * Calls CoroutineErrors.r with a message saying the context can no longer be used when active
     * is false; otherwise it returns without effect.
     */
    public final void checkActive() {
        if (this.active) {
            return;
        }
        CoroutineErrors.r("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
