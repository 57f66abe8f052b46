/*
 * Serializable value record describing one file: an id, a path, a name, a size, a start position,
 * a duration and a time. Equality, hashing and text form all cover the same seven fields, so two
 * records with matching fields can stand in for each other as map or set keys.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class FileInfoBean (var id:String?, var path:String?,
                         var name:String?, var size:Long,
                         var startPosition:Long,
                         var duration:Long,
                         var time:Long):Serializable

{
    override fun toString(): String {
        return "FileInfoBean(id=$id, path=$path, name=$name, size=$size, startPosition=$startPosition, duration=$duration, time=$time)"
    }


    // Compares all seven fields in declaration order; the nullable strings count as equal when
    // both are null.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileInfoBean) return false

        if (id != other.id) return false
        if (path != other.path) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (startPosition != other.startPosition) return false
        if (duration != other.duration) return false
        if (time != other.time) return false

        return true
    }

    // Folds the fields together with multiplier 31, with null strings adding 0, so it stays
    // consistent with equals and equal records always hash alike.
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + startPosition.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
