/*
 * Action that hands the stored text to the stored callback when invoked. Variants 0 to 5 pass the
 * text unchanged. Variant 6, set by the two-argument constructor, passes StringUtils.firstChars(1,
 * text), and any other variant appends one space.
 */
package app.livetv;

import core.Unit;
import functions.Action;
import functions.Function1;
import text.StringUtils;

public final class StringCallback implements Action {
    public final int variant;
    public final Function1 callback;
    public final String text;

    public StringCallback(String str, Function1 function1) {
        super();
        this.variant = 6;
        this.text = str;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.text);
                break;
            case 1:
                this.callback.invoke(this.text);
                break;
            case 2:
                this.callback.invoke(this.text);
                break;
            case 3:
                this.callback.invoke(this.text);
                break;
            case 4:
                this.callback.invoke(this.text);
                break;
            case 5:
                this.callback.invoke(this.text);
                break;
            case 6:
                // Empty text skips the callback, so firstChars is only called on a non-empty
                // string.
                if (text.length() > 0) {
                    String strFirstChars = StringUtils.firstChars(1, this.text);

                    callback.invoke(strFirstChars);
                    break;
                }
                break;
            default:
                // For example, "abc" is delivered as "abc " with one trailing space.
                this.callback.invoke(this.text + " ");
                break;
        }
        return Unit.INSTANCE;
    }

    public StringCallback(Function1 function1, String str, int i) {
        super();
        this.variant = i;
        this.callback = function1;
        this.text = str;
    }
}
