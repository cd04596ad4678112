/*
 * Wraps media3's DefaultSubtitleParserFactory. Format support and cue replacement behaviour come
 * from the delegate unchanged, while create wraps the delegate's parser in an AppComponentImpl for
 * SubRip, SSA and WebVTT tracks. The wrapper is given the track's language and the device's
 * default language.
 */
package app.player2;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.DefaultSubtitleParserFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class SubtitleParserFactory implements SubtitleParser.Factory {
    public static final Set SUPPORTED_MIME_TYPES = SetsKt.setOf(new String[]{"application/x-subrip", "text/x-ssa", "text/vtt"});
    public final SubtitleParser.Factory delegateFactory;

    public SubtitleParserFactory() {
        DefaultSubtitleParserFactory factory = new DefaultSubtitleParserFactory();
        this.delegateFactory = factory;
    }

    @Override
    public final SubtitleParser create(Format format) {
        // The delegate builds the parser first, so both paths share its behaviour for the given
        // format.
        SubtitleParser parser = delegateFactory.create(format);
        // The check is an exact match on the sampleMimeType string. A null or unlisted type, such
        // as TTML, gets the delegate's parser without a wrapper.
        if (CollectionsKt.contains((Iterable) SUPPORTED_MIME_TYPES, format.sampleMimeType)) {
            return new AppComponentImpl(parser, format.language, Locale.getDefault().getLanguage());
        }
        return parser;
    }

    @Override
    public final int getCueReplacementBehavior(Format format) {
        return delegateFactory.getCueReplacementBehavior(format);
    }

    @Override
    public final boolean supportsFormat(Format format) {
        return delegateFactory.supportsFormat(format);
    }
}
