/*
 * Two-argument composable callback that draws one of four selectable cards, chosen by variant.
 * Variants 0, 1 and the default forward title, selected flag, both actions and the modifier slot
 * to ChannelItem, CategoryItem and ThemeOptionItem, each with fixed change flags. Variant 2 builds
 * a TV Surface itself: a rounded shape, surface colours, a 2-wide border, a width that grows when
 * selected and a remembered click action. UpgradeNoticeComposable draws its inner content. The
 * title and modifier fields hold different types per variant and are cast back in invoke.
 */
package app.livetv;

import androidx.tv.material3.Border;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceDefaults;
import androidx.tv.material3.ClickableSurfaceShape;
import androidx.tv.material3.SurfaceKt;

import app.paywall.CursorUtil;
import app.playback2.UpgradeNoticeComposable;
import app.playlist.ui.ThemeOptionItems;
import app.slots.ComposeHelpers;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.state.ValueSupplier;
import app.theme2.ThemeColors;
import app.theme2.ThemeOption;
import composables.ComposableLambdas;
import core.Unit;
import filters.ViewModelJob;
import functions.Action;
import functions.Function2;
import modifiers.Modifier;
import modifiers.ModifierCompanion;
import shapes.CornerSizes;

public final class ClickableCard implements Function2 {
    /**
     * 0 draws a channel item, 1 a category item and 2 the self-built surface card; any other value
     * draws a theme option.
     */
    public final int variant;
    /**
     * A String for variants 0 to 2, a ThemeOption for any other variant.
     */
    public final Object title;
    public final boolean selected;
    public final Action onClick;
    public final Action onLongClick;
    /**
     * An Action for variant 0, a Modifier for 1, and a ViewModelJob for 2 and the default.
     */
    public final Object modifier;


    /**
     * Constructor for the surface card; the job goes into the modifier slot.
     */
    public ClickableCard(boolean z, String str, ViewModelJob appendVodChannelsKt, Action appendListLoadStateFooter, Action appendListLoadStateFooter2) {
        variant = 2;
        this.title = str;
        this.selected = z;
        this.onClick = appendListLoadStateFooter;
        this.onLongClick = appendListLoadStateFooter2;
        this.modifier = appendVodChannelsKt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String channelAction = (String) this.title;
                Action m3uImportField = (Action) this.modifier;
                Composer mediaPreview = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = ComposeHelpers.changedFlags(24577);
                LiveTvScreens.ChannelItem(channelAction, this.selected, this.onClick, this.onLongClick, m3uImportField, mediaPreview, changedFlags);
                break;
            case 1:
                String programmeDetailsCard = (String) this.title;
                Modifier infoButton = (Modifier) this.modifier;
                Composer svgText = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = ComposeHelpers.changedFlags(1);
                LiveTvScreens.CategoryItem(programmeDetailsCard, this.selected, this.onClick, this.onLongClick, infoButton, svgText, changedFlags2);
                break;
            case 2:
                String appendNewsChannelsKt = (String) this.title;
                ViewModelJob styledShapeImageCacheAppendMetadata = (ViewModelJob) this.modifier;
                Composer overlayIcon = (Composer) obj;
                int paginationHelpersKt = ((Number) obj2).intValue();
                // The composer is given bit 0 of the flags and whether the two low bits differ
                // from 2, and it decides whether to run the body or skip the group. For example,
                // flags 2 gives false for the second argument and flags 3 gives true.
                if (((ComposerImpl) overlayIcon).shouldExecute(paginationHelpersKt & 1, (paginationHelpersKt & 3) != 2)) {
                    ClickableSurfaceDefaults listExt = ClickableSurfaceDefaults.INSTANCE;

                    // One radius feeds both the shape and the border so their outlines match.
                    float radius = 16;

                    ClickableSurfaceShape clickableSurfaceShapeShape = listExt.shape(CornerSizes.rounded(radius), null, null, null, null, overlayIcon, ClickableSurfaceDefaults.$stable << 15, 30);
                    // The same surface colour fills the first and third colour slots of the call
                    // below.
                    long j = ThemeColors.surface;
                    ClickableSurfaceColors clickableSurfaceColors = listExt.colors_oq7We08(j, 0L, j, 0L, 0L, 0L, 0L, 0L, overlayIcon, (ClickableSurfaceDefaults.$stable << 24) | 390, 250);
                    ClickableSurfaceBorder clickableSurfaceBorderBorder = listExt.border(new Border(CursorUtil.stroke(ThemeColors.border, 2), 0.0F, CornerSizes.rounded(radius), 2, null), null, null, null, null, overlayIcon, ClickableSurfaceDefaults.$stable << 15, 30);
                    // A selected card is 600 wide and any other card 520, applied through the
                    // layout modifier below.
                    float f = selected ? 600 : 520;
                    Modifier modifierR = androidx.compose.foundation.layout.d_2.r(ModifierCompanion.INSTANCE, f);
                    ComposerImpl composerImpl2 = (ComposerImpl) overlayIcon;
                    // On first composition rememberedValue returns EMPTY, so a ValueSupplier is
                    // created and stored. Later recompositions get that same instance back instead
                    // of a new one.
                    Object remembered = composerImpl2.rememberedValue();
                    Object tvContentEditText = remembered;
                    if (remembered == ComposerConstants.EMPTY) {
                        ValueSupplier valueSupplier = new ValueSupplier(25);
                        composerImpl2.updateRememberedValue(valueSupplier);
                        tvContentEditText = valueSupplier;
                    }
                    final Action appendListLoadStateFooter = (Action) tvContentEditText;
                    // Final copies let the content lambda capture the current selection and
                    // actions.
                    final boolean z2 = this.selected;

                    final Action appendListLoadStateFooter2 = this.onClick;
                    final Action appendListLoadStateFooter3 = this.onLongClick;

                    // The remembered action is the Surface's click handler. The sized modifier,
                    // shape, colours and border style it, and the inner lambda receives selection,
                    // title, job and both actions.
                    SurfaceKt.Surface_05tvjtU(appendListLoadStateFooter, modifierR, null, false, 0.0F, clickableSurfaceShapeShape, clickableSurfaceColors, null, clickableSurfaceBorderBorder, null, null, ComposableLambdas.composableLambda(1122109341, new UpgradeNoticeComposable(z2, appendNewsChannelsKt, styledShapeImageCacheAppendMetadata, appendListLoadStateFooter2, appendListLoadStateFooter3), composerImpl2), composerImpl2, 6, 48, 1692);
                } else {
                    ((ComposerImpl) overlayIcon).skipToGroupEnd();
                }
                break;
            default:
                ThemeOption themeOption = (ThemeOption) this.title;
                ViewModelJob job = (ViewModelJob) this.modifier;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags3 = ComposeHelpers.changedFlags(1);
                ThemeOptionItems.ThemeOptionItem(themeOption, this.selected, this.onClick, this.onLongClick, job, composer, changedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor: the caller picks the variant, and i is not stored.
     */
    public ClickableCard(Object title, boolean z, Action onClick, Action onLongClick, Object modifier, int i, int variant) {
        this.variant = variant;
        this.title = title;
        this.selected = z;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
    }

}
