/*
 * Carries a device's display name and moves it between Android components as a Parcelable.
 * Subclasses append their own fields after the name, so the name is always the first value in the
 * parcel, and reading must follow the same order.
 */
package com.zenverex.gtouch.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectData implements Parcelable {

    protected String name;

    public ConnectData(String name) {
        this.name = name;
    }

    public ConnectData(Parcel in) {
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConnectData> CREATOR = new Creator<ConnectData>() {
        @Override
        public ConnectData createFromParcel(Parcel in) {
            return new ConnectData(in);
        }

        @Override
        public ConnectData[] newArray(int size) {
            return new ConnectData[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return new StringBuilder("ConnectData{name='").append(name).append("'}").toString();
    }
}
