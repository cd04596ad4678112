/*
 * Immutable holder that pairs a Json instance with an OkHttpClient.
 */
package app.errors;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

public final class ValuePair {
    public final Json first;
    public final OkHttpClient second;

    public ValuePair(Json first, OkHttpClient second) {
        // Only the client is dereferenced here, so a null client throws, while first may be null.
        second.getClass();
        this.first = first;
        this.second = second;
    }

    // Callers take the pair apart as (json, client).
    public Json component1() {
        return first;
    }

    public OkHttpClient component2() {
        return second;
    }
}
