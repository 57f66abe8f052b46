/*
 * Opens UploadHistoryActivity through the given FramesActivity and passes the offline device id
 * under the key offline_device_id.
 */
package com.minerex.frame.activity

class UploadHistoryLauncher(val offlineDeviceId:String,val activity: FramesActivity):()->Unit {

    override fun invoke(){
        activity.navigateWithParams(UploadHistoryActivity::class.java,hashMapOf("offline_device_id" to offlineDeviceId))
    }

}
