/*
 * Groups media items under a folder name. Only the name is parcelled and compared, so the item
 * list is lost on a Parcel round trip.
 */
package com.minerex.frame.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 文件夹
 */
@Suppress("EqualsOrHashCode")
data class MediaFolder(
    var folderName :String? = null,
) : Parcelable{
    /**
     * Declared outside the constructor, so the data class leaves it out of copy, toString and
     * hashCode.
     */
    var data = ArrayList<MediaBean>()

    constructor(parcel: Parcel) : this(
        parcel.readString(),
    )

    /**
     * Writes only folderName, which the secondary constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Folders with the same name are equal whatever their items, which keeps this consistent with
     * the generated hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MediaFolder){
            this.folderName == other.folderName
        }else false
    }

    companion object CREATOR : Parcelable.Creator<MediaFolder> {
        override fun createFromParcel(parcel: Parcel): MediaFolder {
            return MediaFolder(parcel)
        }

        override fun newArray(size: Int): Array<MediaFolder?> {
            return arrayOfNulls(size)
        }
    }
}
