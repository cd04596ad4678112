/*
 * Stores twenty constructor arguments and replays them as one call to
 * ComposablesKt.ContinueWatchingSection whenever the two-argument invoke runs. The first invoke
 * argument is cast to w0.l_2 and passed along with the fields. The second invoke argument is not
 * read. The call's last argument is always w0.v_2.G(1), and invoke returns sd.b0_2.a.
 */
package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComposeActionInvoker implements he.p_2 {
    public final String style;
    public final List duration;
    public final he.l_2 onSelect;
    public final i1.u_2 isTelevision;
    /**
     * The six maps are held as Object fields and cast back to Map inside invoke. The constructor
     * only accepts Map values, so those casts match what was stored.
     */
    public final Object labels;
    public final Object colors;
    public final Object fonts;
    public final Object icons;
    public final Object animalIcon;
    public final Object durations;
    public final he.a_2 needsThumbnailGeneration;
    public final int extras;
    public final boolean progress;
    public final float durationMinutes;
    public final float textScale;
    public final float subtitle;
    public final c0.d0_2 hint;
    public final int onClick;
    public final he.l_2 onLongClick;
    public final Set titleStyle;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast of obj to w0.l_2 throws ClassCastException if a caller passes any other type.
        // The field order here must match the parameter order of ContinueWatchingSection.
        ComposablesKt.ContinueWatchingSection(this.style, this.duration, this.onSelect, this.isTelevision, (Map) this.labels, (Map) this.colors, (Map) this.fonts, (Map) this.icons, (Map) this.animalIcon, (Map) this.durations, this.needsThumbnailGeneration, this.extras, this.progress, this.durationMinutes, this.textScale, this.subtitle, this.hint, this.onClick, this.onLongClick, this.titleStyle, (w0.l_2) obj, w0.v_2.G(1));
        return sd.b0_2.a;
    }

    /**
     * The trailing flags parameter is not kept, so invoke always passes the constant G(1) whatever
     * value was given here.
     */
    public ComposeActionInvoker(String style, List duration, he.l_2 onSelect, i1.u_2 isTelevision, Map labels, Map colors, Map fonts, Map icons, Map animalIcon, Map durations, he.a_2 needsThumbnailGeneration, int extras, boolean progress, float durationMinutes, float textScale, float subtitle, c0.d0_2 hint, int onClick, he.l_2 onLongClick, Set titleStyle, int flags) {
        this.style = style;
        this.duration = duration;
        this.onSelect = onSelect;
        this.isTelevision = isTelevision;
        this.labels = labels;
        this.colors = colors;
        this.fonts = fonts;
        this.icons = icons;
        this.animalIcon = animalIcon;
        this.durations = durations;
        this.needsThumbnailGeneration = needsThumbnailGeneration;
        this.extras = extras;
        this.progress = progress;
        this.durationMinutes = durationMinutes;
        this.textScale = textScale;
        this.subtitle = subtitle;
        this.hint = hint;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.titleStyle = titleStyle;
    }
}
