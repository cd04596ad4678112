/*
 * Holds the HTTP client, API key and base URL for OpenSubtitles REST calls, plus helpers that
 * build requests with shared headers and turn status codes into typed exceptions. search and
 * downloadSubtitle are suspend entry points delegated to OpenSubtitlesCallsKt. The requests they
 * send come from newRequest, and their response text comes from executeForBody. JSON_MEDIA_TYPE
 * and responseSerializer are static values shared by every instance, for request bodies and for
 * parsing replies.
 */
package subtitles;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OpenSubtitlesClient {
  public static final MediaType JSON_MEDIA_TYPE;
  public static final Json responseSerializer;

  public final OkHttpClient http;

  public final String apiKey;

  public final String baseUrl;

  public OpenSubtitlesClient(OkHttpClient http, String apiKey) {
    http.getClass();

    this.http = http;

    this.apiKey = apiKey;

    // The opensubtitles.baseUrl system property can override the base URL. It is read once, at
    // construction.
    this.baseUrl = System.getProperty("opensubtitles.baseUrl", "https://api.opensubtitles.com/api/v1");

    // A blank key fails construction. A null key also throws here, because isBlank is called on
    // it.
    if (apiKey.isBlank()) {
        throw new IllegalArgumentException("OpenSubtitles API key missing");
    }
  }

  public final Object downloadSubtitle(SubtitleHit fileRef, File directory,
      Continuation<? super File> continuation) {
    return OpenSubtitlesCallsKt.downloadSubtitle(this, fileRef, directory, continuation);
  }

  public final Object search(SubtitleQuery query,
      Continuation<? super List<SubtitleHit>> continuation) {
    return OpenSubtitlesCallsKt.search(this, query, continuation);
  }

  public static final String executeForBody(OpenSubtitlesClient client, Request request)
      throws OpenSubtitlesException.InvalidApiKeyException, OpenSubtitlesException.OpenSubtitlesMessageException, OpenSubtitlesException.DownloadLimitException, java.io.IOException {
    OkHttpClient http;
    String orEmpty;
    http = client.http;
    http.getClass();
    Response response;
    try {
      // Transport failures are rewrapped so callers see an OpenSubtitles exception carrying the
      // I/O message rather than a raw IOException.
      response = http.newCall(request).execute();
    } catch (java.io.IOException e) {
      throw new OpenSubtitlesException.OpenSubtitlesMessageException(String.valueOf(e.getMessage()));
    }
    try {

      int statusCode;
      statusCode = response.code();
      // These checks run before isSuccessful, so 401/403 map to a rejected key and 406/429 map to
      // a limit instead of the generic HTTP error.
      if (statusCode == 401 || statusCode == 403) {
        throw new OpenSubtitlesException.InvalidApiKeyException();
      }
      if (statusCode == 406 || statusCode == 429) {
        throw new OpenSubtitlesException.DownloadLimitException();
      }
      boolean isSuccessful;
      isSuccessful = response.isSuccessful();
      if (!isSuccessful) {
        throw new OpenSubtitlesException.OpenSubtitlesMessageException("HTTP " + statusCode);
      }
      ResponseBody body;
      body = response.body();
      if (body != null) {
        orEmpty = body.string();
      } else {
        orEmpty = null;
      }
      // A missing body yields an empty string, never null.
      if (orEmpty == null)
        orEmpty = "";
    } catch (Throwable thrown) {
      // On any failure the response is closed before the throwable propagates; the success path
      // closes it below.
      try {
        throw thrown;
      } finally {
        response.close();
      }
    }

    response.close();
    return orEmpty;
  }

  /**
   * Returns the builder rather than a built request, so callers can still set the method and body.
   */
  public static final Request.Builder newRequest(OpenSubtitlesClient client, String url) {
    Request.Builder requestBuilder;
    requestBuilder = new Request.Builder();
    requestBuilder.url(url);
    requestBuilder.header("Api-Key", client.apiKey);
    requestBuilder.header("User-Agent", "BrariRen v1.9.14");
    requestBuilder.header("Accept", "application/json");
    return requestBuilder;
  }

  static {
    MediaType mediaType;
    mediaType = MediaType.get("application/json");
    JSON_MEDIA_TYPE = mediaType;
    Json json;
    json = OpenSubtitlesCallsKt.getSubtitleJson();
    responseSerializer = json;
  }
}
