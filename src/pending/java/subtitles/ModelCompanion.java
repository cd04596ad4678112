package subtitles;

/**
 * Whatever the class name suggests, this hands out the SearchResponse serializer.
 */
public final class ModelCompanion {
  /** Returns the generated serializer. */
  public final lh.c_2 serializer() {
    return SearchResponseSerializer.INSTANCE;
  }
}
