/*
 * Captures a section's callbacks, flags, content and view model at construction and forwards them
 * unchanged, together with the composer, to one of two screen-content functions. invoke checks the
 * caller's changed value only for null. It passes w0.b_2.H(221185) as the changed flags instead.
 * The scope field is cast by kind, so pairing a kind with the wrong view model makes invoke throw
 * ClassCastException.
 */
package app.home;

import androidx.lifecycle.y0_2;

import app.channels2.ChannelListViewModel;
import app.channels2.HomeViewModel;
import app.movies.list.HomeMovieSections;

import ag.a_2;
import ag.k;
import ag.n_2;
import ag.o_2;

import mf.d0_2;

import app.slots.l_2;

// Holds the arguments of a section and renders it when invoked with a composer and its changed flags.
// kind 0 renders the shows home content, any other kind the movie sections.
public final class ComposableLambda implements n_2 {
    public final int kind;
    public final k firstCallback;
    public final k secondCallback;
    public final o_2 content;
    public final k thirdCallback;
    public final k fourthCallback;
    public final a_2 firstAction;
    public final boolean flag0;
    public final a_2 secondAction;
    public final boolean flag1;
    public final a_2 thirdAction;
    public final a_2 fourthAction;
    /**
     * Typed as y0_2, but it must be a ChannelListViewModel for kind 0 and a HomeViewModel for any
     * other kind, matching the casts in invoke.
     */
    public final y0_2 scope;
    public final a_2 fifthAction;

    public ComposableLambda(k firstCallback, k secondCallback, o_2 content, k thirdCallback, k fourthCallback,
                                    a_2 firstAction, boolean flag0, a_2 secondAction, boolean flag1, a_2 thirdAction, a_2 fourthAction,
                                    y0_2 viewModelScope, a_2 action, int mask, int tag) {
        kind = tag;
        this.firstCallback   = firstCallback;
        this.secondCallback  = secondCallback;
        this.content         = content;
        this.thirdCallback   = thirdCallback;
        this.fourthCallback  = fourthCallback;
        this.firstAction     = firstAction;
        this.flag0           = flag0;
        this.secondAction    = secondAction;
        this.flag1           = flag1;
        this.thirdAction     = thirdAction;
        this.fourthAction    = fourthAction;
        scope = viewModelScope;
        fifthAction   = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changedFlags;
        o_2 composableArg;
        switch (kind) {
            case 0: {
                ChannelListViewModel capturedScope = (ChannelListViewModel) scope;
                l_2 composer = (l_2) composerArg;
                ((Integer) changedArg).getClass();
                // The changed flags passed on come from the fixed argument 221185, so they do not
                // depend on the value the caller supplied.
                int i = w0.b_2.H(221185);
                changedFlags       = i;
                composableArg      = content;
                // The arguments go in the same order as the stored fields, with the composer and
                // flags last; the order must match the callee's parameter list.
                ShowsHomeContent.showsHomeContent(
                        firstCallback, secondCallback, composableArg, thirdCallback, fourthCallback,
                        firstAction, flag0, secondAction, flag1,
                        thirdAction, fourthAction, capturedScope, fifthAction, composer, changedFlags);
                return d0_2.a;
            }
            default: {
                HomeViewModel capturedScope = (HomeViewModel) scope;
                l_2 composer = (l_2) composerArg;
                ((Integer) changedArg).getClass();
                int i = w0.b_2.H(221185);
                changedFlags       = i;
                composableArg      = content;
                // Same argument sequence as kind 0; only the view model cast and the target
                // function differ.
                HomeMovieSections.movieSectionContent(
                        firstCallback, secondCallback, composableArg, thirdCallback, fourthCallback,
                        firstAction, flag0, secondAction, flag1,
                        thirdAction, fourthAction, capturedScope, fifthAction, composer, changedFlags);
                return d0_2.a;
            }
        }
    }
}
