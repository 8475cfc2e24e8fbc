/*
 * Extends the paging options with a robot filter that defaults to ALL. writeToParcel writes the
 * PagingQueryOption fields first and the filter's integer code last. The Parcel constructor reads
 * the parent part through super(in) before that code, so the order must hold on both sides.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetGroupMembersOption extends PagingQueryOption implements Parcelable {
    /**
     * 群成员过滤类型
     */
    private FilterRobotType filterRobotType = FilterRobotType.ALL;

    public FilterRobotType getFilterRobotType() {
        return filterRobotType;
    }

    public void setFilterRobotType(FilterRobotType filterRobotType) {
        this.filterRobotType = filterRobotType;
    }

    @Override
    public String toString() {
        return "GetGroupMembersOption{"
                + "filterRobotType="
                + getFilterRobotType().getValue()
                + ", pageToken='"
                + getPageToken()
                + ", count="
                + getCount()
                + ", order="
                + getOrderValue()
                + "}";
    }

    public GetGroupMembersOption() {}

    public GetGroupMembersOption(FilterRobotType filterRobotType) {
        this.filterRobotType = filterRobotType;
    }

    /**
     * Page token, count and order go to PagingQueryOption; only the filter is kept here.
     */
    public GetGroupMembersOption(FilterRobotType filterRobotType, String pageToken, int count, boolean order) {
        super(pageToken, count, order);
        this.filterRobotType = filterRobotType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null filter is written as ALL's code, 0.
        dest.writeInt(filterRobotType != null ? filterRobotType.getValue() : FilterRobotType.ALL.getValue());
    }

    public GetGroupMembersOption(Parcel in) {
        super(in);
        // fromValue turns an unknown code into ALL, so the field is never null after reading.
        this.filterRobotType = FilterRobotType.fromValue(in.readInt());
    }

    public static final Creator<GetGroupMembersOption> CREATOR = new Creator<GetGroupMembersOption>() {
        @Override
        public GetGroupMembersOption createFromParcel(Parcel in) {
            return new GetGroupMembersOption(in);
        }

        @Override
        public GetGroupMembersOption[] newArray(int size) {
            return new GetGroupMembersOption[size];
        }
    };
}
