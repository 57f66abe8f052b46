/*
 * Runs as a suspend function on a scope the caller supplies. If the stored task list has any tasks
 * for this device, it posts them on EventBus and waits. It then broadcasts a photo sync intent
 * that carries the device id.
 */
package com.minerex.frame.activity

import android.content.Intent
import kotlinx.coroutines.delay
import app.database.DatabaseManager
import device.protocol.ServiceEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class SyncDeviceFilesTask(private val deviceId:String,private val activity: FramesDetailsActivity):suspend (CoroutineScope)->Unit{

    override suspend fun invoke(scope: CoroutineScope){
        val allTaskList = DatabaseManager.getDao().findAllTasks().filter {
            it.deviceId==deviceId
        }
        if(allTaskList.isNotEmpty()){
            EventBus.getDefault().post(ServiceEvent(1,allTaskList))
            // This pause only happens when tasks were posted, so the broadcast comes at least one
            // second after the event.
            delay(1000)
        }
        scope.launch {
            activity.sendBroadcast(Intent("com.js.sync.photo").putExtra("device_id",deviceId))
        }
    }

}
