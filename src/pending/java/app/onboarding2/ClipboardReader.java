/*
 * Reads the first item of the system clipboard and copies its text into a URL state, clearing an
 * error state. The case index, fixed at construction, picks the copy mode. Case 1 runs the text
 * through the playlist detector and keeps a recognised URL. Every other index stores the trimmed
 * text unchanged. Nothing changes when the clipboard has no clip, no items, or only blank text.
 */
package app.onboarding2;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.playlist.detect.DetectResult;
import app.playlist.detect.EpgResult;
import app.playlist.detect.FullResult;
import app.playlist.detect.PartialResult;
import app.playlist.detect.PlaylistDetector;
import app.slots.MutableState;
import functions.Action;
import lang.Unit;
import text.StringUtils;

public final class ClipboardReader implements Action {
    public final int caseIndex;
    public final ClipboardManager clipboard;
    public final MutableState urlState;
    public final MutableState errorState;

    public ClipboardReader(ClipboardManager clipboardManager, MutableState mutableState, MutableState mutableState2, int i) {
        this.caseIndex = i;
        this.clipboard = clipboardManager;
        this.urlState = mutableState;
        this.errorState = mutableState2;
    }

    @Override
    public final Object invoke() {
        String string;
        ClipData primaryClip = this.clipboard.getPrimaryClip();
        // A missing clip or one with no items leaves both states untouched. Only item 0 is read,
        // so any further items are ignored.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            CharSequence text = primaryClip.getItemAt(0).getText();
            // A clip item without text gives null here and is turned into an empty string, which
            // the blank check below then rejects.
            if (text == null || (string = text.toString()) == null) {
                string = "";
            }
            // Whitespace-only text is skipped too, so pasting spaces never overwrites the current
            // URL.
            if (!StringUtils.isBlank(string)) {
                switch (this.caseIndex) {
                    case 0:
                        this.urlState.setValue(StringUtils.trim(string).toString());
                        // The error is cleared after each accepted paste, so an old message does
                        // not stay beside the new URL.
                        this.errorState.setValue(null);
                        break;
                    case 1:
                        // Prefers the URL recognised in the pasted text, else the trimmed text itself
                        DetectResult detectResultParseText = PlaylistDetector.parseText(string);
                        EpgResult epgResult = detectResultParseText instanceof EpgResult ? (EpgResult) detectResultParseText : null;
                        String str;
                        if (epgResult != null) {
                            str = epgResult.url;
                        } else {
                            // The text is parsed again here. The order tried is an EPG result,
                            // then a full result, then a partial result, and last the trimmed raw
                            // text.
                            DetectResult detectResultParseText2 = PlaylistDetector.parseText(string);
                            FullResult fullResult = detectResultParseText2 instanceof FullResult ? (FullResult) detectResultParseText2 : null;
                            String str2 = fullResult != null ? fullResult.url : null;
                            if (str2 == null) {
                                PartialResult partialResult = detectResultParseText2 instanceof PartialResult ? (PartialResult) detectResultParseText2 : null;
                                str2 = partialResult != null ? partialResult.url : null;
                            }
                            // When the detector returns neither a full nor a partial result, text
                            // such as "  abc  " is stored as "abc".
                            str = str2 == null ? StringUtils.trim(string).toString() : str2;
                        }
                        this.urlState.setValue(str);
                        this.errorState.setValue(null);
                        break;
                    default:
                        this.urlState.setValue(StringUtils.trim(string).toString());
                        this.errorState.setValue(null);
                        break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
