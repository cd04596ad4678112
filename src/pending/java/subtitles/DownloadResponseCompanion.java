package subtitles;

/**
 * Holds no state; every call returns the same shared serializer instance.
 */
public final class DownloadResponseCompanion {
  /** Returns the serializer for {@link DownloadResponse}. */
  public final lh.c_2 serializer() {
    return DownloadResponseSerializer.INSTANCE;
  }
}
