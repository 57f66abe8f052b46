/*
 * Pairs an id with a progress text; equality and hash both use the two fields, so beans match only
 * when both strings match.
 */
package com.minerex.frame.bean

data class ProgressBean(
    var id: String,
    var progress: String,
){
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + progress.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBean) return false
        if (id != other.id) return false
        if (progress != other.progress) return false
        return true
    }
}
