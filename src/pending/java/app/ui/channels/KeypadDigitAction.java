/*
 * Click action whose variant picks a fixed string to send to the callback. Variants 0 to 9 send
 * the digits 5, 6, 7, 8, 9, 0, 1, 2, 3, 4 in that order. Variants 11 and 12 send
 * ChannelGroup.DEFAULT_GROUP, 13 and 14 send "FAVORITES", and 15 and 16 send "ALL". Any value
 * outside 0 to 16 sends the empty string. Variant 10 returns what ParserDslKt.a gives for the
 * callback instead of unit. Only variant 12 checks the callback for null.
 */
package app.ui.channels;

import io.ktor.http.parsing.ParserDslKt;

public final class KeypadDigitAction implements ag.a_2 {
    public final int variant;
    public final ag.k callback;

    public KeypadDigitAction(int id, ag.k cb) {
        this.variant = id;
        this.callback = cb;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.variant) {
            // Variant number and digit differ: variant 0 sends "5" and variant 5 sends "0". For
            // example, variant 7 sends "2", so callers must use this mapping rather than the digit
            // itself.
            case 0: {
                ag.k cb13 = this.callback;
                cb13.invoke("5");
                return mf.d0_2.a;
            }
            case 1: {
                ag.k cb12 = this.callback;
                cb12.invoke("6");
                return mf.d0_2.a;
            }
            case 2: {
                ag.k cb11 = this.callback;
                cb11.invoke("7");
                return mf.d0_2.a;
            }
            case 3: {
                ag.k cb10 = this.callback;
                cb10.invoke("8");
                return mf.d0_2.a;
            }
            case 4: {
                ag.k cb9 = this.callback;
                cb9.invoke("9");
                return mf.d0_2.a;
            }
            case 5: {
                ag.k cb8 = this.callback;
                cb8.invoke("0");
                return mf.d0_2.a;
            }
            case 6: {
                ag.k cb7 = this.callback;
                cb7.invoke("1");
                return mf.d0_2.a;
            }
            case 7: {
                ag.k cb6 = this.callback;
                cb6.invoke("2");
                return mf.d0_2.a;
            }
            case 8: {
                ag.k cb5 = this.callback;
                cb5.invoke("3");
                return mf.d0_2.a;
            }
            case 9: {
                ag.k cb4 = this.callback;
                cb4.invoke("4");
                return mf.d0_2.a;
            }
            case 10: {
                // The only case that does not return unit; its result is whatever ParserDslKt.a
                // returns for this callback.
                return ParserDslKt.a(this.callback);
            }
            case 11: {
                ag.k cb3 = this.callback;
                cb3.invoke(app.home2.ChannelGroup.DEFAULT_GROUP);
                return mf.d0_2.a;
            }
            case 12: {
                ag.k cb2 = this.callback;
                // With a null callback this variant does nothing. The other variants call their
                // callback unchecked.
                if (cb2 != null) {
                    cb2.invoke(app.home2.ChannelGroup.DEFAULT_GROUP);
                }
                return mf.d0_2.a;
            }
            case 13: {
                ag.k cb15 = this.callback;
                cb15.invoke("FAVORITES");
                return mf.d0_2.a;
            }
            case 14: {
                ag.k cb14 = this.callback;
                cb14.invoke("FAVORITES");
                return mf.d0_2.a;
            }
            case 15: {
                ag.k cb17 = this.callback;
                cb17.invoke("ALL");
                return mf.d0_2.a;
            }
            case 16: {
                ag.k cb16 = this.callback;
                cb16.invoke("ALL");
                return mf.d0_2.a;
            }
            default: {
                ag.k cb = this.callback;
                // Reached for every variant outside 0 to 16, including negative ones.
                cb.invoke("");
                return mf.d0_2.a;
            }
        }
    }
}
