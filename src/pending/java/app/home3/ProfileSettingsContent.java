/*
 * Holds the arguments for a provider action panel and forwards them on invoke. The composer from
 * the first argument and the seventeen stored fields go to PlaylistManagerKt.ProviderActionPanel
 * in the order the constructor takes them, followed by a fixed G(14155777) value.
 */
package app.home3;

import app.home.RefreshState;
import he.Function0;
import he.Function1;
import he.Function2;
import sd.Unit;
import w0.Composer;

public final class ProfileSettingsContent implements Function2 {
    /**
     * Holds the GroupItem passed as providerItem; it is the first argument to ProviderActionPanel.
     */
    public final GroupItem owner;
    public final String title;
    public final boolean enabled;
    public final String subtitle;
    /**
     * Holds the RefreshState passed in.
     */
    public final RefreshState config;
    public final Function0 onReset;
    public final Function1 onNameChange;
    public final Function1 onCountChange;
    public final Function1 onLevelChange;
    public final Function1 onStateChange;
    public final Function0 onAction;
    public final Function0 onCancel;
    public final Function2 onSave;
    public final Function1 onSelectLanguage;
    public final Function1 onSelectFlag;
    public final Function0 onEdit;
    public final Function0 onDelete;

    /**
     * Only stores references. Argument order matters because invoke forwards the fields by
     * position, so the compiler would not catch two Function1 or two Function0 arguments swapped
     * here.
     */
    public ProfileSettingsContent(GroupItem providerItem, String title, boolean enabled, String subtitle, RefreshState refreshState, Function0 onReset, Function1 onNameChange, Function1 onCountChange, Function1 onLevelChange, Function1 onStateChange, Function0 onAction, Function0 onCancel, Function2 onSave, Function1 onSelectLanguage, Function1 onSelectFlag, Function0 onEdit, Function0 onDelete, int flags) {
        this.owner = providerItem;
        this.title = title;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.config = refreshState;
        this.onReset = onReset;
        this.onNameChange = onNameChange;
        this.onCountChange = onCountChange;
        this.onLevelChange = onLevelChange;
        this.onStateChange = onStateChange;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.onSave = onSave;
        this.onSelectLanguage = onSelectLanguage;
        this.onSelectFlag = onSelectFlag;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
    }

    @Override // he.Function2
	public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        PlaylistManagerKt.ProviderActionPanel(this.owner, this.title, this.enabled, this.subtitle, this.config, this.onReset, this.onNameChange, this.onCountChange, this.onLevelChange, this.onStateChange, this.onAction, this.onCancel, this.onSave, this.onSelectLanguage, this.onSelectFlag, this.onEdit, this.onDelete, composer, w0.v_2.G(14155777));
        return Unit.INSTANCE;
    }
}
