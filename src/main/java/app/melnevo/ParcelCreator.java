/*
 * A single Parcelable.Creator whose kind number decides which of three state types
 * createFromParcel rebuilds and which array type newArray returns. Each branch reads values in the
 * exact order the matching writeToParcel wrote them, so the two sides must change together.
 */
package app.melnevo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

// Creator shared by the parcelable states: 0 game list, 1 control panel, other AP setting.
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // isLoading is read into a local before the list because it was written first,
                // while the constructor takes the list first.
                boolean isLoading = parcel.readInt() != 0;
                return new GameListState(parcel.createStringArrayList(), isLoading);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                boolean isLoading = parcel.readInt() != 0;
                boolean isSubmitting = parcel.readInt() != 0;
                boolean isDirty = parcel.readInt() != 0;
                String packageName = parcel.readString();
                String packageLabel = parcel.readString();
                boolean isPreTransformAvailable = parcel.readInt() != 0;
                boolean isTextureSamplingFilterModeAvailable = parcel.readInt() != 0;
                boolean isMultiSamplingCountAvailable = parcel.readInt() != 0;
                // A count of 0 yields an empty list; a negative count fails in the ArrayList
                // constructor.
                int count = parcel.readInt();
                ArrayList multiSamplingCountList = new ArrayList(count);
                for (int i = 0; i != count; i++) {
                    multiSamplingCountList.add(Integer.valueOf(parcel.readInt()));
                }
                // The last four ints, both ApSettings and the message are read inside the argument
                // list. This works because Java evaluates arguments left to right, matching the
                // write order; a null packageName or packageLabel read from the parcel is rejected
                // by the constructor.
                return new PanelState(isLoading, isSubmitting, isDirty, packageName, packageLabel, isPreTransformAvailable, isTextureSamplingFilterModeAvailable, isMultiSamplingCountAvailable, multiSamplingCountList, parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0, parcel.readInt(), ApSetting.CREATOR.createFromParcel(parcel), ApSetting.CREATOR.createFromParcel(parcel), parcel.readString());
            }
            default: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Left-to-right evaluation makes the five reads match ApSetting's write order:
                // flag, texture mode, sampling count, CPU level, GPU level.
                return new ApSetting(parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new GameListState[size];
            case 1:
                return new PanelState[size];
            default:
                return new ApSetting[size];
        }
    }
}
