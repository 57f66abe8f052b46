/*
 * Describes a task for a device whose type is TASK_DELETE_PIC or TASK_DELETE_FRAME. The two create
 * helpers fill in the fields their kind of caller leaves out and stamp the current local time.
 * Equality and hash cover all seven fields.
 */
package com.minerex.frame.bean

import java.io.Serializable

data class TaskBean(
    var id: Int,
    var taskType: Int,
    var deviceId: String,
    var fileIds: String,
    var bandType: Int,
    var requestId: String,
    var time: Long
): Serializable {

    companion object{
        const val TASK_DELETE_PIC = 1
        const val TASK_DELETE_FRAME = 2

        /**
         * Builds a task keyed by band type and request id, with id 0 and empty fileIds.
         */
        fun create(taskType: Int, deviceId: String, bandType: Int, requestId: String): TaskBean {
            return TaskBean(id = 0, taskType = taskType, deviceId = deviceId, fileIds = "", bandType = bandType, requestId = requestId, time = System.currentTimeMillis())
        }

        /**
         * Builds a task keyed by file ids, with id 0, bandType 0 and empty requestId.
         */
        fun create(taskType: Int, deviceId: String, fileIds: String): TaskBean {
            return TaskBean(id = 0, taskType = taskType, deviceId = deviceId, fileIds = fileIds, bandType = 0, requestId = "", time = System.currentTimeMillis())
        }
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + taskType
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + fileIds.hashCode()
        result = 31 * result + bandType
        result = 31 * result + requestId.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskBean) return false
        if (id != other.id) return false
        if (taskType != other.taskType) return false
        if (deviceId != other.deviceId) return false
        if (fileIds != other.fileIds) return false
        if (bandType != other.bandType) return false
        if (requestId != other.requestId) return false
        // Because time is compared, two tasks created with identical arguments in different
        // milliseconds are unequal.
        if (time != other.time) return false
        return true
    }

}
