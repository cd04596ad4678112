/*
 * Routes an OkHttp call by the mode fixed at construction. Mode 0 performs the network exchange
 * itself and mode 2 passes the request on unchanged. Modes 1 and 3 run the rest of the chain up to
 * three times. Any other mode turns a failure of the chain into a synthetic response with status
 * 999. Every Throwable raised inside leaves intercept unwrapped through sneakyThrow, including
 * checked ones and the InterruptedException from a retry wait.
 */
package app.net;

import app.tools.DebugLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.CallServerInterceptor;

public final class RetryInterceptor implements Interceptor {
    /**
     * Fixed per instance; any value other than 0 to 3 takes the default branch.
     */
    public final int mode;

    public RetryInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        try {
            int mode = this.mode;
            switch (mode) {
                case 0:
                    // Mode 0 is OkHttp's own network exchange, the last interceptor of a call.
                    return new CallServerInterceptor(false).intercept(chain);
                case 1: {
                    Request httpRequest = chain.request();
                    Response lastResponse = null;
                    Exception lastException = null;

                    // Attempts 0, 1 and 2 allow three calls at most. A success or a 4xx is
                    // returned at once. Other statuses, such as 3xx or 5xx, are closed and
                    // retried, except on the last attempt, whose response stays open so it can be
                    // returned.
                    for (int attempt = 0; attempt <= 2; attempt++) {
                        try {
                            lastResponse = chain.proceed(httpRequest);
                            if (lastResponse.isSuccessful()) {
                                return lastResponse;
                            } else {
                                if (400 <= lastResponse.code() && lastResponse.code() < 500) {
                                    return lastResponse;
                                }
                                if (attempt < 2) {
                                    lastResponse.close();
                                }
                            }
                        } catch (Exception e) {
                            lastException = e;
                            if (lastResponse != null) {
                                lastResponse.close();
                            }
                        }
                        if (attempt < 2) {
                            // Waits 300 ms after the first attempt and 600 ms after the second, so
                            // a call that fails twice and then succeeds sleeps 900 ms in total; no
                            // wait follows the third attempt.
                            long waitTime = 300L * (attempt + 1);
                            Thread.sleep(waitTime);
                        }
                    }

                    // An exception from any attempt is thrown in preference to a response;
                    // otherwise the third attempt's non-successful response goes back to the
                    // caller, who must close it.
                    if (lastException != null) {
                        throw lastException;
                    }

                    return lastResponse;
                }
                case 2:
                    // Hands the request to the next interceptor with no retry or handling.
                    return chain.proceed(chain.request());
                case 3: {
                    Request httpRequest = chain.request();
                    Response lastResponse = null;
                    Exception lastException = null;

                    // Same three-attempt loop as mode 1, with logging and longer waits.
                    // Non-successful statuses below 400, such as a 3xx, are returned at once
                    // rather than retried.
                    for (int attempt = 0; attempt <= 2; attempt++) {
                        try {
                            lastResponse = chain.proceed(httpRequest);

                            if (lastResponse.isSuccessful()) {
                                return lastResponse;
                            } else {
                                int statusCode = lastResponse.code();

                                if (statusCode >= 400) {
                                    if (400 <= statusCode && statusCode < 500) {
                                        DebugLog.error("HTTP", "HTTP " + statusCode + " " + httpRequest.method() + " " + httpRequest.url().encodedPath() + " — not retrying (client error)");
                                        return lastResponse;
                                    }

                                    if (attempt < 2) {
                                        lastResponse.close();
                                        // The logged delay matches the wait below: 500 ms after
                                        // the first attempt, 1000 ms after the second.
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
                            // A call that reaches its third attempt has slept 500 + 1000 = 1500
                            // ms.
                            long waitTime = 500L * (attempt + 1);
                            Thread.sleep(waitTime);
                        }

                        if (attempt == 2) {
                            break;
                        }
                    }

                    if (lastException != null) {
                        // The count 2 in the message is the number of attempts after the first.
                        DebugLog.error("HTTP", "All " + 2 + " retries failed for " + httpRequest.method() + " " + httpRequest.url().encodedPath());
                        DebugLog.diagnose("HTTP", lastException);
                        throw lastException;
                    }

                    return lastResponse;
                }
                default: {
                    Request request = chain.request();
                    try {
                        return chain.proceed(request);
                    } catch (Exception e) {
                        // The caught exception travels as a Throwable-keyed tag on the rebuilt
                        // request, so code holding the 999 response can recover it from
                        // response.request().
                        Request userRequest = request.newBuilder().tag(Throwable.class, e).build();
                        String message = e.getMessage();
                        // Response.Builder requires a non-null message, so a null exception
                        // message becomes empty.
                        if (message == null) {
                            message = "";
                        }
                        // The body is the exception's toString in braces, so an IOException with
                        // message x gives {java.io.IOException: x}, even when the status message
                        // is empty. The header list is empty.
                        String string = "{" + e + "}";
                        return new Response.Builder()
                                .request(userRequest)
                                .protocol(Protocol.HTTP_1_1)
                                .message(message)
                                .code(999)
                                .body(ResponseBody.create(string, null))
                                .build();
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original object, so callers see the IOException, InterruptedException
            // or runtime exception itself rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the same object is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
