/*
 * Handles an HTTP call in one of four ways, chosen by kind. Kinds 0 and 2 call chain.proceed up to
 * three times with growing pauses and return at once on success or a 4xx status; kind 2 also logs
 * each retry and the final failure. Kind 1 carries out the exchange itself: it writes the request
 * headers and body through the exchange's codec, reads the response headers and attaches a
 * streamed body reader. Any other kind forwards the request and turns a thrown exception into a
 * synthetic response with status 999. Checked exceptions leave intercept unchecked through
 * sneakyThrow.
 */
package app.compose.screens;

import android.content.SharedPreferences;
import android.support.v4.media.MessageBuilder;

import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import app.diagnostics.DebugLog;
import buffers.BufferedDataSink;
import buffers.BufferedDataSource;
import buffers.DataBuffer;
import buffers.DataSink;
import buffers.DataSource;
import checks.RangeErrors;
import http.BufferedResponseBody;
import http.HttpHeaders;
import http.HttpInterceptor;
import http.HttpProtocol;
import http.HttpRequest;
import http.HttpRequestBody;
import http.HttpResponse;
import http.HttpResponseBody;
import http.HttpResponseBuilder;
import icons.ChannelIcons;
import kotlin.ExceptionsKt;
import kotlin.text.Charsets;
import multiplex.ShutdownException;
import pipeline.CallExchange;
import pipeline.InterceptorChain;
import transport.ActiveCall;
import transport.PooledConnection;
import transport.RequestBodyWriter;
import transport.ResponseBodyReader;
import wire.HttpCodec;
import wire.StreamedResponseBody;

public final class RetryingInterceptor implements HttpInterceptor {
    // Selects which interception strategy runs.
    public final int kind;

    public RetryingInterceptor(int kind) {
        this.kind = kind;
    }

    @Override // http.HttpInterceptor
    public final HttpResponse intercept(InterceptorChain chain) {
        try {
            int kind = this.kind;
            // attempt runs from 0 to 2, which gives three calls; response keeps the latest result
            // so that it can be closed or returned after the loop.
            int attempt = 0;
            HttpResponse response = null;
            switch (kind) {
                case 0: {
                    HttpRequest request = (HttpRequest) chain.request;
                    Exception lastError = null;
                    while (true) {
                        try {
                            response = chain.proceed(request);
                            if (response.isSuccessful()) {
                                return response;
                            }
                            int code = response.code;
                            // A 4xx status is returned as is; only other non-success codes lead to
                            // another attempt.
                            if (400 <= code && code < 500) {
                                return response;
                            }
                            // A failed response is closed only when another attempt will follow,
                            // so the third one stays open and can be returned.
                            if (attempt < 2) {
                                response.close();
                            }
                        } catch (Exception e) {
                            if (response != null) {
                                response.close();
                            }
                            // lastError keeps the most recent exception, and a later attempt that
                            // returns normally does not clear it.
                            lastError = e;
                        }
                        if (attempt < 2) {
                            // The pause is 300 ms after the first attempt and 600 ms after the
                            // second; none follows the third, so the loop waits at most 900 ms in
                            // total.
                            Thread.sleep((attempt + 1) * 300);
                        }
                        // The loop breaks before the increment, so attempt ends at 2.
                        if (attempt == 2) {
                            break;
                        }
                        attempt++;
                    }
                    // If any attempt threw, that exception is rethrown; otherwise the third
                    // non-success response is returned still open.
                    if (lastError != null) {
                        throw lastError;
                    }
                    return response;
                }
                case 1: {
                    CallExchange exchange = (CallExchange) chain.exchange;
                    exchange.getClass();
                    ActiveCall call = (ActiveCall) exchange.call;
                    HttpCodec codec = (HttpCodec) exchange.codec;
                    PooledConnection connection = (PooledConnection) exchange.connection;
                    HttpRequest request = (HttpRequest) chain.request;
                    HttpRequestBody requestBody = request.body;
                    // The clock is read before the headers are written, so sentRequestAtMillis
                    // marks the start of sending.
                    long currentTimeMillis = System.currentTimeMillis();
                    HttpResponseBuilder responseBuilder = null;
                    IOException sendRequestException = null;
                    try {
                        try {
                            codec.writeRequestHeaders(request);
                        } catch (IOException e) {
                            exchange.trackFailure(e);
                            throw e;
                        }
                        // A body is sent only when the method allows one and the request carries
                        // one; otherwise the request side is reported done to the call right away.
                        if (ChannelIcons.permitsRequestBody(request.method) && requestBody != null) {
                            // With Expect: 100-continue, the headers are flushed and the response
                            // headers are read early; a non-null builder from that read means the
                            // body is not written.
                            if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                                try {
                                    codec.flushRequest();
                                } catch (IOException e) {
                                    exchange.trackFailure(e);
                                    throw e;
                                }
                                responseBuilder = exchange.readResponseHeaders(true);
                            }
                            if (responseBuilder == null) {
                                HttpRequestBody body = request.body;
                                body.getClass();
                                long contentLength = body.contentLength();
                                DataSink sink = codec.createRequestBody(request, contentLength);
                                RequestBodyWriter writer = new RequestBodyWriter(exchange, sink, contentLength);
                                // The request body writes through a buffered sink over a writer
                                // bound to the exchange and the declared content length; closing
                                // the sink finishes the body.
                                BufferedDataSink bufferedSink = new BufferedDataSink(writer);
                                requestBody.writeTo(bufferedSink);
                                bufferedSink.close();
                            } else {
                                call.messageDone(exchange, true, false, null);
                                // When the body is skipped on a connection that is not
                                // multiplexed, that connection takes no new exchanges.
                                if (!connection.isMultiplexed()) {
                                    codec.connection().noNewExchanges();
                                }
                            }
                        } else {
                            call.messageDone(exchange, true, false, null);
                        }
                        try {
                            codec.finishRequest();
                        } catch (IOException e) {
                            exchange.trackFailure(e);
                            throw e;
                        }
                    } catch (IOException e) {
                        // A ShutdownException, or a failure the exchange has not recorded, ends
                        // the call at once; a recorded failure is kept instead, so the response
                        // headers are still read.
                        if ((e instanceof ShutdownException) || !exchange.hasFailure) {
                            throw e;
                        }
                        sendRequestException = e;
                    }
                    try {
                        if (responseBuilder == null) {
                            // The headers are read here unless the 100-continue path has already
                            // produced them.
                            responseBuilder = exchange.readResponseHeaders(false);
                            responseBuilder.getClass();
                        }
                        responseBuilder.request = request;
                        responseBuilder.handshake = connection.handshake;
                        responseBuilder.sentRequestAtMillis = currentTimeMillis;
                        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                        HttpResponse received = responseBuilder.build();
                        int code = received.code;
                        // Status 100 and 102–199 are informational, so one more set of headers is
                        // read to replace them, while 101 is kept. For example, 100 followed by
                        // 200 yields a 200 response with fresh receive timestamps.
                        if (code == 100 || (102 <= code && code < 200)) {
                            HttpResponseBuilder nextBuilder = exchange.readResponseHeaders(false);
                            nextBuilder.getClass();
                            nextBuilder.request = request;
                            nextBuilder.handshake = connection.handshake;
                            nextBuilder.sentRequestAtMillis = currentTimeMillis;
                            nextBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                            received = nextBuilder.build();
                            code = received.code;
                        }
                        // A new builder copies the final response so that the streamed body can be
                        // attached.
                        HttpResponseBuilder finalBuilder = received.newBuilder();
                        StreamedResponseBody responseBody;
                        try {
                            String contentType = HttpResponse.header(received, "Content-Type");
                            long contentLength = codec.reportedContentLength(received);
                            DataSource source = codec.openResponseBodySource(received);
                            ResponseBodyReader reader = new ResponseBodyReader(exchange, source, contentLength);
                            // The body source comes from the codec and is wrapped in a reader tied
                            // to the exchange and the reported content length, then buffered.
                            responseBody = new StreamedResponseBody(contentType, contentLength, new BufferedDataSource(reader));
                        } catch (IOException e) {
                            exchange.trackFailure(e);
                            throw e;
                        }
                        finalBuilder.body = responseBody;
                        HttpResponse finalResponse = finalBuilder.build();
                        HttpRequest sentRequest = finalResponse.request;
                        sentRequest.getClass();
                        // A Connection: close header on either the sent request or the response
                        // stops the connection from taking new exchanges.
                        if ("close".equalsIgnoreCase(sentRequest.headers.get("Connection")) || "close".equalsIgnoreCase(HttpResponse.header(finalResponse, "Connection"))) {
                            codec.connection().noNewExchanges();
                        }
                        // A 204 or 205 response with a positive reported body length raises
                        // ProtocolException; a missing body counts as -1 and passes.
                        if (code == 204 || code == 205) {
                            HttpResponseBody body = finalResponse.body;
                            if ((body != null ? body.contentLength() : -1L) > 0L) {
                                HttpResponseBody reportedBody = finalResponse.body;
                                throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: "
                                        + (reportedBody != null ? Long.valueOf(reportedBody.contentLength()) : null));
                            }
                        }
                        return finalResponse;
                    } catch (IOException e) {
                        // If sending had already failed, that earlier exception is thrown with
                        // this read failure attached as suppressed.
                        if (sendRequestException != null) {
                            ExceptionsKt.addSuppressed(sendRequestException, e);
                            throw sendRequestException;
                        }
                        throw e;
                    }
                }
                case 2: {
                    HttpRequest request2 = (HttpRequest) chain.request;
                    Exception lastError = null;
                    while (true) {
                        try {
                            response = chain.proceed(request2);
                            if (response.isSuccessful()) {
                                return response;
                            }
                            int code = response.code;
                            // Non-success statuses below 400 are returned directly, so in this
                            // branch only statuses of 500 and above are retried.
                            if (code < 400) {
                                return response;
                            }
                            if (400 <= code && code < 500) {
                                SharedPreferences sharedPreferences = DebugLog.prefs;
                                DebugLog.error("HTTP", "HTTP " + code + " " + request2.method + " " + request2.url.redact() + " — not retrying (client error)");
                                return response;
                            }
                            // The pause is 500 ms and then 1000 ms; the log line computes the same
                            // delay as nextAttempt times 500.
                            if (attempt < 2) {
                                response.close();
                                SharedPreferences sharedPreferences2 = DebugLog.prefs;
                                int nextAttempt = attempt + 1;
                                DebugLog.warn("HTTP", "HTTP " + code + " — retry " + nextAttempt + "/2 in " + ((long) (nextAttempt * 500)) + "ms");
                            }
                        } catch (Exception e) {
                            if (response != null) {
                                response.close();
                            }
                            // Every exception is stored in lastError; only the first two are
                            // logged as retries.
                            if (attempt < 2) {
                                SharedPreferences sharedPreferences3 = DebugLog.prefs;
                                String simpleName = e.getClass().getSimpleName();
                                int nextAttempt = attempt + 1;
                                lastError = e;
                                DebugLog.warn("HTTP", simpleName + " — retry " + nextAttempt + "/2 in " + ((long) (nextAttempt * 500)) + "ms");
                            } else {
                                lastError = e;
                            }
                        }
                        if (attempt < 2) {
                            Thread.sleep((attempt + 1) * 500);
                        }
                        if (attempt == 2) {
                            break;
                        }
                        attempt++;
                    }
                    // This path runs whenever any attempt threw, even if a later attempt returned
                    // a 5xx response; the last exception is logged and rethrown.
                    if (lastError != null) {
                        SharedPreferences sharedPreferences4 = DebugLog.prefs;
                        DebugLog.error("HTTP", "All 2 retries failed for " + request2.method + " " + request2.url.redact());
                        DebugLog.logException("HTTP", lastError);
                        throw lastError;
                    }
                    return response;
                }
                default: {
                    HttpRequest request3 = (HttpRequest) chain.request;
                    try {
                        return chain.proceed(request3);
                    } catch (Exception e) {
                        ArrayList arrayList = new ArrayList(20);
                        String message = e.getMessage();
                        // A null message becomes an empty reason phrase.
                        String reason = message == null ? "" : message;
                        // The body is the exception's toString in braces, such as
                        // "{java.io.IOException: timeout}".
                        String str = "{" + e + "}";
                        Charset charset = Charset.forName("UTF-8");
                        DataBuffer buffer = new DataBuffer();
                        int length = str.length();
                        // length equals str.length(), so both range checks pass and the whole
                        // string is written; the charset is UTF-8, so writeUtf8 is chosen over
                        // converting to bytes.
                        if (length >= 0) {
                            if (length <= str.length()) {
                                Charset charset2 = Charsets.UTF_8;
                                if (charset.equals(charset2)) {
                                    buffer.writeUtf8(0, length, str);
                                } else {
                                    String strSubstring = str.substring(0, length);
                                    byte[] bytes = strSubstring.getBytes(charset);
                                    buffer.write(bytes.length, bytes);
                                }
                            } else {
                                StringBuilder sbCapacity = MessageBuilder.startRangeMessage(length, "endIndex > string.length: ", " > ");
                                RangeErrors.throwEndIndexTooLarge(str.length(), sbCapacity);
                            }
                        } else {
                            RangeErrors.throwIllegalArgument(MessageBuilder.rangeMessage(length, 0, "endIndex < beginIndex: ", " < "));
                        }
                        // The body's content length is the buffer's byte count, not the string's
                        // character count.
                        BufferedResponseBody responseBody = new BufferedResponseBody(null, buffer.size, buffer);
                        Object[] array = arrayList.toArray(new String[0]);
                        // The synthetic response has status 999, protocol HTTP/1.1, no headers and
                        // zero timestamps.
                        return new HttpResponse(request3, HttpProtocol.HTTP_1_1, reason, 999, null, new HttpHeaders((String[]) array), responseBody, null, null, null, 0L, 0L, null);
                    }
                }
            }
        } catch (Throwable thrown) {
            // This also covers InterruptedException from Thread.sleep and the IOExceptions above,
            // which reach the caller without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on intercept.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
