/*
 * Records whether a user is online on one platform and when that status was updated. It parcels
 * the online flag as a byte, then the update time, then the platform's integer code, which is not
 * the field declaration order. The Parcel constructor reads the same sequence, and a code that
 * Platform.valueOf does not know becomes Platform_Other. All fields are set only in constructors.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformOnlineStatus implements Parcelable {
    //是否在线：true-在线，false-离线
    private boolean isOnline;
    //操作系统平台
    private Platform platform;
    //更新时间
    private long updateTime;

    public boolean isOnline() {
        return isOnline;
    }

    public Platform getPlatform() {
        return platform;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public String toString() {
        return "PlatformOnlineStatus{" + "isOnline=" + isOnline + ", platform=" + platform + ", updateTime=" + updateTime + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isOnline ? 1 : 0));
        dest.writeLong(this.updateTime);
        // The platform travels as its getValue() code, not its ordinal, so the constant order in
        // Platform can change without breaking this format.
        dest.writeInt(this.platform.getValue());
    }

    public PlatformOnlineStatus(boolean isOnline, Platform platform, long updateTime) {
        this.isOnline = isOnline;
        this.platform = platform;
        this.updateTime = updateTime;
    }

    public PlatformOnlineStatus(Parcel in) {
        this.isOnline = in.readByte() != 0;
        this.updateTime = in.readLong();
        this.platform = Platform.valueOf(in.readInt());
    }

    public static final Creator<PlatformOnlineStatus> CREATOR = new Creator<PlatformOnlineStatus>() {
        @Override
        public PlatformOnlineStatus createFromParcel(Parcel in) {
            return new PlatformOnlineStatus(in);
        }

        @Override
        public PlatformOnlineStatus[] newArray(int size) {
            return new PlatformOnlineStatus[size];
        }
    };
}
