/*
 * A no-argument callback whose kind, fixed at construction, picks what is sent to onSelect:
 * StreamHolder.SEARCH, the string "ALL", the string "FAVORITES" or an empty string. Kind 6 instead
 * hands the callback itself to ParserDslKt.a and returns that call's result.
 */
package app.profile;

import io.ktor.http.parsing.ParserDslKt;

public final class FilterClickAction implements he.a_2 {
    public final int kind;
    public final he.l_2 onSelect;

    public FilterClickAction(int kind, he.l_2 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(StreamHolder.SEARCH);
                return sd.b0_2.a;
            case 1:
                he.l_2 onSelect = this.onSelect;
                // Only kind 1 accepts a null onSelect. It then skips the call and still returns
                // sd.b0_2.a.
                if (onSelect != null) {
                    onSelect.invoke(StreamHolder.SEARCH);
                }
                return sd.b0_2.a;
            case 2:
                this.onSelect.invoke("ALL");
                return sd.b0_2.a;
            case 3:
                this.onSelect.invoke("ALL");
                return sd.b0_2.a;
            case 4:
                this.onSelect.invoke("FAVORITES");
                return sd.b0_2.a;
            case 5:
                this.onSelect.invoke("FAVORITES");
                return sd.b0_2.a;
            case 6:
                return ParserDslKt.a(this.onSelect);
            // Any kind outside 0 to 6 sends an empty string.
            default:
                this.onSelect.invoke("");
                return sd.b0_2.a;
        }
    }
}
