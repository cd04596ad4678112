package subtitles;

import com.google.android.gms.internal.cast.a6_2;

import errors.CoroutineErrors;

import java.io.File;
import java.util.regex.Pattern;

import pg.f0_2;
import pg.q0;

import app.playback3.SubtitleDownloadCoroutine;
import app.playback3.SubtitleSearchCoroutine;

import uh.a0_2;
import uh.e0_2;
import uh.g0_2;
import uh.u_2;
import uh.y_2;

/**
 * Client for the OpenSubtitles REST API that searches for and downloads subtitles using the given
 * HTTP client and API key.
 */
public final class OpenSubtitlesClient {
  public static final u_2 JSON_MEDIA_TYPE;
  public static final qh.s_2 responseSerializer;

  public final y_2 http;

  public final String apiKey;

  public final String baseUrl;

  public OpenSubtitlesClient(y_2 http, String apiKey) {
    // A null http client fails at once with a NullPointerException.
    http.getClass();

    this.http = http;

    this.apiKey = apiKey;

    this.baseUrl = "https://api.opensubtitles.com/api/v1";

    // Construction aborts when N0 accepts the key; throw null raises a NullPointerException if
    // reportError returns.
    if (mg.p_2.N0(apiKey)) {
        CoroutineErrors.reportError("OpenSubtitles API key missing");
        throw null;
    }
  }

  /**
   * The task's result is the saved File.
   */
  public final Object downloadSubtitle(SubtitleHit fileRef, File directory,
      SubtitleDownloadCoroutine continuation) {
    q0 dispatcher;
    dispatcher = q0.a;
    return f0_2.O(wg.d_2.c,
        new DownloadSubtitleCoroutine(fileRef, this, directory, null), continuation);
  }

  public final Object search(SubtitleQuery query,
      SubtitleSearchCoroutine continuation) {
    q0 dispatcher;
    dispatcher = q0.a;
    return f0_2.O(wg.d_2.c,
        new androidx.lifecycle.p_2(this, query, null, 29), continuation);
  }

  public static final String executeForBody(OpenSubtitlesClient client, a0_2 request)
      throws OpenSubtitlesException.InvalidApiKeyException, OpenSubtitlesException.OpenSubtitlesMessageException, OpenSubtitlesException.DownloadLimitException {
    y_2 http;
    String orEmpty;
    http = client.http;
    http.getClass();
    zh.i_2 call;
    call = new zh.i_2(http, request);

    e0_2 response;
    response = call.e();
    try {

      int statusCode;
      statusCode = response.n;
      // 401 and 403 are both reported as an invalid API key.
      if (statusCode == 401 || statusCode == 403) {
        throw new OpenSubtitlesException.InvalidApiKeyException();
      }
      // 406 and 429 are both reported as reaching the download limit.
      if (statusCode == 406 || statusCode == 429) {
        throw new OpenSubtitlesException.DownloadLimitException();
      }
      boolean isSuccessful;
      isSuccessful = response.isSuccessful();
      if (!isSuccessful) {
        throw new OpenSubtitlesException.OpenSubtitlesMessageException("HTTP " + statusCode);
      }
      g0_2 body;
      body = response.q;
      if (body != null) {
        orEmpty = body.s();
      } else {
        orEmpty = null;
      }
      // A missing body becomes an empty string, so callers never receive null.
      if (orEmpty == null)
        orEmpty = "";
    } catch (Throwable thrown) {
      try {
        throw thrown;
      } finally {
        b9.b_2.e(response, thrown);
      }
    }

    // Closed here on success; the catch handles the failure paths.
    response.close();
    return orEmpty;
  }

  public static final a6_2 newRequest(OpenSubtitlesClient client, String url) {
    a6_2 requestBuilder;
    requestBuilder = new a6_2();
    requestBuilder.t(url);
    // Every API call carries the key and asks for JSON.
    requestBuilder.o("Api-Key", client.apiKey);
    requestBuilder.o("User-Agent", "BrariRen v1.9.14");
    requestBuilder.o("Accept", "application/json");
    return requestBuilder;
  }

  static {
    Pattern pattern;
    pattern = u_2.d;

    u_2 mediaType;
    mediaType = r0.b_2.k("application/json");
    JSON_MEDIA_TYPE = mediaType;
    qh.s_2 json;
    // One JSON instance is shared by every response parse.
    json = di.l_2.c(new we.a_2(8));
    responseSerializer = json;
  }
}
