/*
 * Parcelable snapshot of five bottom sheet settings: peek height, state and three flags. One
 * constructor copies them from a BottomSheetBehavior, and the other reads them back from a Parcel.
 * The read order must match writeToParcel's write order, after the superclass state.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.recyclerview.widget.b1_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetSavedState extends j4.b_2 {
    public static final Parcelable.Creator<SheetSavedState> CREATOR = new b1_2(7);
    public final int peekHeight;
    public final boolean fitToContents;

    public final boolean hideable;

    public final boolean skipCollapsed;
    public final int state;

    public SheetSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        this.peekHeight = in.readInt();
        this.state = in.readInt();
        // The flags travel as the ints 1 or 0; any value other than 1 reads back as false.
        this.fitToContents = in.readInt() == 1;
        this.hideable = in.readInt() == 1;
        this.skipCollapsed = in.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.peekHeight);
        out.writeInt(this.state);
        out.writeInt(this.fitToContents ? 1 : 0);

        out.writeInt(this.hideable ? 1 : 0);

        out.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public SheetSavedState(BottomSheetBehavior bottomSheetBehavior) {
        // Starts from an empty superclass state, so this class saves only these five fields.
        super(AbsSavedState.EMPTY_STATE);
        this.peekHeight = bottomSheetBehavior.L;
        this.state = bottomSheetBehavior.e;
        this.fitToContents = bottomSheetBehavior.b;
        this.hideable = bottomSheetBehavior.I;
        this.skipCollapsed = bottomSheetBehavior.J;
    }
}
