/*
 * When run, it clears the saving flag, passes the result of filterSelectedCategories (built from
 * autoSync, the two maps and flag) to onSaved, and then calls onClose. onSaved always gets the
 * filtered result before the close callback runs.
 */
package app.playlist.ui;

import app.slots.SettableValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public final class SaveSettingsAction implements Function0 {
    public final Function1 onSaved;
    public final Function0 onClose;
    public final SettableValue saving;
    public final boolean autoSync;
    public final Map first;
    public final Map second;
    public final SettableValue flag;

    public SaveSettingsAction(Function1 function1, Function0 action, SettableValue settableValue, boolean z, Map map, Map map2, SettableValue settableValue2) {
        this.onSaved = function1;
        this.onClose = action;
        this.saving = settableValue;
        this.autoSync = z;
        this.first = map;
        this.second = map2;
        this.flag = settableValue2;
    }

    @Override
    public final Object invoke() {
        // Cleared first, so saving is already false even if onSaved or onClose throws.
        this.saving.setValue(Boolean.FALSE);
        this.onSaved.invoke(ProfileScreensKt.filterSelectedCategories(this.autoSync, this.first, this.second, this.flag));
        this.onClose.invoke();
        return Unit.INSTANCE;
    }
}
