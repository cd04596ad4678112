/*
 * Applies a category selection: it sets the dialog state to FALSE, groups the selected categories
 * with ProfileComposablesKt.groupCategories from the grouping flag, the two maps and the selection
 * state, passes the result to onSave and then calls onDismiss.
 */
package app.home3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelectionApplier implements he.a_2 {
    public final he.l_2 onSave;
    public final he.a_2 onDismiss;
    public final w0.z0_2 dialogState;
    public final boolean grouped;
    public final Map categoryGroups;
    public final Map providerGroups;
    public final w0.z0_2 selectedCategories;

    public SelectionApplier(he.l_2 function1, he.a_2 clickAction, w0.z0_2 mutableState, boolean z, Map map, Map map2, w0.z0_2 mutableState2) {
        this.onSave = function1;
        this.onDismiss = clickAction;
        this.dialogState = mutableState;
        this.grouped = z;
        this.categoryGroups = map;
        this.providerGroups = map2;
        this.selectedCategories = mutableState2;
    }

    @Override
    public final Object invoke() {
        // The dialog flag is cleared first, so it is already FALSE while onSave and onDismiss run.
        this.dialogState.setValue(Boolean.FALSE);
        LinkedHashMap results = ProfileComposablesKt.groupCategories(this.grouped, this.categoryGroups, this.providerGroups, this.selectedCategories);
        this.onSave.invoke(results);
        this.onDismiss.invoke();
        return sd.b0_2.a;
    }
}
