/*
 * Base type carrying a timeMillis string; its companion stores in KvStore how far a given time is
 * ahead of the local clock.
 */
package com.minerex.frame.bean

import common.Logger
import app.util.KvStore

open class TimeBean {

    var timeMillis: String? = null

    companion object{
        // Stores the offset between the server clock and the local clock
        fun setServerTimeDiffer(timeMillis: String?){
            var time = 0L
            if(timeMillis != null){
                try {
                    time = timeMillis.toLong()
                }catch (e: Exception){
                    e.printStackTrace()
                    time = 0L
                }
            }
            // Null, unparseable, zero or negative input stores nothing; input 1500 with a local
            // clock of 1000 stores 500.
            if(time > 0L){
                val timeDiffer = time - System.currentTimeMillis()
                Logger.log("TimeBean", "timeDiffer:$timeDiffer")
                KvStore.getInstance().setTimeDiffer(timeDiffer)
            }
        }
    }

    override fun toString(): String {
        return "timeMillis:$timeMillis"
    }
}
