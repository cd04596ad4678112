package media;

/** The app's media folders (Pictures/M3U, Downloads/M3U); MediaRepositoryImpl is the one the graph builds. */
public interface MediaRepository {
}
