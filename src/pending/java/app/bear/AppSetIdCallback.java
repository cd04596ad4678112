/*
 * Feeds two kinds of outcome into one suspended caller held in continuation: a Google Play
 * services task failure, and a Retrofit Call's callbacks. The id fixed at construction decides how
 * a Retrofit response resumes that caller. Id 1 demands a non-null body, id 2 accepts any body on
 * success, and any other id hands back the raw Response. A failed call resumes with a
 * Result.Failure wrapping the Throwable, whatever the id.
 */
package app.bear;

import androidx.media3.transformer.q_2;

import com.google.android.gms.tasks.OnFailureListener;

import java.lang.reflect.Method;

import kotlin.KotlinNullPointerException;
import kotlin.Result;

import pg.l_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

/** Bridges task failures and Retrofit callbacks into a waiting coroutine. */
public final class AppSetIdCallback implements OnFailureListener, Callback {
    public final int id;
    public final l_2 continuation;

    public AppSetIdCallback(l_2 continuation, int i) {
        this.id = i;
        this.continuation = continuation;
    }

    @Override
    public void onFailure(Exception e) {
        q_2.C("App Set ID failed: ", e.getMessage(), "BEAR");
        // Hands continuation a null value together with a handler that ignores whatever Throwable
        // it is given.
        ErrorHandler errorHandler = ErrorHandler.DISCARD_SECOND;
        this.continuation.A(errorHandler, null);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // All three branches do the same thing, so t reaches the waiting coroutine as a
        // Result.Failure for every id.
        switch (this.id) {
            case 1:
                this.continuation.resumeWith(new Result.Failure(t));
                break;
            case 2:
                this.continuation.resumeWith(new Result.Failure(t));
                break;
            default:
                this.continuation.resumeWith(new Result.Failure(t));
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.id) {
            case 1:
                // isSuccessful on the raw OkHttp response means a 2xx status; any other status
                // becomes an HttpException that carries the response.
                if (response.raw().isSuccessful()) {
                    Object body = response.body();
                    if (body == null) {
                        // A successful call with no body counts as an error here; the Invocation
                        // tag supplies the service class and method names for the message.
                        Invocation invocation = call.request().tag(Invocation.class);
                        Class<?> cls = invocation.service();
                        Method method = invocation.method();
                        KotlinNullPointerException nullBodyException = new KotlinNullPointerException("Response from " + cls.getName() + "." + method.getName() + " was null but response body type was declared as non-null");
                        this.continuation.resumeWith(new Result.Failure(nullBodyException));
                    } else {
                        this.continuation.resumeWith(body);
                    }
                } else {
                    HttpException httpException = new HttpException(response);
                    this.continuation.resumeWith(new Result.Failure(httpException));
                }
                break;
            case 2:
                if (response.raw().isSuccessful()) {
                    this.continuation.resumeWith(response.body());
                } else {
                    this.continuation.resumeWith(new Result.Failure(new HttpException(response)));
                }
                break;
            default:
                // The whole Response passes through, so status and body checks fall to the resumed
                // caller.
                this.continuation.resumeWith(response);
                break;
        }
    }
}
