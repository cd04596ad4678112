/*
 * Zero-argument action that gathers twelve filter settings from their state holders and passes
 * them, in a fixed order, to one he.d_2 callback, unless te.s_2.S0 rejects the query text. Values
 * are read at the moment invoke runs, so later state changes reach the next call without
 * rebuilding this object.
 */
package app.home3;

public final class FilterApplier implements he.a_2 {
    /**
     * Receives twelve arguments by position: query, max items, exclude sizes, exclude keywords,
     * exclude filter mode, exclude HD/SD, exclude adult, min rating, only air date, include logo,
     * include fanart and include metadata. Any reordering here must match the receiver.
     */
    public final he.d_2 $applyFilterAction;
    public final w0.z0_2 $descendantsSearchQuery$delegate;
    public final w0.y0_2 $maxItems$delegate;
    public final w0.z0_2 $excludeSizes$delegate;
    public final w0.z0_2 $excludeKeywords$delegate;
    public final w0.z0_2 $excludeFilterMode$delegate;
    public final w0.z0_2 $excludeHdSd$delegate;
    public final w0.z0_2 $excludeAdult$delegate;
    public final w0.y0_2 $minRating$delegate;
    public final w0.z0_2 $onlyAirDate$delegate;
    public final w0.z0_2 $includeLogo$delegate;
    public final w0.z0_2 $includeFanart$delegate;
    public final w0.z0_2 $includeMetadata$delegate;

    /**
     * Constructor parameters follow the same order as the fields, with the two int states in
     * second and ninth place.
     */
    public FilterApplier(he.d_2 filterAction, w0.z0_2 mutableState, w0.y0_2 mutableIntState, w0.z0_2 mutableState2, w0.z0_2 mutableState3, w0.z0_2 mutableState4, w0.z0_2 mutableState5, w0.z0_2 mutableState6, w0.y0_2 mutableIntState2, w0.z0_2 mutableState7, w0.z0_2 mutableState8, w0.z0_2 mutableState9, w0.z0_2 mutableState10) {
        this.$applyFilterAction = filterAction;
        this.$descendantsSearchQuery$delegate = mutableState;
        this.$maxItems$delegate = mutableIntState;
        this.$excludeSizes$delegate = mutableState2;
        this.$excludeKeywords$delegate = mutableState3;
        this.$excludeFilterMode$delegate = mutableState4;
        this.$excludeHdSd$delegate = mutableState5;
        this.$excludeAdult$delegate = mutableState6;
        this.$minRating$delegate = mutableIntState2;
        this.$onlyAirDate$delegate = mutableState7;
        this.$includeLogo$delegate = mutableState8;
        this.$includeFanart$delegate = mutableState9;
        this.$includeMetadata$delegate = mutableState10;
    }

    @Override
    public final Object invoke() {
        // When S0 returns true for the query, no setting is read and the callback is skipped. The
        // method still returns sd.b0_2.a.
        if (!te.s_2.S0((String) this.$descendantsSearchQuery$delegate.getValue())) {
            he.d_2 filterAction = this.$applyFilterAction;
            String value = (String) this.$descendantsSearchQuery$delegate.getValue();
            // The two int settings are read through w0.e1_2.g, so the holders passed in must be
            // w0.e1_2 instances, or the cast throws.
            int intValue = ((w0.e1_2) this.$maxItems$delegate).g();
            // Each Boolean holder is unboxed, so a null in any of them throws NullPointerException
            // before the callback runs.
            boolean booleanValue = ((Boolean) this.$excludeSizes$delegate.getValue()).booleanValue();
            String value2 = (String) this.$excludeKeywords$delegate.getValue();
            String value3 = (String) this.$excludeFilterMode$delegate.getValue();
            boolean booleanValue2 = ((Boolean) this.$excludeHdSd$delegate.getValue()).booleanValue();
            boolean booleanValue3 = ((Boolean) this.$excludeAdult$delegate.getValue()).booleanValue();
            int intValue2 = ((w0.e1_2) this.$minRating$delegate).g();
            boolean booleanValue4 = ((Boolean) this.$onlyAirDate$delegate.getValue()).booleanValue();
            boolean booleanValue5 = ((Boolean) this.$includeLogo$delegate.getValue()).booleanValue();
            boolean booleanValue6 = ((Boolean) this.$includeFanart$delegate.getValue()).booleanValue();
            boolean booleanValue7 = ((Boolean) this.$includeMetadata$delegate.getValue()).booleanValue();
            filterAction.invoke(value, Integer.valueOf(intValue), Boolean.valueOf(booleanValue), value2, value3, Boolean.valueOf(booleanValue2), Boolean.valueOf(booleanValue3), Integer.valueOf(intValue2), Boolean.valueOf(booleanValue4), Boolean.valueOf(booleanValue5), Boolean.valueOf(booleanValue6), Boolean.valueOf(booleanValue7));
        }
        return sd.b0_2.a;
    }
}
