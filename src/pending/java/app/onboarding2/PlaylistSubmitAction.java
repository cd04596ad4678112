/*
 * Acts as the submit action for a playlist form. It reads seven states and passes their values to
 * the stored seven-argument onSubmit. If mg.p_2.N0 is true for the url, nothing is sent. classId
 * picks the argument layout. Classes 0 and 1 pass url, auto-sync, enabled, name, EPG url, save
 * flag and then the limit as an Integer. Class 2 reads the limit through w0.d1_2.h and passes it
 * second. The constructor used must therefore match the order onSubmit expects.
 */
package app.onboarding2;

public final class PlaylistSubmitAction implements ag.a_2 {
    public final int classId;
    public final ag.s_2 onSubmit;
    public final w0.y0_2 urlState;
    /**
     * Holds a Number state for classes 0 and 1. For class 2 it is the w0.x0_2 from the second
     * constructor, which is later cast to w0.d1_2.
     */
    public final w0.y0_2 limitState;
    public final w0.y0_2 autoSyncState;
    public final w0.y0_2 enabledState;
    public final w0.y0_2 nameState;
    public final w0.y0_2 epgUrlState;
    public final w0.y0_2 saveState;

    /**
     * The parameter order differs from the field order: the limit state comes last here, after the
     * save state.
     */
    public PlaylistSubmitAction(ag.s_2 function7, w0.y0_2 settableValue, w0.y0_2 settableValue2, w0.y0_2 settableValue3, w0.y0_2 settableValue4, w0.y0_2 settableValue5, w0.y0_2 settableValue6, w0.y0_2 settableValue7, int i) {
        this.classId = i;
        this.onSubmit = function7;
        this.urlState = settableValue;
        this.autoSyncState = settableValue2;
        this.enabledState = settableValue3;
        this.nameState = settableValue4;
        this.epgUrlState = settableValue5;
        this.saveState = settableValue6;
        this.limitState = settableValue7;
    }

    /**
     * Always sets classId 2 and takes the limit as the third argument.
     */
    public PlaylistSubmitAction(ag.s_2 function7, w0.y0_2 settableValue, w0.x0_2 limit, w0.y0_2 settableValue2, w0.y0_2 settableValue3, w0.y0_2 settableValue4, w0.y0_2 settableValue5, w0.y0_2 settableValue6) {
        this.classId = 2;
        this.onSubmit = function7;
        this.urlState = settableValue;
        this.limitState = limit;
        this.autoSyncState = settableValue2;
        this.enabledState = settableValue3;
        this.nameState = settableValue4;
        this.epgUrlState = settableValue5;
        this.saveState = settableValue6;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The same check guards every branch, so onSubmit is never called with a url for
                // which N0 is true.
                if (mg.p_2.N0((String) this.urlState.getValue())) {
                    return mf.d0_2.a;
                }
                String url = (String) this.urlState.getValue();
                // The auto-sync, enabled and save states must hold non-null Booleans. Unboxing
                // null throws NullPointerException before onSubmit is reached.
                boolean booleanValue = ((Boolean) this.autoSyncState.getValue()).booleanValue();
                boolean booleanValue2 = ((Boolean) this.enabledState.getValue()).booleanValue();
                String name = (String) this.nameState.getValue();
                String epgUrl = (String) this.epgUrlState.getValue();
                boolean booleanValue3 = ((Boolean) this.saveState.getValue()).booleanValue();
                int intValue = ((Number) this.limitState.getValue()).intValue();
                // For classes 0 and 1 the limit is the last argument, so with a limit of 50 the
                // call ends with Integer 50.
                this.onSubmit.invoke(url, Boolean.valueOf(booleanValue), Boolean.valueOf(booleanValue2), name, epgUrl, Boolean.valueOf(booleanValue3), Integer.valueOf(intValue));
                return mf.d0_2.a;
            case 1:
                if (mg.p_2.N0((String) this.urlState.getValue())) {
                    return mf.d0_2.a;
                }
                String url2 = (String) this.urlState.getValue();
                boolean booleanValue4 = ((Boolean) this.autoSyncState.getValue()).booleanValue();
                boolean booleanValue5 = ((Boolean) this.enabledState.getValue()).booleanValue();
                String name2 = (String) this.nameState.getValue();
                String epgUrl2 = (String) this.epgUrlState.getValue();
                boolean booleanValue6 = ((Boolean) this.saveState.getValue()).booleanValue();
                int intValue2 = ((Number) this.limitState.getValue()).intValue();
                this.onSubmit.invoke(url2, Boolean.valueOf(booleanValue4), Boolean.valueOf(booleanValue5), name2, epgUrl2, Boolean.valueOf(booleanValue6), Integer.valueOf(intValue2));
                return mf.d0_2.a;
            default:
                w0.x0_2 limit = (w0.x0_2) this.limitState;
                if (mg.p_2.N0((String) this.urlState.getValue())) {
                    return mf.d0_2.a;
                }
                String url3 = (String) this.urlState.getValue();
                // The limit is read only after the url check passes. It goes to onSubmit second,
                // right after the url.
                int changed = ((w0.d1_2) limit).h();
                boolean booleanValue7 = ((Boolean) this.autoSyncState.getValue()).booleanValue();
                boolean booleanValue8 = ((Boolean) this.enabledState.getValue()).booleanValue();
                String name3 = (String) this.nameState.getValue();
                String epgUrl3 = (String) this.epgUrlState.getValue();
                boolean booleanValue9 = ((Boolean) this.saveState.getValue()).booleanValue();
                this.onSubmit.invoke(url3, Integer.valueOf(changed), Boolean.valueOf(booleanValue7), Boolean.valueOf(booleanValue8), name3, epgUrl3, Boolean.valueOf(booleanValue9));
                return mf.d0_2.a;
        }
    }
}
