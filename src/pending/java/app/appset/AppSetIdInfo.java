package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;

import safeparcel.BaseSafeParcelable;

/**
 * Holds an AppSet ID and its type.
 */
public final class AppSetIdInfo extends BaseSafeParcelable {

  public static final Parcelable.Creator<AppSetIdInfo> CREATOR = new android.support.v4.media.a_2(18);

  /** The AppSet ID of an app. */
  public final String appSetId;

  /** The type of the AppSet ID. */
  public final int type;

  public AppSetIdInfo(String appSetId, int type) {
    this.appSetId = appSetId;
    this.type = type;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Field ids 1 and 2 identify each value in the parcel, so keep them stable for existing
    // readers.
    int start = ParcelWriter.beginObjectHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 1, appSetId);
    // Declares field 2 as four bytes, the size of the int written next.
    ParcelWriter.writeHeader(parcel, 2, 4);
    parcel.writeInt(type);
    ParcelWriter.finishObjectHeader(parcel, start);
  }
}
