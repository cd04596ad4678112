package app.net;

import app.tools.DebugLog;

import app.coroutines.x;

import com.google.android.gms.internal.cast.a6_2;

import d.n_2;

import h6.m_2;

import ii.b0_2;
import ii.g0_2;
import ii.i0_2;

import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import uh.a0_2;
import uh.c0_2;
import uh.d0_2;
import uh.e0_2;
import uh.q_2;
import uh.t_2;
import uh.z_2;

import zh.k;

/**
 * The behaviour depends on mode. Mode 0 performs the network exchange itself, modes 1 and 3 retry,
 * mode 2 passes through, and any other value turns exceptions into a synthetic response.
 */
public final class RetryInterceptor implements t_2 {
    public final int mode;

    public RetryInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final e0_2 a(LegacySerializer chain) {
        try {
            int mode = this.mode;
            switch (mode) {
                case 0: {
                    x exchange = (x) chain.exchange;
                    exchange.getClass();
                    zh.i_2 codec = (zh.i_2) exchange.b;
                    AppSettingsController stream = (AppSettingsController) exchange.d;
                    k connection = (k) exchange.e;
                    a0_2 request = (a0_2) chain.request;
                    c0_2 requestBody = request.d;
                    long sentRequestMillis = System.currentTimeMillis();
                    d0_2 responseBuilder = null;
                    IOException exception = null;
                    try {
                        // Failures while writing headers, flushing or finishing are reported to
                        // exchange.d before rethrowing, so the exchange sees every write error.
                        try {
                            stream.writeRequestHeaders(request);
                        } catch (IOException e) {
                            exchange.d(e);
                            throw e;
                        }
                        // A body is sent only when the method check on request.b passes and the
                        // request has a body.
                        if (j6.a_2.C(request.b) && requestBody != null) {
                            // With Expect: 100-continue, the headers are flushed and a response is
                            // read early. A non-null builder means the server answered before any
                            // body was sent.
                            if ("100-continue".equalsIgnoreCase(request.c.a("Expect"))) {
                                try {
                                    stream.flushRequest();
                                } catch (IOException e) {
                                    exchange.d(e);
                                    throw e;
                                }
                                responseBuilder = exchange.c(true);
                            }
                            if (responseBuilder == null) {
                                requestBody.getClass();
                                long contentLength = requestBody.a();
                                g0_2 rawBody = stream.createRequestBody(request, contentLength);
                                zh.c_2 sink = new zh.c_2(exchange, rawBody, contentLength);
                                b0_2 bufferedRequestBody = new b0_2(sink);
                                requestBody.c(bufferedRequestBody);
                                bufferedRequestBody.close();
                            } else {
                                // No body is written after an early response, and connection().k()
                                // is also called when connection.g is null.
                                codec.h(exchange, true, false, null);
                                if (connection.g == null) {
                                    stream.connection().k();
                                }
                            }
                        } else {
                            codec.h(exchange, true, false, null);
                        }
                        try {
                            stream.finishRequest();
                        } catch (IOException e) {
                            exchange.d(e);
                            throw e;
                        }
                    } catch (IOException e3) {
                        // ci.a_2 failures, and any failure while exchange.a is false, propagate at
                        // once. Otherwise the write error is kept and the response is still read.
                        if (e3 instanceof ci.a_2) {
                            throw e3;
                        }
                        if (!exchange.a) {
                            throw e3;
                        }
                        exception = e3;
                    }
                    IOException responseException;
                    try {
                        if (responseBuilder == null) {
                            responseBuilder = exchange.c(false);
                            responseBuilder.getClass();
                        }
                        responseBuilder.a = request;
                        responseBuilder.e = connection.e;
                        responseBuilder.k = sentRequestMillis;
                        responseBuilder.l = System.currentTimeMillis();
                        e0_2 response = responseBuilder.a();
                        int code = response.n;
                        // Codes 100 and 102 to 199 are interim, so one further response is read in
                        // their place. A 101 is kept as the final response.
                        if (code == 100 || (102 <= code && code < 200)) {
                            d0_2 retryBuilder = exchange.c(false);
                            retryBuilder.getClass();
                            retryBuilder.a = request;
                            retryBuilder.e = connection.e;
                            retryBuilder.k = sentRequestMillis;
                            retryBuilder.l = System.currentTimeMillis();
                            response = retryBuilder.a();
                            code = response.n;
                        }
                        d0_2 bodyBuilder = response.l();
                        BufferedResponseBody responseBody;
                        try {
                            String contentType = e0_2.e("Content-Type", response);
                            long contentLength = stream.reportedContentLength(response);
                            i0_2 rawSource = stream.openResponseBodySource(response);
                            zh.d_2 countingSource = new zh.d_2(exchange, rawSource, contentLength);
                            responseBody = new BufferedResponseBody(contentType, contentLength, new ii.c0_2(countingSource), 0);
                        } catch (IOException e) {
                            exchange.d(e);
                            throw e;
                        }
                        bodyBuilder.g = responseBody;
                        e0_2 result = bodyBuilder.a();
                        a0_2 resultRequest = result.c;
                        resultRequest.getClass();
                        // A Connection: close header on either the request or the response leads
                        // to connection().k().
                        boolean close1 = "close".equalsIgnoreCase(resultRequest.c.a("Connection"));
                        if (close1 || "close".equalsIgnoreCase(e0_2.e("Connection", result))) {
                            stream.connection().k();
                        }
                        // 204 and 205 must carry no body. A positive reported length raises
                        // ProtocolException, while a length of 0 or an unknown -1 passes.
                        if (code == 204 || code == 205) {
                            uh.g0_2 bodyContent = result.q;
                            long contentLengthValue = bodyContent != null ? bodyContent.m() : -1L;
                            if (contentLengthValue > 0L) {
                                uh.g0_2 body = result.q;
                                Long f = body != null ? Long.valueOf(body.m()) : null;
                                throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + f);
                            }
                        }
                        return result;
                    } catch (IOException e) {
                        responseException = e;
                    }
                    // When the write already failed, that earlier exception is thrown, and the
                    // read failure is handed to mf.a_2.a along with it.
                    if (exception != null) {
                        mf.a_2.a(exception, responseException);
                        throw exception;
                    }
                    throw responseException;
                }
                case 1: {
                    a0_2 httpRequest = (a0_2) chain.request;
                    e0_2 lastResponse = null;
                    Exception lastException = null;

                    // Mode 1 makes up to three attempts (0, 1, 2), waiting 300 ms and then 600 ms
                    // between them, with no wait after the last.
                    for (int attempt = 0; attempt <= 2; attempt++) {
                        try {
                            lastResponse = chain.proceed(httpRequest);
                            if (lastResponse.isSuccessful()) {
                                return lastResponse;
                            } else {
                                lastResponse.close();
                                // Client errors 400 to 499 are returned at once without retry. Any
                                // other non-success code goes on to the next attempt.
                                if (400 <= lastResponse.n && lastResponse.n < 500) {
                                    return lastResponse;
                                }
                            }
                        } catch (Exception e) {
                            lastException = e;
                            if (lastResponse != null) {
                                lastResponse.close();
                            }
                        }
                        if (attempt < 2) {
                            long waitTime = 300L * (attempt + 1);
                            Thread.sleep(waitTime);
                        }
                    }

                    // An exception from any attempt is thrown here, even if a later attempt
                    // produced a response.
                    if (lastException != null) {
                        throw lastException;
                    }

                    return lastResponse;
                }
                // Mode 2 hands the request on unchanged.
                case 2:
                    return chain.proceed((a0_2) chain.request);
                case 3: {
                    a0_2 httpRequest = (a0_2) chain.request;
                    e0_2 lastResponse = null;
                    Exception lastException = null;

                    // Mode 3 makes the same three attempts as mode 1, but waits 500 ms and then
                    // 1000 ms, and logs each retry.
                    for (int attempt = 0; attempt <= 2; attempt++) {
                        try {
                            lastResponse = chain.proceed(httpRequest);

                            if (lastResponse.isSuccessful()) {
                                return lastResponse;
                            } else {
                                int statusCode = lastResponse.n;

                                // Non-success codes below 400 are returned as they are. 4xx codes
                                // are logged and returned. 5xx codes are closed and retried.
                                if (statusCode >= 400) {
                                    if (400 <= statusCode && statusCode < 500) {
                                        DebugLog.error("HTTP", "HTTP " + statusCode + " " + httpRequest.b + " " + httpRequest.a.b() + " — not retrying (client error)");
                                        return lastResponse;
                                    }

                                    lastResponse.close();

                                    if (attempt < 2) {
                                        DebugLog.warn("HTTP", "HTTP " + statusCode + " — retry " + (attempt + 1) + "/2 in " + 500L * (attempt + 1) + "ms");
                                    }
                                } else {
                                    return lastResponse;
                                }
                            }
                        } catch (Exception e) {
                            if (lastResponse != null) {
                                lastResponse.close();
                            }

                            if (attempt < 2) {
                                DebugLog.warn("HTTP", e.getClass().getSimpleName() + " — retry " + (attempt + 1) + "/2 in " + 500L * (attempt + 1) + "ms");
                            }
                            lastException = e;
                        }

                        if (attempt < 2) {
                            long waitTime = 500L * (attempt + 1);
                            Thread.sleep(waitTime);
                        }

                        if (attempt == 2) {
                            break;
                        }
                    }

                    // This branch is reached only if some attempt threw. The log counts two
                    // retries after the first attempt.
                    if (lastException != null) {
                        DebugLog.error("HTTP", "All " + 2 + " retries failed for " + httpRequest.b + " " + httpRequest.a.b());
                        DebugLog.diagnose("HTTP", lastException);
                        throw lastException;
                    }

                    return lastResponse;
                }
                default: {
                    // In any other mode, no Exception from the chain propagates. Instead a
                    // synthetic HTTP/1.1 response with status 999 is returned.
                    a0_2 request = (a0_2) chain.request;
                    try {
                        return chain.proceed(request);
                    } catch (Exception e) {
                        ArrayList headers = new ArrayList(20);
                        // The rebuilt request carries the caught exception, keyed by
                        // Throwable.class.
                        a6_2 builder = request.b();
                        builder.s(e, Throwable.class);
                        a0_2 userRequest = builder.g();
                        String message = e.getMessage();
                        if (message == null) {
                            message = "";
                        }
                        // The body is the exception's toString in braces, so an IOException with
                        // message x gives {java.io.IOException: x}, even when the status message
                        // is empty.
                        String string = "{" + e + "}";
                        Charset charset = mg.a_2.b;
                        ii.h_2 buffer = new ii.h_2();
                        charset.getClass();
                        int length = string.length();
                        if (length >= 0) {
                            if (length <= string.length()) {
                                if (charset.equals(mg.a_2.b)) {
                                    buffer.I0(0, length, string);
                                } else {
                                    byte[] bytes = string.substring(0, length).getBytes(charset);
                                    buffer.write(bytes, 0, bytes.length);
                                }
                            } else {
                                StringBuilder boundsMessage = l0.f_2.w(length, "endIndex > string.length: ", " > ");
                                m_2.e(string.length(), boundsMessage);
                            }
                        } else {
                            m_2.f(n_2.f(length, 0, "endIndex < beginIndex: ", " < "));
                        }
                        // The content length is the buffer's byte count, and the header list is
                        // empty.
                        long size = buffer.f;
                        BufferedResponseBody body = new BufferedResponseBody(null, size, buffer, 1);
                        String[] strArr = (String[]) headers.toArray(new String[0]);
                        q_2 headerList = new q_2(strArr);
                        return new e0_2(userRequest, z_2.HTTP_1_1, message, 999, null, headerList, body, null, null, null, 0L, 0L, null);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as IOException or InterruptedException from Thread.sleep,
            // are rethrown as they are without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
