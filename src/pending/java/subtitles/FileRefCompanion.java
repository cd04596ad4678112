package subtitles;

/**
 * Holds no state; every call returns the same shared serializer instance.
 */
public final class FileRefCompanion {
  /** Returns the serializer for {@link FileRef}. */
  public final lh.c_2 serializer() {
    return FileRefSerializer.INSTANCE;
  }
}
