/*
 * Supplies the extractors for a given Format: one SubtitleExtractor, whose parser comes from the
 * owner's subtitleParserFactory for that same format. Each call creates a new extractor and
 * parser.
 */
package app.player2;

import androidx.media3.common.Format;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleExtractor;

public final class SubtitleExtractorsFactory implements ExtractorsFactory {
    public final PlayerManagerImpl owner;
    public final Format format;

    public SubtitleExtractorsFactory(PlayerManagerImpl owner, Format format) {
        this.owner = owner;
        this.format = format;
    }

    @Override
    public final Extractor[] createExtractors() {
        return new SubtitleExtractor[]{new SubtitleExtractor(owner.subtitleParserFactory.create(format), format)};
    }
}
