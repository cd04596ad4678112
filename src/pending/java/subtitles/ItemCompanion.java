package subtitles;

/**
 * Holds no state; every call returns the same shared serializer instance.
 */
public final class ItemCompanion {
  /** Returns the serializer for {@link Item}. */
  public final lh.c_2 serializer() {
    return ItemSerializer.INSTANCE;
  }
}
