/*
 * Runs the body of downloadSubtitle as one coroutine step. It asks the API for a download link for
 * the hit's file id, fetches that link, and writes the bytes into directory. The POST goes through
 * newRequest and executeForBody, so it gets the shared headers and status mapping. The file fetch
 * uses the same HTTP client but builds its own request. create and invoke make a fresh instance
 * per call, and invokeSuspend returns the written File directly with no suspension point.
 */
package subtitles;

import com.google.android.gms.internal.cast.a6_2;

import java.io.File;

import uh.a0_2;
import uh.b0_2;
import uh.e0_2;
import uh.g0_2;
import uh.y_2;

public final class DownloadSubtitleCoroutine extends sf.i_2 implements ag.n_2 {
  public final SubtitleHit fileRef;
  public final OpenSubtitlesClient client;
  public final File directory;

  public DownloadSubtitleCoroutine(SubtitleHit fileRef, OpenSubtitlesClient client, File directory, qf.c_2 completion) {
    super(2, completion);
    this.fileRef = fileRef;
    this.client = client;
    this.directory = directory;
  }

  @Override
  public final qf.c_2 create(Object obj, qf.c_2 continuation) {
        return new DownloadSubtitleCoroutine(fileRef, client, directory, continuation);
    }

  @Override
  public final Object invoke(Object obj, Object obj2) {
        return ((DownloadSubtitleCoroutine) create(obj, (qf.c_2) obj2)).invokeSuspend(mf.d0_2.a);
    }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      mf.a_2.f(result);
      SubtitleHit fileRefHit;
      fileRefHit = fileRef;
      long fileId;
      fileId = fileRefHit.fileId;
      b0_2 jsonBody;
      jsonBody = uh.m_2.c(androidx.media3.transformer.q_2.m(fileId,
          "{\"file_id\":", "}"), OpenSubtitlesClient.JSON_MEDIA_TYPE);
      OpenSubtitlesClient client;
      client = this.client;
      String requestUrl;
      requestUrl = client.baseUrl.concat("/download");

      a6_2 requestBuilder;
      requestBuilder = OpenSubtitlesClient.newRequest(client, requestUrl);
      // The body carries the file id as JSON and is sent as a POST to the download endpoint.
      requestBuilder.q("POST", jsonBody);
      a0_2 request;
      request = requestBuilder.g();

      String responseBody;
      // Status errors here come out as typed exceptions, for example 429 as
      // DownloadLimitException.
      responseBody = OpenSubtitlesClient.executeForBody(client, request);
      qh.d_2 responseSerializer;
      responseSerializer = OpenSubtitlesClient.responseSerializer;
      responseSerializer.getClass();
      DownloadResponse downloadResponse;
      downloadResponse = (DownloadResponse) responseSerializer.a(
          (lh.b_2) DownloadResponse.Companion.serializer(), responseBody);
      String link;
      link = downloadResponse.link;
      // A reply without link ends in a "No download link" error instead of a request to a null
      // URL.
      if (link != null) {
        y_2 http;
        http = client.http;

        a6_2 requestBuilderForFile;
        requestBuilderForFile = new a6_2();
        requestBuilderForFile.t(link);
        // The file request carries only the User-Agent header, without the Api-Key or Accept
        // headers.
        requestBuilderForFile.o("User-Agent", "BrariRen v1.9.14");

        a0_2 fileRequest;
        fileRequest = requestBuilderForFile.g();

        http.getClass();
        zh.i_2 call;
        call = new zh.i_2(http, fileRequest);

        e0_2 response;
        response = call.e();
        byte[] bytes;
        try {

          boolean isSuccessful;
          isSuccessful = response.isSuccessful();
          // Only a plain success check applies to the file fetch; the 401 and 429 mapping of
          // executeForBody is not used here.
          if (!isSuccessful) {
            throw new OpenSubtitlesException.OpenSubtitlesMessageException("HTTP " + response.n);
          }
          g0_2 body;
          body = response.q;
          if (body != null) {
            bytes = body.l();
          } else {
            // A missing body produces an empty file rather than an error.
            bytes = new byte[0];
          }
        } catch (Throwable thrown) {
          // On failure the response is passed to b9.b_2.e with the throwable before it propagates.
          try {
            throw thrown;
          } finally {
            b9.b_2.e(response, thrown);
          }
        }

        response.close();

        File dir;
        dir = directory;
        // Creates the directory and any missing parents before the file is written.
        dir.mkdirs();
        File outputFile;

        // The name depends only on the file id, so downloading the same id again targets the same
        // file.
        outputFile = new File(dir, androidx.media3.transformer.q_2.m(fileId, "os-",
            ".srt"));
        xf.j_2.w(outputFile, bytes);
        return outputFile;
      }
      throw new OpenSubtitlesException.OpenSubtitlesMessageException("No download link");
    } catch (Throwable thrown) {
      // Checked exceptions from above escape unchanged through rethrow, since invokeSuspend
      // declares none.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
