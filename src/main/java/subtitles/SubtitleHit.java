/*
 * Holds one subtitle search result as an immutable value, with equality, hashing and a string form
 * that cover all five fields.
 */
package subtitles;

public final class SubtitleHit {
    public final long fileId;
    public final String language;
    public final String release;
    public final int downloadCount;
    public final boolean hearingImpaired;

    /**
     * The argument order differs from the field order. Here fileId comes last, but it comes first
     * in equals, hashCode and toString, so positional calls must follow this signature.
     */
    public SubtitleHit(String language, String release, boolean hearingImpaired, int downloadCount, long fileId) {
        this.fileId = fileId;
        this.language = language;
        this.release = release;
        this.downloadCount = downloadCount;
        this.hearingImpaired = hearingImpaired;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        // Two hits are equal only when every field matches. language and release must be non-null,
        // because equals and hashCode call methods on them.
        if ((this != other) && ((other instanceof SubtitleHit) == false || this.fileId != ((SubtitleHit) other).fileId || this.language.equals(((SubtitleHit) other).language) == false || this.release.equals(((SubtitleHit) other).release) == false || this.downloadCount != ((SubtitleHit) other).downloadCount || this.hearingImpaired != ((SubtitleHit) other).hearingImpaired)) {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in declaration order with multiplier 31. The boolean hash is added
        // last without a further multiply.
        int result = ((Long.hashCode(this.fileId) * 31 + this.language.hashCode()) * 31 + this.release.hashCode()) * 31;
        result = (result + this.downloadCount) * 31;
        return Boolean.hashCode(this.hearingImpaired) + result;
    }

    @Override
    public final String toString() {
        return "SubtitleHit(fileId=" + this.fileId + ", language=" + this.language + ", release=" + this.release + ", downloadCount=" + this.downloadCount + ", hearingImpaired=" + this.hearingImpaired + ")";
    }
}
