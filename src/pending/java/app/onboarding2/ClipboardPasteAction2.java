/*
 * Copies the first clipboard item's text into a shared state holder when clicked. Every branch,
 * default included, does the same work. It fetches the primary clip, turns the first item's text
 * into a string, and writes the trimmed form to target only when that form is not blank. As a
 * result, an empty clipboard or whitespace-only text never overwrites what target already holds.
 */
package app.onboarding2;

import android.content.ClipData;
import android.content.ClipboardManager;
import lang.Unit;
import runtime.MutableState;
import text.StringUtils;

public final class ClipboardPasteAction2 implements functions.ClickAction {
    /**
     * Selects the switch case in invoke. Values 0 to 3 and any other value that falls to default
     * all run identical steps.
     */
    public final int branch;
    public final ClipboardManager clipboard;
    /**
     * Receives only non-blank trimmed strings; it is left as is when nothing usable is on the
     * clipboard.
     */
    public final MutableState target;

    public ClipboardPasteAction2(final ClipboardManager clipboard, final MutableState target, final int branch) {
        this.branch = branch;
        this.clipboard = clipboard;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0: {
                final ClipData primaryClip = this.clipboard.getPrimaryClip();
                // A missing clip, or a clip with zero items, leaves target untouched; only item 0
                // is ever read.
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    final CharSequence text = primaryClip.getItemAt(0).getText();
                    String s;
                    // getText yields null for an item without text, such as a bare URI or intent
                    // item. Null becomes the empty string here, which then fails the blank check
                    // below.
                    if ((s = ((text != null) ? text.toString() : null)) == null) {
                        s = "";
                    }
                    // Text made only of spaces or line breaks counts as blank and is ignored.
                    // Otherwise, for example, "  abc " is stored as "abc" with its outer
                    // whitespace removed.
                    if (!StringUtils.isBlank(s)) {
                        this.target.setValue(StringUtils.trim(s).toString());
                    }
                }
                break;
            }
            case 1: {
                final ClipData primaryClip2 = this.clipboard.getPrimaryClip();
                if (primaryClip2 != null && primaryClip2.getItemCount() > 0) {
                    final CharSequence text2 = primaryClip2.getItemAt(0).getText();
                    String s2;
                    if ((s2 = ((text2 != null) ? text2.toString() : null)) == null) {
                        s2 = "";
                    }
                    if (!StringUtils.isBlank(s2)) {
                        this.target.setValue(StringUtils.trim(s2).toString());
                    }
                }
                break;
            }
            case 2: {
                final ClipData primaryClip3 = this.clipboard.getPrimaryClip();
                if (primaryClip3 != null && primaryClip3.getItemCount() > 0) {
                    final CharSequence text3 = primaryClip3.getItemAt(0).getText();
                    String s3;
                    if ((s3 = ((text3 != null) ? text3.toString() : null)) == null) {
                        s3 = "";
                    }
                    if (!StringUtils.isBlank(s3)) {
                        this.target.setValue(StringUtils.trim(s3).toString());
                    }
                }
                break;
            }
            case 3: {
                final ClipData primaryClip4 = this.clipboard.getPrimaryClip();
                if (primaryClip4 != null && primaryClip4.getItemCount() > 0) {
                    final CharSequence text4 = primaryClip4.getItemAt(0).getText();
                    String s4;
                    if ((s4 = ((text4 != null) ? text4.toString() : null)) == null) {
                        s4 = "";
                    }
                    if (!StringUtils.isBlank(s4)) {
                        this.target.setValue(StringUtils.trim(s4).toString());
                    }
                }
                break;
            }
            // Reached by any branch value above 3. It follows the same null, empty and blank rules
            // as the cases above.
            default: {
                final ClipData primaryClip5 = this.clipboard.getPrimaryClip();
                if (primaryClip5 != null && primaryClip5.getItemCount() > 0) {
                    final CharSequence text5 = primaryClip5.getItemAt(0).getText();
                    String s5;
                    if ((s5 = ((text5 != null) ? text5.toString() : null)) == null) {
                        s5 = "";
                    }
                    if (!StringUtils.isBlank(s5)) {
                        this.target.setValue(StringUtils.trim(s5).toString());
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
