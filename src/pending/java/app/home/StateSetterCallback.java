/*
 * Applies a single callback value to one SettableValue, with kind picking the behaviour from 29
 * numbered cases and a default. Most kinds take a ChannelSortItem, cast it to ChannelFilter, and
 * either store its enabled or active flag or store a fixed value only when it is enabled. Others
 * store a string, an Integer, a Boolean or a LongValue taken from the argument. Two kinds read the
 * slot instead of writing it: one builds a key from a list held there, the other feeds its Boolean
 * to a ChannelFilterUpdater.
 */
package app.home;

import app.filters.ChannelFilter;
import app.filters.ChannelFilterUpdater;
import app.filters.ChannelSortItem;
import app.media2.HomeSection;
import app.media2.HomeSection2;
import app.slots.SettableValue;
import app.text.StringUtils;
import app.values.LongValue;

import java.util.List;
import java.util.Locale;

import ui.compose.util.ComposeValue;

public final class StateSetterCallback implements ag.k {
    // selects which lambda body runs
    public final int kind;
    /**
     * The one slot every case touches; its value type must match the kind, a List of HomeSection
     * for kind 25 and a Boolean for kind 28, or the read casts fail.
     */
    public final SettableValue $decimalMinScreenWidth$delegate;


    public StateSetterCallback(SettableValue settableValue, int i) {
        this.kind = i;
        this.$decimalMinScreenWidth$delegate = settableValue;
    }


    @Override
    public final Object invoke(Object obj) {
        // The argument must have the type the kind casts to, or the cast throws ClassCastException
        // before the slot is touched.
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 16 to 18 write only when the filter is enabled; a disabled item
                // leaves the slot's previous value in place.
                ChannelSortItem channelSortItem = (ChannelSortItem) obj;
                if (((ChannelFilter) channelSortItem).isEnabled()) {
                    this.$decimalMinScreenWidth$delegate.setValue("new_tv_shows");
                }
                return mf.d0_2.a;

            case 1:
                ChannelSortItem channelSortItem2 = (ChannelSortItem) obj;
                if (((ChannelFilter) channelSortItem2).isEnabled()) {
                    this.$decimalMinScreenWidth$delegate.setValue("watch_list_shows");
                }
                return mf.d0_2.a;

            case 2:
                String str = (String) obj;
                // Locale.ROOT keeps the upper-casing the same under every device locale, so a
                // Turkish locale, for example, does not change how the letter i is mapped.
                str = str.toUpperCase(Locale.ROOT);
                // The limit of 12 goes first and the upper-cased text second; the result of
                // StringUtils.limitLength is what gets stored.
                this.$decimalMinScreenWidth$delegate.setValue(StringUtils.limitLength(12, str));
                return mf.d0_2.a;

            case 3:
                ChannelSortItem channelSortItem3 = (ChannelSortItem) obj;
                // Kinds 3, 12, 15, 26 and 27 store isEnabled as a Boolean, while kinds 6, 9, 13
                // and 19 to 24 store isActive.
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem3).isEnabled()));
                return mf.d0_2.a;

            case 4:
                ChannelSortItem channelSortItem4 = (ChannelSortItem) obj;
                // Kinds 4, 5 and 8 store true when either flag holds; only the order of the two
                // checks differs, with kind 4 asking isActive first.
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem4).isActive() || ((ChannelFilter) channelSortItem4).isEnabled()));
                return mf.d0_2.a;

            case 5:
                ChannelSortItem channelSortItem5 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem5).isEnabled() || ((ChannelFilter) channelSortItem5).isActive()));
                return mf.d0_2.a;

            case 6:
                ChannelSortItem channelSortItem6 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem6).isActive()));
                return mf.d0_2.a;

            case 7:
                ComposeValue composeValue = (ComposeValue) obj;
                // Stores the ComposeValue's packed long wrapped in a new LongValue, not the
                // ComposeValue itself.
                this.$decimalMinScreenWidth$delegate.setValue(new LongValue(composeValue.packedValue()));
                return mf.d0_2.a;

            case 8:
                ChannelSortItem channelSortItem7 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem7).isEnabled() || ((ChannelFilter) channelSortItem7).isActive()));
                return mf.d0_2.a;

            case 9:
                ChannelSortItem channelSortItem8 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem8).isActive()));
                return mf.d0_2.a;

            // The argument is ignored; every call stores TRUE, so repeated calls leave the slot
            // unchanged.
            case 10:
                // image failed to load
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.TRUE);
                return mf.d0_2.a;

            case 11:
                // Stores the Boolean exactly as passed, with no unboxing in this case.
                this.$decimalMinScreenWidth$delegate.setValue((Boolean) obj);
                return mf.d0_2.a;

            case 12:
                ChannelSortItem channelSortItem9 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem9).isEnabled()));
                return mf.d0_2.a;

            case 13:
                ChannelSortItem channelSortItem10 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem10).isActive()));
                return mf.d0_2.a;

            case 14:
                // Kind 14 and the default both store the Integer unchanged.
                Integer integer = (Integer) obj;
                this.$decimalMinScreenWidth$delegate.setValue(integer);
                return mf.d0_2.a;

            case 15:
                ChannelSortItem channelSortItem11 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem11).isEnabled()));
                return mf.d0_2.a;

            case 16:
                ChannelSortItem channelSortItem12 = (ChannelSortItem) obj;
                if (((ChannelFilter) channelSortItem12).isEnabled()) {
                    // Kinds 16, 17 and 18 store 0, 1 and 2, so three filter items can share one
                    // slot, each writing its own number when enabled.
                    this.$decimalMinScreenWidth$delegate.setValue(0);
                }
                return mf.d0_2.a;

            case 17:
                ChannelSortItem channelSortItem13 = (ChannelSortItem) obj;
                if (((ChannelFilter) channelSortItem13).isEnabled()) {
                    this.$decimalMinScreenWidth$delegate.setValue(1);
                }
                return mf.d0_2.a;

            case 18:
                ChannelSortItem channelSortItem14 = (ChannelSortItem) obj;
                if (((ChannelFilter) channelSortItem14).isEnabled()) {
                    this.$decimalMinScreenWidth$delegate.setValue(2);
                }
                return mf.d0_2.a;

            case 19:
                ChannelSortItem channelSortItem15 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem15).isActive()));
                return mf.d0_2.a;

            case 20:
                ChannelSortItem channelSortItem16 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem16).isActive()));
                return mf.d0_2.a;

            case 21:
                ChannelSortItem channelSortItem17 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem17).isActive()));
                return mf.d0_2.a;

            case 22:
                ChannelSortItem channelSortItem18 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem18).isActive()));
                return mf.d0_2.a;

            case 23:
                ChannelSortItem channelSortItem19 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem19).isActive()));
                return mf.d0_2.a;

            case 24:
                ChannelSortItem channelSortItem20 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem20).isActive()));
                return mf.d0_2.a;

            case 25:
                // The only kind that returns something other than the unit result, and it leaves
                // the slot unchanged. For a section whose type prints as X and whose id is 42 at
                // the given position, it returns "X_42". A null Integer fails on unboxing, and a
                // position outside the list throws IndexOutOfBoundsException.
                int intValue = (Integer) obj;
                HomeSection homeSection = (HomeSection) ((List) this.$decimalMinScreenWidth$delegate.getValue()).get(intValue);
                HomeSection2 homeSectionType = homeSection.sectionType;
                String sectionId = homeSection.sectionId;
                return homeSectionType + "_" + sectionId;

            case 26:
                ChannelSortItem channelSortItem21 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem21).isEnabled()));
                return mf.d0_2.a;

            case 27:
                ChannelSortItem channelSortItem22 = (ChannelSortItem) obj;
                this.$decimalMinScreenWidth$delegate.setValue(Boolean.valueOf(((ChannelFilter) channelSortItem22).isEnabled()));
                return mf.d0_2.a;

            case 28:
                ChannelFilterUpdater channelFilterUpdater = (ChannelFilterUpdater) obj;
                // Reads rather than writes: the slot's Boolean is unboxed and handed to apply, so
                // a null value there throws NullPointerException.
                channelFilterUpdater.apply(((Boolean) this.$decimalMinScreenWidth$delegate.getValue()).booleanValue());
                return mf.d0_2.a;

            default:
                // The default catches kind 29 and any other number, storing the Integer unchanged.
                Integer value = (Integer) obj;
                this.$decimalMinScreenWidth$delegate.setValue(value);
                return mf.d0_2.a;
        }
    }
}
