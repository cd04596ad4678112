/*
 * Composable item content that draws one channel card inside a home section row. For each call it
 * derives per-argument change bits for index, channel and job, then lets the composer skip when
 * none changed. Otherwise it reuses or rebuilds a remembered SectionSelectAction that captures the
 * view model, section key, index, category, select callback and channel. That action and a
 * modifier built from the job are then handed to ChannelCardComponents.channelCard.
 */
package app.home3;

import app.home.SectionSelectAction;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.Composer;
import app.ui.channels.ChannelCardComponents;
import com.evvatra.brariren.data.database.model.Channel;
import functions.Action;
import functions.ChannelContentFactory;
import functions.Function1;
import handles.ViewModelJob;
import lazy.BoxScope;
import lazy.ChannelCategory;
import runtime.Unit;
import ui.ModifierCompanion;

public final class ChannelItemContent implements ChannelContentFactory {
    public final HomeViewModel viewModel;
    public final String sectionKey;
    public final ChannelCategory category;
    /**
     * Callback captured into every SectionSelectAction built here, so a new instance forces the
     * action to be rebuilt.
     */
    public final Function1 onSelect;

    public ChannelItemContent(HomeViewModel homeViewModel, String sectionKey, ChannelCategory channelCategory, Function1 onSelect) {
        this.viewModel = homeViewModel;
        this.sectionKey = sectionKey;
        this.category = channelCategory;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        BoxScope boxScope = (BoxScope) obj;
        int index = ((Integer) obj2).intValue();
        Channel channel = (Channel) obj3;
        ((Boolean) obj4).booleanValue();
        ViewModelJob viewModelJob = (ViewModelJob) obj5;
        Composer composer = (Composer) obj6;
        int changed = ((Integer) obj7).intValue();
        // Each getClass call throws NullPointerException on a null argument, so null scope,
        // channel or job fail here.
        boxScope.getClass();
        channel.getClass();
        viewModelJob.getClass();
        int flags;
        // Bits 16 and 32 describe index. When the caller left both clear, the composer is asked
        // directly. For example, changed = 0 with a new index gives flags = 32, and with the same
        // index gives 16.
        if ((changed & 48) == 0) {
            flags = (((ComposerImpl) composer).changedInt(index) ? 32 : 16) | changed;
        } else {
            flags = changed;
        }
        // The channel uses bits 128 (same) and 256 (different). They are filled in only when the
        // caller supplied neither.
        if ((changed & 384) == 0) {
            flags |= ((ComposerImpl) composer).changed(channel) ? 256 : 128;
        }
        // The job uses bits 8192 (same) and 16384 (different), in the same way as the bits above.
        if ((changed & 24576) == 0) {
            flags |= ((ComposerImpl) composer).changed(viewModelJob) ? 16384 : 8192;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The second argument is false only when the masked flags equal 73872: index, channel and
        // job all flagged same (16, 128, 8192), bit 65536 set, and the force bit 1 clear. Any
        // changed input makes it true.
        if (composerImpl.shouldExecute(flags & 1, (73873 & flags) != 73872)) {
            HomeViewModel homeViewModel = this.viewModel;
            // A value of 32 means the index differed, which on its own invalidates the remembered
            // action.
            int i = flags & 112;
            boolean invalid = composerImpl.changedInstance(homeViewModel) | composerImpl.changed(this.sectionKey) | (i == 32);
            ChannelCategory channelCategory = this.category;
            boolean invalid2 = invalid | composerImpl.changed(channelCategory);
            Function1 function1 = this.onSelect;
            // A value of 256 in the channel bits means the channel changed, so the action must
            // capture the new one.
            boolean invalid3 = invalid2 | composerImpl.changed(function1) | ((flags & 896) == 256);
            Object remembered = composerImpl.rememberedValue();
            // Builds a new action when any captured input changed or nothing has been remembered
            // yet, as shown by the EMPTY marker. Otherwise the same instance is reused across
            // recompositions.
            if (invalid3 || remembered == ComposerConstants.EMPTY) {
                remembered = new SectionSelectAction(homeViewModel, this.sectionKey, index, channelCategory, function1, channel, 1);
                composerImpl.updateRememberedValue(remembered);
            }
            // Shifting right by 6 and masking with 14 moves the channel's bits (128 or 256) down
            // to 2 or 4. That places them in the first-parameter slot, since channel is
            // channelCard's first argument.
            ChannelCardComponents.channelCard(channel, (Action) remembered, androidx.compose.ui.focus.a_2.b(ModifierCompanion.INSTANCE, viewModelJob), 0.0f, 0.0f, composerImpl, (flags >> 6) & 14);
        } else {
            // When skipping, the previous output of this group is kept as it was.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
