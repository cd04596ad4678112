/*
 * Immutable holder that pairs an s_2 value with an a0_2 value so both can be passed around as one
 * object.
 */
package app.content;

import cg.a0_2;

import yf.s_2;

public final class SourcePair {
    public final a0_2 second;
    public final s_2 first;

    public SourcePair(s_2 source, a0_2 okHttpClient) {
        // Only okHttpClient is null-checked here (getClass() throws on null); source may be null.
        okHttpClient.getClass();
        this.first = source;
        this.second = okHttpClient;
    }
}
