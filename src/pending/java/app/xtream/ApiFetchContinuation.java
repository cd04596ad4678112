/*
 * Sends one HTTP request from inside a coroutine and decodes the reply, with the kind field
 * picking one of six branches. Kinds 0 and 2 decode through the XtreamInfo serializer (kind 2
 * wraps it in di.l_2.y), while kinds 3, 4 and any other value decode through ph.d_2 built around
 * the XtreamStream serializer. Kind 1 instead reads the whole body as text and decodes it with
 * EventSerializer. The valuePair supplies both the client that sends the request and the json
 * instance used to decode. invoke builds a fresh copy through create and runs invokeSuspend at
 * once, so each run starts from the same url, valuePair and kind.
 */
package app.xtream;

import android.util.Log;

import com.google.android.gms.internal.cast.a6_2;

import app.errors.RegionBlockedException;
import app.errors.ValuePair;
import app.streams.Redactor;
import io.sentry.android.core.SentryLogcatAdapter;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.DeserializationStrategy;

/**
 * The arity 2 passed to super matches invoke, which receives a scope and a continuation.
 */
public final class ApiFetchContinuation extends SuspendLambda implements Function2 {
    // Selects which of the merged request blocks this instance runs.
    public final int kind;
    /**
     * Source of both the client that sends the request and the json instance that decodes the
     * body; every copy made by create gets this same reference.
     */
    public final ValuePair valuePair;
    /**
     * Request target; it reaches the log only after Redactor.redactCredentials, while the request
     * itself is given the unredacted value.
     */
    public final String url;

    /**
     * Always sets kind to 1; its argument order, with the ValuePair first, differs from the
     * general constructor, and create uses it to rebuild kind 1.
     */
    public ApiFetchContinuation(ValuePair valuePair, String str, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.valuePair = valuePair;
        this.url = str;
    }

    /**
     * Stores kind exactly as given with no range check; any value outside 0 to 4 later runs the
     * default branch.
     */
    public ApiFetchContinuation(String str, ValuePair valuePair, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.url = str;
        this.valuePair = valuePair;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Keeps the kind of this instance: kinds 0 to 4 are copied as they are and any other value
        // becomes 5, which still lands in the default branch, e.g. kind 9 yields a copy with kind
        // 5 that behaves the same. The obj argument is ignored.
        switch (this.kind) {
            case 0:
                return new ApiFetchContinuation(this.url, this.valuePair, continuation, 0);
            case 1:
                return new ApiFetchContinuation(this.valuePair, this.url, continuation);
            case 2:
                return new ApiFetchContinuation(this.url, this.valuePair, continuation, 2);
            case 3:
                return new ApiFetchContinuation(this.url, this.valuePair, continuation, 3);
            case 4:
                return new ApiFetchContinuation(this.url, this.valuePair, continuation, 4);
            default:
                return new ApiFetchContinuation(this.url, this.valuePair, continuation, 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Every branch does the same thing: the scope only reaches create, where it is unused, and
        // the new copy runs with Unit as its resume value.
        switch (this.kind) {
            case 0:
                return ((ApiFetchContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ApiFetchContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ApiFetchContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ApiFetchContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ApiFetchContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ApiFetchContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // All branches sit inside one try, so any throwable, including RegionBlockedException,
        // leaves through sneakyThrow as it was thrown.
        try {
            switch (this.kind) {
                case 0: {
                    // Every branch makes this call with the resume value before any other work and
                    // discards its result.
                    mf.a_2.f(obj);
                    String str = this.url;
                    Log.d("ParserUtils", "Making API call to: ".concat(Redactor.redactCredentials(str)));
                    ValuePair pair = this.valuePair;
                    uh.y_2 client = pair.client;
                    a6_2 builder = new a6_2();
                    builder.t(str);
                    // Every branch passes this same fixed User-Agent pair to the builder before
                    // g() builds the request.
                    builder.o("User-Agent", "VLC/3.0.20 LibVLC/3.0.20");
                    uh.a0_2 request = builder.g();
                    // Stays null unless a successful response carries a body; a failed response
                    // other than 451 therefore returns null rather than throwing.
                    Object result = null;
                    // The response is obtained directly from e(), with no suspension point
                    // anywhere in this method.
                    uh.e0_2 response = new zh.i_2(client, request).e();
                    // This value drives both the log line and the 451 check below.
                    int code = response.n;
                    Log.d("ParserUtils", "Response code: " + code + ", successful: " + response.isSuccessful());
                    if (response.isSuccessful()) {
                        uh.g0_2 body = response.q;
                        // A successful response without a body leaves result null, and null is
                        // what gets logged below.
                        if (body != null) {
                            // try-with-resources closes the body stream once decoding ends, also
                            // when decoding throws.
                            try (InputStream inputStream = body.e()) {
                            // Decodes straight from the stream with pair.json and the XtreamInfo
                            // serializer, without first reading the body into a string.
                            result = e9.a_2.r(pair.json, (DeserializationStrategy) XtreamInfo.Companion.serializer(), inputStream);
                            }
                        }
                        String text = result != null ? result.toString() : null;
                        // Logs the decoded value's toString after it passes through mg.p_2.t1 with
                        // 200; a null result passes null.
                        androidx.media3.transformer.q_2.y("Decoded result: ", text != null ? mg.p_2.t1(200, text) : null, "ParserUtils");
                    } else {
                        SentryLogcatAdapter.e("ParserUtils", "API call failed: " + code + " " + response.i);
                        // Worked cases: 451 throws RegionBlockedException, while e.g. 404 or 500
                        // only log and fall through to return null.
                        if (code == 451) {
                            throw new RegionBlockedException("This content is not available in your region (HTTP 451)");
                        }
                    }
                    return result;
                }
                // Unlike the other kinds, kind 1 never logs the URL, reads the body whole as a
                // string, and throws on every failed response.
                case 1: {
                    mf.a_2.f(obj);
                    ValuePair pair = this.valuePair;
                    uh.y_2 client = pair.client;
                    a6_2 builder = new a6_2();
                    builder.t(this.url);
                    builder.o("User-Agent", "VLC/3.0.20 LibVLC/3.0.20");
                    uh.a0_2 request = builder.g();
                    uh.e0_2 response = new zh.i_2(client, request).e();
                    String message = response.i;
                    int code = response.n;
                    if (response.isSuccessful()) {
                        uh.g0_2 body = response.q;
                        // A missing body becomes the empty string, which is still handed to the
                        // decoder.
                        String text = body != null ? body.s() : "";
                        Log.d("ParserUtils", "API Response (first 500 chars): ".concat(mg.p_2.t1(500, text)));
                        // Decodes the text with pair.json.a and the EventSerializer serializer;
                        // any decoding exception leaves through the catch below.
                        return pair.json.a((DeserializationStrategy) EventSerializer.Companion.serializer(), text);
                    }
                    SentryLogcatAdapter.e("ParserUtils", "HTTP request failed: " + code + " " + message);
                    // Worked cases: 404 with message Not Found throws IllegalStateException
                    // reading HTTP 404: Not Found, while 451 throws RegionBlockedException
                    // instead.
                    if (code != 451) {
                        throw new IllegalStateException("HTTP " + code + ": " + message);
                    }
                    throw new RegionBlockedException("This content is not available in your region (HTTP 451)");
                }
                // Same flow as kind 0, except that the XtreamInfo serializer is wrapped by
                // di.l_2.y before decoding.
                case 2: {
                    mf.a_2.f(obj);
                    String str = this.url;
                    Log.d("ParserUtils", "Making API call to: ".concat(Redactor.redactCredentials(str)));
                    ValuePair pair = this.valuePair;
                    uh.y_2 client = pair.client;
                    a6_2 builder = new a6_2();
                    builder.t(str);
                    builder.o("User-Agent", "VLC/3.0.20 LibVLC/3.0.20");
                    uh.a0_2 request = builder.g();
                    Object result = null;
                    uh.e0_2 response = new zh.i_2(client, request).e();
                    int code = response.n;
                    Log.d("ParserUtils", "Response code: " + code + ", successful: " + response.isSuccessful());
                    if (response.isSuccessful()) {
                        uh.g0_2 body = response.q;
                        if (body != null) {
                            try (InputStream inputStream = body.e()) {
                            result = e9.a_2.r(pair.json, (DeserializationStrategy) di.l_2.y(XtreamInfo.Companion.serializer()), inputStream);
                            }
                        }
                        String text = result != null ? result.toString() : null;
                        androidx.media3.transformer.q_2.y("Decoded result: ", text != null ? mg.p_2.t1(200, text) : null, "ParserUtils");
                    } else {
                        SentryLogcatAdapter.e("ParserUtils", "API call failed: " + code + " " + response.i);
                        if (code == 451) {
                            throw new RegionBlockedException("This content is not available in your region (HTTP 451)");
                        }
                    }
                    return result;
                }
                // Same flow as kind 0, except that decoding uses ph.d_2 built from the
                // XtreamStream serializer with argument 0.
                case 3: {
                    mf.a_2.f(obj);
                    String str = this.url;
                    Log.d("ParserUtils", "Making API call to: ".concat(Redactor.redactCredentials(str)));
                    ValuePair pair = this.valuePair;
                    uh.y_2 client = pair.client;
                    a6_2 builder = new a6_2();
                    builder.t(str);
                    builder.o("User-Agent", "VLC/3.0.20 LibVLC/3.0.20");
                    uh.a0_2 request = builder.g();
                    Object result = null;
                    uh.e0_2 response = new zh.i_2(client, request).e();
                    int code = response.n;
                    Log.d("ParserUtils", "Response code: " + code + ", successful: " + response.isSuccessful());
                    if (response.isSuccessful()) {
                        uh.g0_2 body = response.q;
                        if (body != null) {
                            try (InputStream inputStream = body.e()) {
                            result = e9.a_2.r(pair.json, new ph.d_2(XtreamStream.Companion.serializer(), 0), inputStream);
                            }
                        }
                        String text = result != null ? result.toString() : null;
                        androidx.media3.transformer.q_2.y("Decoded result: ", text != null ? mg.p_2.t1(200, text) : null, "ParserUtils");
                    } else {
                        SentryLogcatAdapter.e("ParserUtils", "API call failed: " + code + " " + response.i);
                        if (code == 451) {
                            throw new RegionBlockedException("This content is not available in your region (HTTP 451)");
                        }
                    }
                    return result;
                }
                // Same code as kind 3.
                case 4: {
                    mf.a_2.f(obj);
                    String str = this.url;
                    Log.d("ParserUtils", "Making API call to: ".concat(Redactor.redactCredentials(str)));
                    ValuePair pair = this.valuePair;
                    uh.y_2 client = pair.client;
                    a6_2 builder = new a6_2();
                    builder.t(str);
                    builder.o("User-Agent", "VLC/3.0.20 LibVLC/3.0.20");
                    uh.a0_2 request = builder.g();
                    Object result = null;
                    uh.e0_2 response = new zh.i_2(client, request).e();
                    int code = response.n;
                    Log.d("ParserUtils", "Response code: " + code + ", successful: " + response.isSuccessful());
                    if (response.isSuccessful()) {
                        uh.g0_2 body = response.q;
                        if (body != null) {
                            try (InputStream inputStream = body.e()) {
                            result = e9.a_2.r(pair.json, new ph.d_2(XtreamStream.Companion.serializer(), 0), inputStream);
                            }
                        }
                        String text = result != null ? result.toString() : null;
                        androidx.media3.transformer.q_2.y("Decoded result: ", text != null ? mg.p_2.t1(200, text) : null, "ParserUtils");
                    } else {
                        SentryLogcatAdapter.e("ParserUtils", "API call failed: " + code + " " + response.i);
                        if (code == 451) {
                            throw new RegionBlockedException("This content is not available in your region (HTTP 451)");
                        }
                    }
                    return result;
                }
                // Reached by kind 5 and by any kind outside 0 to 4; runs the same code as kind 3.
                default: {
                    mf.a_2.f(obj);
                    String str = this.url;
                    Log.d("ParserUtils", "Making API call to: ".concat(Redactor.redactCredentials(str)));
                    ValuePair pair = this.valuePair;
                    uh.y_2 client = pair.client;
                    a6_2 builder = new a6_2();
                    builder.t(str);
                    builder.o("User-Agent", "VLC/3.0.20 LibVLC/3.0.20");
                    uh.a0_2 request = builder.g();
                    Object result = null;
                    uh.e0_2 response = new zh.i_2(client, request).e();
                    int code = response.n;
                    Log.d("ParserUtils", "Response code: " + code + ", successful: " + response.isSuccessful());
                    if (response.isSuccessful()) {
                        uh.g0_2 body = response.q;
                        if (body != null) {
                            try (InputStream inputStream = body.e()) {
                            result = e9.a_2.r(pair.json, new ph.d_2(XtreamStream.Companion.serializer(), 0), inputStream);
                            }
                        }
                        String text = result != null ? result.toString() : null;
                        androidx.media3.transformer.q_2.y("Decoded result: ", text != null ? mg.p_2.t1(200, text) : null, "ParserUtils");
                    } else {
                        SentryLogcatAdapter.e("ParserUtils", "API call failed: " + code + " " + response.i);
                        if (code == 451) {
                            throw new RegionBlockedException("This content is not available in your region (HTTP 451)");
                        }
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler, and
            // the caught throwable propagates as it was.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable object is thrown whatever
        // its type.
        throw (T) thrown;
    }
}
