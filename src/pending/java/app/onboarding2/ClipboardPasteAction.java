/*
 * Reads the text of the first clipboard item and runs it through PlaylistDetector. The results are
 * written into three SettableValue holders. A FullResult is split into three parts, and mode
 * decides which holder gets which part. Any other result puts only the trimmed text into first. A
 * missing, empty or blank clip leaves every holder untouched.
 */
package app.onboarding2;

import android.content.ClipData;
import android.content.ClipboardManager;
import app.common.Action;
import app.playlist.detect.DetectResult;
import app.playlist.detect.FullResult;
import app.playlist.detect.PlaylistDetector;
import app.slots.SettableValue;
import app.common.StringUtils;
import kotlin.Unit;

public final class ClipboardPasteAction implements Action {
    /**
     * Mode 0 sends result parts (first, second, third) to holders (second, first, third). Mode 1
     * sends them to (second, third, first). Any other value writes them in order.
     */
    public final int mode;
    public final ClipboardManager clipboard;
    public final SettableValue first;
    public final SettableValue second;
    public final SettableValue third;

    public ClipboardPasteAction(ClipboardManager clipboardManager, SettableValue settableValue, SettableValue settableValue2, SettableValue settableValue3, int i) {
        this.mode = i;
        this.clipboard = clipboardManager;
        this.first = settableValue;
        this.second = settableValue2;
        this.third = settableValue3;
    }

    @Override // app.common.Action
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ClipData primaryClip = this.clipboard.getPrimaryClip();
                // A null clip or a clip with zero items skips all writes and returns Unit.
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    CharSequence text = primaryClip.getItemAt(0).getText();
                    String clipText;
                    // A clip item without text gives null. It becomes "", which the blank check
                    // then rejects.
                    if (text == null || (clipText = text.toString()) == null) {
                        clipText = "";
                    }
                    if (!StringUtils.isBlank(clipText)) {
                        // Only a FullResult is split. Any other DetectResult falls back to the
                        // trimmed raw text.
                        DetectResult detectResult = PlaylistDetector.detect("", clipText);
                        if (detectResult instanceof FullResult) {
                            FullResult fullResult = (FullResult) detectResult;
                            // Mode 0 swaps the first two parts. For example, a result (a, b, c)
                            // leaves second=a, first=b, third=c.
                            this.second.setValue(fullResult.first);
                            this.first.setValue(fullResult.second);
                            this.third.setValue(fullResult.third);
                        } else {
                            // In the fallback, second and third keep whatever values they held
                            // before.
                            this.first.setValue(StringUtils.trim(clipText).toString());
                        }
                    }
                }
                return Unit.INSTANCE;
            // Mode 1 rotates the parts. A result (a, b, c) leaves second=a, third=b, first=c.
            case 1:
                ClipData primaryClip2 = this.clipboard.getPrimaryClip();
                if (primaryClip2 != null && primaryClip2.getItemCount() > 0) {
                    CharSequence text2 = primaryClip2.getItemAt(0).getText();
                    String clipText2;
                    if (text2 == null || (clipText2 = text2.toString()) == null) {
                        clipText2 = "";
                    }
                    if (!StringUtils.isBlank(clipText2)) {
                        DetectResult detectResult2 = PlaylistDetector.detect("", clipText2);
                        if (detectResult2 instanceof FullResult) {
                            FullResult fullResult2 = (FullResult) detectResult2;
                            this.second.setValue(fullResult2.first);
                            this.third.setValue(fullResult2.second);
                            this.first.setValue(fullResult2.third);
                        } else {
                            this.first.setValue(StringUtils.trim(clipText2).toString());
                        }
                    }
                }
                return Unit.INSTANCE;
            // Every mode other than 0 and 1 lands here and maps the parts straight across: (a, b,
            // c) becomes first=a, second=b, third=c.
            default:
                ClipData primaryClip3 = this.clipboard.getPrimaryClip();
                if (primaryClip3 != null && primaryClip3.getItemCount() > 0) {
                    CharSequence text3 = primaryClip3.getItemAt(0).getText();
                    String clipText3;
                    if (text3 == null || (clipText3 = text3.toString()) == null) {
                        clipText3 = "";
                    }
                    if (!StringUtils.isBlank(clipText3)) {
                        DetectResult detectResult3 = PlaylistDetector.detect("", clipText3);
                        if (detectResult3 instanceof FullResult) {
                            FullResult fullResult3 = (FullResult) detectResult3;
                            this.first.setValue(fullResult3.first);
                            this.second.setValue(fullResult3.second);
                            this.third.setValue(fullResult3.third);
                        } else {
                            this.first.setValue(StringUtils.trim(clipText3).toString());
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
