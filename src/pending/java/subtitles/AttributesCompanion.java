package subtitles;

/**
 * Holds no state; every call returns the same shared serializer instance.
 */
public final class AttributesCompanion {
  /** Returns the serializer for {@link Attributes}. */
  public final lh.c_2 serializer() {
    return AttributesSerializer.INSTANCE;
  }
}
