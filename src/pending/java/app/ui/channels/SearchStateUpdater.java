/*
 * Serves as eleven small update callbacks over the same pair of value holders, picked by the
 * variant passed at construction. Each variant reads and writes the holders with getValue and
 * setValue. It casts its argument and the holders' current values to the types it expects: Number,
 * String, Boolean or Integer. So the holders given to a constructor must match the variant chosen,
 * or a ClassCastException follows.
 */
package app.ui.channels;

import app.playlist.detect.DetectResult;
import app.playlist.detect.EpgResult;
import app.playlist.detect.FullResult;
import app.playlist.detect.PartialResult;
import app.playlist.detect.PlaylistDetector;

public final class SearchStateUpdater implements ag.k {
    public final int variant;
    public final w0.y0_2 primaryState;
    public final w0.y0_2 secondaryState;

    public SearchStateUpdater(w0.y0_2 settableValue, w0.y0_2 settableValue2, int index) {
        this.variant = index;
        this.primaryState = settableValue;
        this.secondaryState = settableValue2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                String text = (String) obj;
                // append digits only while no countdown runs and fewer than four are entered
                if (((Number) this.primaryState.getValue()).longValue() <= 0 && ((String) this.secondaryState.getValue()).length() < 4) {
                    w0.y0_2 settableValue = this.secondaryState;
                    settableValue.setValue((String) settableValue.getValue() + text);
                }
                break;
            }
            case 1: {
                // secondary holds the a() value from the previous call. Primary is set false
                // whenever a() differs from it, in either direction, and secondary then takes the
                // new value. Repeated calls with an unchanged value leave primary alone.
                n1.x focusState = (n1.x) obj;
                n1.y_2 state = (n1.y_2) focusState;
                boolean focused = state.a();
                if (focused && !((Boolean) this.secondaryState.getValue()).booleanValue()) {
                    this.primaryState.setValue(Boolean.FALSE);
                }
                if (!state.a() && ((Boolean) this.secondaryState.getValue()).booleanValue()) {
                    this.primaryState.setValue(Boolean.FALSE);
                }
                this.secondaryState.setValue(Boolean.valueOf(state.a()));
                break;
            }
            case 2: {
                Boolean bool = Boolean.TRUE;
                this.primaryState.setValue(bool);
                this.secondaryState.setValue(bool);
                break;
            }
            case 3: {
                // A false argument also clears secondary to false; true leaves secondary as it
                // was.
                Boolean selected = (Boolean) obj;
                boolean booleanValue = selected.booleanValue();
                this.primaryState.setValue(selected);
                if (!booleanValue) {
                    Boolean bool2 = Boolean.FALSE;
                    this.secondaryState.setValue(bool2);
                    break;
                }
                break;
            }
            case 4: {
                Integer event = (Integer) obj;
                event.intValue();
                this.primaryState.setValue(event);
                Boolean bool3 = Boolean.FALSE;
                this.secondaryState.setValue(bool3);
                break;
            }
            case 5: {
                String text = (String) obj;
                this.primaryState.setValue(text);
                this.secondaryState.setValue(null);
                break;
            }
            case 6: {
                String text = (String) obj;
                String url;
                // a large jump in length means pasted text; try to extract a playlist address from it
                if (text.length() - ((String) this.primaryState.getValue()).length() >= 8) {
                    // Lookup order: a FullResult url, then a non-null PartialResult url, then an
                    // EpgResult value; anything else falls back to the raw text. Example: pasting
                    // 20 characters into an empty field grows the length by 20 and runs detection,
                    // while typing one character or deleting never does.
                    DetectResult result = PlaylistDetector.detect(text);
                    FullResult fullResult;
                    if (result instanceof FullResult) {
                        fullResult = (FullResult) result;
                    } else {
                        fullResult = null;
                    }
                    if (fullResult != null) {
                        url = fullResult.url;
                    } else {
                        DetectResult result2 = PlaylistDetector.detect(text);
                        PartialResult partialResult;
                        if (result2 instanceof PartialResult) {
                            partialResult = (PartialResult) result2;
                        } else {
                            partialResult = null;
                        }
                        if (partialResult == null || (url = partialResult.url) == null) {
                            EpgResult epgResult;
                            if (result2 instanceof EpgResult) {
                                epgResult = (EpgResult) result2;
                            } else {
                                epgResult = null;
                            }
                            if (epgResult != null) {
                                url = epgResult.value;
                            } else {
                                url = null;
                            }
                        }
                    }
                } else {
                    url = null;
                }
                // primary is compared before this write, which is why it is set last; secondary is
                // cleared to null on every change, detected or not.
                this.primaryState.setValue(url == null ? text : url);
                this.secondaryState.setValue(null);
                break;
            }
            case 7: {
                // Variants 7 and 8 behave alike: true also sets secondary TRUE, while false leaves
                // secondary untouched, the reverse of variant 3.
                Boolean loading = (Boolean) obj;
                boolean booleanValue2 = loading.booleanValue();
                this.primaryState.setValue(loading);
                if (booleanValue2) {
                    Boolean bool4 = Boolean.TRUE;
                    this.secondaryState.setValue(bool4);
                    break;
                }
                break;
            }
            case 8: {
                Boolean source = (Boolean) obj;
                boolean booleanValue3 = source.booleanValue();
                this.primaryState.setValue(source);
                if (booleanValue3) {
                    Boolean bool5 = Boolean.TRUE;
                    this.secondaryState.setValue(bool5);
                    break;
                }
                break;
            }
            case 9: {
                String value = (String) obj;
                // Only growth updates secondary, with String.valueOf(mg.p_2.O0(value)); equal or
                // shorter text just replaces primary. The comparison needs the old primary, so the
                // setValue below must stay after it.
                if (value.length() > ((String) this.primaryState.getValue()).length()) {
                    String lastChar = String.valueOf(mg.p_2.O0(value));
                    this.secondaryState.setValue(lastChar);
                }
                this.primaryState.setValue(value);
                break;
            }
            default: {
                n1.x focusState = (n1.x) obj;
                // secondary is reset to false only when a() is true and the primary text is
                // non-empty; otherwise nothing changes.
                if (((n1.y_2) focusState).a() && ((String) this.primaryState.getValue()).length() > 0) {
                    Boolean bool6 = Boolean.FALSE;
                    this.secondaryState.setValue(bool6);
                }
                break;
            }
        }
        return mf.d0_2.a;
    }
}
