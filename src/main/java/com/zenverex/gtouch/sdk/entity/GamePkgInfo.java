/*
 * Parcelable record of a game package name and whether that game is in the foreground, with public
 * fields plus getters and setters. The boolean is written after the name as an int, 1 for true and
 * 0 for false. The Parcel constructor reads the same two values in the same order.
 */
package com.zenverex.gtouch.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GamePkgInfo implements Parcelable {

    /**
     * 游戏包名
     */
    public String gamePkg;

    /**
     * 游戏是否在前台
     */
    public boolean gameForeground;

    public GamePkgInfo() {
    }

    public GamePkgInfo(Parcel in) {
        gamePkg = in.readString();
        // Any stored int other than 1 reads back as false, so a parcel holding 2 gives
        // gameForeground false.
        gameForeground = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gamePkg);
        dest.writeInt(gameForeground ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GamePkgInfo> CREATOR = new Creator<GamePkgInfo>() {
        @Override
        public GamePkgInfo createFromParcel(Parcel in) {
            return new GamePkgInfo(in);
        }

        @Override
        public GamePkgInfo[] newArray(int size) {
            return new GamePkgInfo[size];
        }
    };

    public String getGamePkg() {
        return gamePkg;
    }

    public boolean isGameForeground() {
        return gameForeground;
    }

    public void setGameForeground(boolean gameForeground) {
        this.gameForeground = gameForeground;
    }

    public void setGamePkg(String gamePkg) {
        this.gamePkg = gamePkg;
    }

    @Override
    public String toString() {
        return "GamePkgInfo{" +
                "gamePkg='" + gamePkg + '\'' +
                ", gameForeground=" + gameForeground +
                '}';
    }
}
