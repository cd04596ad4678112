/*
 * Draws one paged channel card at a given index inside a lazy list. After a change-flag check, it
 * marks the presenter as being accessed and records the index. It then notifies the optional
 * receiver, checks the index against the page store's size, and touches the loaded page range. The
 * access flag is lowered on every path that goes past the check before anything is drawn. The
 * channel itself is read from the pager's current snapshot. A non-null channel is drawn as a
 * 382-wide compact card, and only the first card may receive the shared focus request.
 */
package app.channel;

import android.os.Build;
import android.util.Log;

import com.evvatra.brariren.data.database.model.Channel;

import he.Function1;
import he.Function2;
import he.Function4;

import i1.Modifier;

import lambdas.ComposeLambdas;

import n1.FocusRequester;

import n5.s_2;
import n5.z0_2;

import sd.Unit;

import w0.Composer;
import w0.ComposerImpl;
import w0.State;

import ze.r1_2;

public final class ChannelPagingItem implements Function4 {
    public final Function1 itemContent;
    public final Function2 topBar;
    public final Function2 bottomBar;
    public final State lazyState;
    public final o5.b_2 pager;
    public final FocusRequester focusRequester;

    public ChannelPagingItem(o5.b_2 pager, Function1 itemContent, Function2 topBar, Function2 bottomBar, State lazyState, FocusRequester focusRequester) {
        this.pager = pager;
        this.itemContent = itemContent;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.lazyState = lazyState;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object scopeObject, Object indexObject, Object composerObject, Object changedObject) {
        o5.b_2 pager = this.pager;
        Function1 itemContent = this.itemContent;
        Function2 topBar = this.topBar;
        Function2 bottomBar = this.bottomBar;
        State lazyState = this.lazyState;
        FocusRequester focusRequester = this.focusRequester;
        int index = (Integer) indexObject;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // If the caller supplied neither index bit (0x30), the composer decides: 32 when the index
        // differs from last time, 16 when it is the same.
        if ((changed & 0x30) == 0) {
            changed |= ((ComposerImpl) composer).e(index) ? 32 : 16;
        }
        // 0x91 keeps bits 0x80, 0x10 and 0x01. For example, 0x90 (144) gives false, while an index
        // change sets 0x20 instead of 0x10: 0xA0 & 0x91 is 0x80, so the result is true.
        boolean parametersChanged = (changed & 0x91) != 144;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When P returns false, the else branch calls S and this item's body is not run again.
        if (composerImpl.P(forceFlag, parametersChanged)) {
            o5.a_2 presenter = pager.b;
            // The flag is raised while the item at the index is read and lowered afterwards.
            r1_2 accessFlag = presenter.j;
            Object previous;
            // Retries until j accepts the value just read, so the flag ends up TRUE even if
            // another writer changed it between the read and the write.
            do {
                previous = accessFlag.getValue();
            } while (!accessFlag.j(previous, Boolean.TRUE));
            presenter.h = true;
            presenter.i = index;
            // Verbose logging only happens when Build.ID is non-null and the Paging tag is
            // loggable at level 2, which is Log.VERBOSE.
            if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                Log.v("Paging", "Accessing item index[" + index + "]", null);
            }
            n5.r_2 receiver = presenter.b;
            // With no receiver the notification is skipped, but the bounds checks and page access
            // below still run.
            if (receiver != null) {
                receiver.k(presenter.d.a(index));
            }
            z0_2 pages = presenter.d;
            StringBuilder builder;
            // Both out-of-range cases lower the flag and log through releaseAccess. They return
            // null instead of Unit and draw nothing. For example, index 40 with pages.e() of 40
            // takes the second branch.
            if (index < 0) {
                builder = android.support.v4.media.d_2.o(index, "Index: ", ", Size: ");
                of.k_2.k(pages.e(), builder);
                releaseAccess(presenter.j, builder);
                return null;
            }
            if (index >= pages.e()) {
                builder = android.support.v4.media.d_2.o(index, "Index: ", ", Size: ");
                of.k_2.k(pages.e(), builder);
                releaseAccess(presenter.j, builder);
                return null;
            }
            // The index is made relative to pages.c. With c = 20 and b = 30, index 25 gives offset
            // 5 and calls pages.b(5), while index 55 gives offset 35 and skips the call.
            int offset = index - pages.c;
            if (offset >= 0 && offset < pages.b) {
                pages.b(offset);
            }
            // Lowered before the snapshot read, so both the normal path and the error paths leave
            // the flag FALSE.
            r1_2 releaseFlag = presenter.j;
            Object previousRelease;
            do {
                previousRelease = releaseFlag.getValue();
            } while (!releaseFlag.j(previousRelease, Boolean.FALSE));
            // The channel comes from the pager's snapshot, not from the page store touched above.
            // A null entry opens an empty group so the group calls stay balanced.
            Channel channel = (Channel) ((s_2) pager.c.getValue()).get(index);
            if (channel != null) {
                composerImpl.Y(-903003001);
                // The width is fixed at 382 for every index.
                float cardWidth = 382;
                composerImpl.Y(109430710);
                Modifier modifier = i1.r_2.a;
                // Only the first card gets the focus modifier, and only while lazyState is true.
                if (index == 0 && (Boolean) lazyState.getValue()) {
                    // The lambda is created again only when the requester has changed or the slot
                    // holds the empty marker. Otherwise the stored lambda is reused across
                    // recompositions.
                    boolean requesterChanged = composerImpl.g(focusRequester);
                    Object remembered = composerImpl.M();
                    if (requesterChanged || remembered == w0.k_2.a) {
                        remembered = new ComposeLambdas(focusRequester, 5);
                        composerImpl.j0(remembered);
                    }
                    modifier = androidx.compose.ui.focus.a_2.a(modifier, (Function1) remembered);
                }
                // Closes the inner group opened around the modifier choice before the card is
                // drawn. The later p(false) closes the outer group in both branches.
                composerImpl.p(false);
                ChannelScreenContent.compactChannelCard(cardWidth, channel, modifier, itemContent, topBar, bottomBar, composerImpl, 6);
            } else {
                composerImpl.Y(-911406419);
            }
            composerImpl.p(false);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets the access flag to FALSE with the same retry loop, then logs the message as a warning
     * under the Paging tag.
     */
    private static void releaseAccess(r1_2 flag, StringBuilder builder) {
        Object previous;
        do {
            previous = flag.getValue();
        } while (!flag.j(previous, Boolean.FALSE));
        Log.w("Paging", builder.toString());
    }
}
