/*
 * Parcelable carrier for a shortcut request, holding an action plus an optional package and class
 * name. FakeSplashActivity reads it from the intent extras. The parcel constructor reads the three
 * strings in the order writeToParcel writes them, so the two must stay in step.
 */
package com.ralterix.android.statistics.core.splash

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShortcutParams(
    val action: String,
    val packageName: String?,
    val className: String?,
) : Parcelable {
    /**
     * readString()!! throws if action comes back null. The non-null action property keeps
     * writeToParcel from writing a null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(packageName)
        parcel.writeString(className)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortcutParams> {
        override fun createFromParcel(parcel: Parcel): ShortcutParams {
            return ShortcutParams(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutParams?> {
            return arrayOfNulls(size)
        }
    }
}
