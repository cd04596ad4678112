/*
 * Lazy-list item content with two bodies chosen by variant. Variant 0 composes the channel at a
 * given index: it marks the pager busy, records the access, loads a page when the index falls
 * inside the snapshot's page window, clears the busy flag, and then draws the card or an empty
 * group for a missing item. The other variants put different values in the same six fields and
 * compose the playlist management screen, with a remembered selection setter and the profile list
 * passed in two forms.
 */
package app.playback4;

import android.os.Build;
import android.util.Log;

import app.core.PagedItems;
import app.core.PagingController;

import app.epg2.ChannelHubViewModel;

import app.livetv.StateSetter;

import app.paging.PagingListener;
import app.paging.PagingSnapshot;
import app.paging.SnapshotList;

import app.playlist.ui.PlaylistManagementScreens;

import app.profile.ProfileUtils;

import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.ReadableState;
import app.slots.SettableValue;

import base.Function;
import base.Unit;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Profile;

import flow.MutableFlow;

import focus.ViewModelJob;

import functions.ComposeItemContent;
import functions.Function0;
import functions.Function1;
import functions.Function2;

import java.util.List;

import readonlycollections.DispatchingFunction;

import textutil.StringBuilders;

import ui.Modifier;
import ui.ModifierCompanion;

// variant 0 renders a paged channel card, any other variant renders the playlist management screen
public final class ChannelPagingItem implements ComposeItemContent {
    /**
     * The captured fields are loosely typed because each variant stores different things in them.
     * For example, $items is a PagedItems in variant 0 and a ChannelHubViewModel otherwise.
     */
    public final int variant;
    public final Object $items;
    public final Function $onFilterClick;
    public final Object $key;
    public final Object $contentType;
    public final ReadableState $isLoading;
    public final Object $focusRequester;

    public ChannelPagingItem(Object items, Function onFilterClick, Object key, Object contentType, ReadableState isLoading, Object focusRequester, int num) {
        this.variant = num;
        this.$items = items;
        this.$onFilterClick = onFilterClick;
        this.$key = key;
        this.$contentType = contentType;
        this.$isLoading = isLoading;
        this.$focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0: {
                PagedItems items = (PagedItems) this.$items;
                Function1 onClick = (Function1) this.$onFilterClick;
                Function2 onFocus = (Function2) this.$key;
                Function2 onLongClick = (Function2) this.$contentType;
                ReadableState isLoading = this.$isLoading;
                ViewModelJob focusRequester = (ViewModelJob) this.$focusRequester;
                // Variant 0 reads the item index from the second argument, the composer from the
                // third and the change flags from the fourth.
                int integer10 = (Integer) obj2;
                Composer composer = (Composer) obj3;
                int changed = (Integer) obj4;
                // When bits 0x30 are clear, the caller has said nothing about the index, so the
                // composer is asked whether it changed. That sets bit 32 if it did and bit 16 if
                // not.
                if ((changed & 0x30) == 0) {
                    changed |= ((ComposerImpl) composer).changed(integer10) ? 32 : 16;
                }
                // z is false only when the masked flags equal exactly 144, meaning bits 16 and 128
                // are set and bit 1 is clear. For example, changed 144 gives false and changed 160
                // gives true, and shouldExecute uses z with the skip bit to decide whether to
                // compose or skip.
                boolean z = (changed & 0x91) != 144;
                int skipBit = changed & 1;
                ComposerImpl composer3 = (ComposerImpl) composer;
                if (composer3.shouldExecute(skipBit, z)) {
                    PagingController channelPager = items.controller;
                    MutableFlow busy = channelPager.busy;
                    Object expected;
                    // Compare-and-set loop that retries until busy holds TRUE, whatever its
                    // earlier value.
                    do {
                        expected = busy.getValue();
                    } while (!busy.compareAndSet(expected, Boolean.TRUE));
                    // Records that an item was accessed, and at which index, before any bounds
                    // check.
                    channelPager.accessing = true;
                    channelPager.lastIndex = integer10;
                    // Logs verbosely only when the Paging tag is loggable at level 2 and Build.ID
                    // is non-null.
                    if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                        Log.v("Paging", "Accessing item index[" + integer10 + "]", null);
                    }
                    PagingListener listener = channelPager.listener;
                    if (listener != null) {
                        listener.onItemAccessed(channelPager.snapshot.getItem(integer10));
                    }
                    PagingSnapshot pagingSnapshot = channelPager.snapshot;
                    StringBuilder builder;
                    // An index below zero builds an "Index: i, Size: " message, hands it with the
                    // snapshot size to the helper, and returns null instead of Unit, so no page
                    // load or rendering happens. An index at or beyond the size does the same.
                    if (integer10 < 0) {
                        builder = StringBuilders.wrap(integer10, "Index: ", ", Size: ");
                        kotlin.reflect.jvm.internal.a_2.e(pagingSnapshot.size(), builder);
                        return null;
                    }
                    if (integer10 >= pagingSnapshot.size()) {
                        builder = StringBuilders.wrap(integer10, "Index: ", ", Size: ");
                        kotlin.reflect.jvm.internal.a_2.e(pagingSnapshot.size(), builder);
                        return null;
                    }
                    // Converts the absolute index to one relative to the snapshot's offset and
                    // loads only inside the current page. For example, with offset 100 and
                    // pageSize 50, index 120 becomes 20 and is loaded, while index 90 becomes -10
                    // and is not.
                    int num = integer10 - pagingSnapshot.offset;
                    if (num >= 0 && num < pagingSnapshot.pageSize) {
                        pagingSnapshot.loadPage(num);
                    }
                    // Resets busy to FALSE with the same retry loop once the access work is done.
                    MutableFlow busy2 = channelPager.busy;
                    Object expected2;
                    do {
                        expected2 = busy2.getValue();
                    } while (!busy2.compareAndSet(expected2, Boolean.FALSE));
                    // Reads the channel from the latest snapshot value, which can be null for an
                    // item that is not present yet.
                    Channel channel = (Channel) ((SnapshotList) items.items.getValue()).get(integer10);
                    if (channel != null) {
                        composer3.startReplaceGroup(-903003001);
                        float cardWidth = 382;
                        composer3.startReplaceGroup(109430710);
                        Modifier channelModifier = ModifierCompanion.INSTANCE;
                        // Only the first item, and only while the loading flag is true, gets the
                        // focus modifier. The remembered function is rebuilt when a different
                        // focusRequester instance arrives or the slot is empty.
                        if (integer10 == 0 && (Boolean) isLoading.getValue()) {
                            boolean requesterChanged = composer3.changedInstance(focusRequester);
                            Object remembered = composer3.rememberedValue();
                            if (requesterChanged || remembered == ComposerConstants.Empty) {
                                remembered = new DispatchingFunction(focusRequester, 10);
                                composer3.updateRememberedValue(remembered);
                            }
                            channelModifier = androidx.compose.ui.focus.a_2.a(channelModifier, (Function1) remembered);
                        }
                        // Closes the inner group opened for the modifier before drawing the card
                        // with the fixed width of 382.
                        composer3.endGroup(false);
                        ChannelCountUpdate.ChannelCard(cardWidth, channel, channelModifier, onClick, onFocus, onLongClick, composer3, 6);
                    } else {
                        // A null item still opens a group with its own key, so the shared endGroup
                        // below always has a matching start in both branches.
                        composer3.startReplaceGroup(-911406419);
                    }
                    composer3.endGroup(false);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // This branch reads only the composer from the arguments and takes the view model,
            // back callback, profile and states from the fields.
            default: {
                ChannelHubViewModel viewModel = (ChannelHubViewModel) this.$items;
                Function0 onBack = (Function0) this.$onFilterClick;
                Profile profile = (Profile) this.$key;
                ReadableState selectedIndex = (SettableValue) this.$contentType;
                SettableValue selectionState = (SettableValue) this.$isLoading;
                ReadableState profiles = (SettableValue) this.$focusRequester;
                Composer composer = (Composer) obj3;
                // The selected index is read as an int and widened to a long for the screen.
                long selected = ((Number) selectedIndex.getValue()).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                Object setter = composerImpl.rememberedValue();
                // The setter is built only when the remembered slot is empty, so it keeps the
                // selectionState it was first built with for as long as that slot holds it.
                if (setter == ComposerConstants.Empty) {
                    setter = new StateSetter(selectionState, 17);
                    composerImpl.updateRememberedValue(setter);
                }
                // The current profiles list is read twice: once grouped by isolation relative to
                // the given profile, and once converted to a set.
                PlaylistManagementScreens.PlaylistManagementScreen(viewModel, selected, onBack, (Function1) setter, ProfileUtils.groupProfilesByIsolation(profile, (List) profiles.getValue()), ProfileUtils.toSet((List) profiles.getValue()), composerImpl, 3080);
                return Unit.INSTANCE;
            }
        }
    }
}
