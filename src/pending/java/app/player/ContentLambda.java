/*
 * Captures the arguments of one of three UI calls and replays them when invoked with a composer.
 * The kind field picks the target: 0 and 1 call tmdbPosterImage, 2 and 3 call tmdbBackdropImage,
 * and any other value calls z6.j.e. The five Object fields are shared slots whose real types
 * depend on which constructor filled them, so kind and constructor must agree.
 */
package app.player;

import i1.u_2;

import sd.b0_2;

import w0.v_2;

// Restarts a composable with the arguments it captured
public final class ContentLambda implements he.p_2 {
    /**
     * Set by the constructor: the first one always stores 4, the second stores its last argument.
     */
    public final int kind;
    public final String text;
    /**
     * Slots first to fifth hold Strings from the second constructor, or the model, two callbacks,
     * alignment and content from the first; invoke casts them back according to kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final f2.j option;
    public final u_2 modifier;
    public final Object fourth;
    public final Object fifth;
    public final int flags;
    public final int extra;

    /**
     * Fixes kind at 4 so invoke reaches the default branch, which casts each slot back to the type
     * stored here.
     */
    public ContentLambda(z6.k_2 model, String text, u_2 modifier, he.l_2 firstCallback, he.l_2 secondCallback, i1.f_2 alignment, f2.j option, e1.g_2 content, int flags, int extra) {
        this.kind = 4;
        this.first = model;
        this.text = text;
        this.modifier = modifier;
        this.second = firstCallback;
        this.third = secondCallback;
        this.fourth = alignment;
        this.option = option;
        this.fifth = content;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * The kind passed here must be 0 to 3: any other value sends invoke to the default branch,
     * which casts these Strings to z6.k_2 and throws ClassCastException.
     */
    public ContentLambda(String text, String first, String second, String third, f2.j option, u_2 modifier, String fourth, String fifth, int flags, int extra, int kind) {
        this.kind = kind;
        this.text = text;
        this.first = first;
        this.second = second;
        this.third = third;
        this.option = option;
        this.modifier = modifier;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch passes flags with its lowest bit set through v_2.G; cases 0 to 3 pass extra
        // unchanged, while the default branch also runs extra through v_2.G.
        switch (this.kind) {
            case 0: {
                String first = (String) this.first;
                String second = (String) this.second;
                String third = (String) this.third;
                String fourth = (String) this.fourth;
                String fifth = (String) this.fifth;
                int updatedFlags = v_2.G(this.flags | 1);
                PlaybackUiKt.tmdbPosterImage(this.text, first, second, third, this.option, this.modifier, fourth, fifth, (w0.l_2) obj, updatedFlags, this.extra);
                break;
            }
            case 1: {
                String first = (String) this.first;
                String second = (String) this.second;
                String third = (String) this.third;
                String fourth = (String) this.fourth;
                String fifth = (String) this.fifth;
                int updatedFlags = v_2.G(this.flags | 1);
                PlaybackUiKt.tmdbPosterImage(this.text, first, second, third, this.option, this.modifier, fourth, fifth, (w0.l_2) obj, updatedFlags, this.extra);
                break;
            }
            case 2: {
                String first = (String) this.first;
                String second = (String) this.second;
                String third = (String) this.third;
                String fourth = (String) this.fourth;
                String fifth = (String) this.fifth;
                int updatedFlags = v_2.G(this.flags | 1);
                PlaybackUiKt.tmdbBackdropImage(this.text, first, second, third, this.option, this.modifier, fourth, fifth, (w0.l_2) obj, updatedFlags, this.extra);
                break;
            }
            case 3: {
                String first = (String) this.first;
                String second = (String) this.second;
                String third = (String) this.third;
                String fourth = (String) this.fourth;
                String fifth = (String) this.fifth;
                int updatedFlags = v_2.G(this.flags | 1);
                PlaybackUiKt.tmdbBackdropImage(this.text, first, second, third, this.option, this.modifier, fourth, fifth, (w0.l_2) obj, updatedFlags, this.extra);
                break;
            }
            default: {
                z6.k_2 model = (z6.k_2) this.first;
                he.l_2 firstCallback = (he.l_2) this.second;
                he.l_2 secondCallback = (he.l_2) this.third;
                i1.f_2 alignment = (i1.f_2) this.fourth;
                e1.g_2 content = (e1.g_2) this.fifth;
                // obj2 is unboxed only in this branch and its value is not used; cases 0 to 3
                // never read it.
                w0.l_2 composer = (w0.l_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = v_2.G(this.flags | 1);
                int updatedExtra = v_2.G(this.extra);
                z6.j.e(model, this.text, this.modifier, firstCallback, secondCallback, alignment, this.option, content, composer, updatedFlags, updatedExtra);
                break;
            }
        }
        // Every branch returns the same b0_2.a value, so the result never depends on kind.
        return b0_2.a;
    }
}
