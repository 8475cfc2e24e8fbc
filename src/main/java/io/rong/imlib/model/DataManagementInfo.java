/*
 * Holds a name and a portrait URI and passes them through a Parcel with ParcelUtils. writeToParcel
 * writes name then portraitUri, and the Parcel constructor reads them back in that order, so the
 * two must stay in step. The no-argument constructor leaves both fields null until the setters
 * run.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class DataManagementInfo implements Parcelable {

    private String name;
    private String portraitUri;

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, portraitUri);
    }

    public DataManagementInfo() {}

    public DataManagementInfo(Parcel in) {
        // Read order must mirror writeToParcel: name first, then portraitUri.
        name = ParcelUtils.readFromParcel(in);
        portraitUri = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<DataManagementInfo> CREATOR =
            new Parcelable.Creator<DataManagementInfo>() {

                @Override
                public DataManagementInfo createFromParcel(Parcel in) {
                    return new DataManagementInfo(in);
                }

                @Override
                public DataManagementInfo[] newArray(int size) {
                    return new DataManagementInfo[size];
                }
            };
}
