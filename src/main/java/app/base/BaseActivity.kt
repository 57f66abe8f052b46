/*
 * Base activity that inflates its ViewBinding by reflection and wires shared services in onCreate,
 * then undoes that wiring in onDestroy. onCreate runs setupWindow, inflates and sets the content
 * view, records a WeakReference in AppManager.activities, registers with EventBus, and calls
 * initViews and then onViewReady. It binds MyService only when a token is stored. onDestroy
 * removes the weak entry, unregisters EventBus, unregisters networkReceiver if one was set, and
 * unbinds the service only if serviceBound says it was bound. NetworkReceiver turns connectivity
 * broadcasts into true or false calls on onNetworkChanged.
 */
package app.base

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import common.CoroutineUtils
import common.Logger
import app.upload.AppManager
import app.util.AppContextHolder
import app.util.IntentUtils
import app.util.KvStore
import app.util.StatusBarCompat
import com.minerex.frame.service.MyService
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity 的基类
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), CoroutineScope {
    /**
     * 页面所用的协程作用域
     */
    private val scope = CoroutineUtils.newScope()

    /**
     * 用于抽象每个 Activity 中的 ViewBinding
     */
    lateinit var binding: VB

    /**
     * Computed once at construction from the runtime subclass, so a subclass MainActivity gets
     * "MainActivity"; TAG just returns it.
     */
    @JvmField
    val tag: String = this.javaClass.simpleName
    val TAG: String get() = tag

    /**
     * 用于监控网络状况的广播
     */
    var networkReceiver: NetworkReceiver? = null
    /**
     * Coroutines launched on this activity run in the context of the scope made by
     * CoroutineUtils.newScope().
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()

        // 反射获取 ViewBinding 并设置为当前 Activity 的 ContentView
        val type = javaClass.genericSuperclass as ParameterizedType?
        val vbClass = type!!.actualTypeArguments[0] as Class<*>
        // The subclass must extend BaseActivity directly with a concrete binding, as in
        // LoginActivity : BaseActivity<ActivityLoginBinding>, so actualTypeArguments[0] is
        // ActivityLoginBinding; otherwise the cast or the !! throws.
        val inflate = vbClass
            .getMethod("inflate", LayoutInflater::class.java)

        // Generated binding classes have a static inflate(LayoutInflater), so it is invoked with a
        // null receiver.
        @Suppress("UNCHECKED_CAST")
        binding = inflate.invoke(null, layoutInflater) as VB
        // binding is assigned before initViews runs, so subclasses can use it there.
        setContentView(binding.root)

        // Only a WeakReference is kept, so the list does not keep the activity alive; any failure
        // is printed and onCreate carries on.
        try {
            //添加activity
            AppManager.activities.add(WeakReference(this))
            Logger.i(
                "ActivityCollector",
                "addActivity:" + this.javaClass.name
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // EventBus throws on register if a class has no @Subscribe method; subscribeEvent supplies
        // one, so subclasses without their own handlers still register.
        EventBus.getDefault().register(this)

        // 初始化 View 和 Data
        initViews()
        // Runs right after initViews, still inside onCreate.
        onViewReady()
        // 存在 token 时绑定 MyService
        if (TextUtils.isEmpty(
                KvStore.getInstance().getString("token")
            ).not()
        ) {
            // serviceBound records the bind so that onDestroy unbinds only a connection this
            // activity made.
            bindService(
                Intent(this, MyService::class.java),
                serviceConnection,
                BIND_AUTO_CREATE
            )
            serviceBound = true
        }
        Logger.log(
            Log.DEBUG,
            "onCreate: $this",
            tag
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        val activities = AppManager.activities
        try {
            // A cleared reference returns null and never equals this; the loop stops right after
            // the first match, so at most one entry is removed.
            for (weakActivity in activities) {
                val activity = weakActivity.get()
                if (this == activity) {
                    activities.remove(weakActivity)
                    Logger.i(
                        "ActivityCollector",
                        "removeActivity:" + this.javaClass.name
                    )
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        EventBus.getDefault().unregister(this)
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so a subclass that sets networkReceiver must also register it.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver)
        }
        // The flag is cleared before unbinding, so a second pass through this block does nothing.
        if (serviceBound) {
            serviceBound = false
            unbindService(serviceConnection)
        }
        Logger.log(Log.DEBUG, "onDestroy: $this", tag)
    }

    /**
     * 用于修改窗口Window
     */
    open fun setupWindow() {
        // Default window setup; subclasses override setupWindow to change it.
        StatusBarCompat.setStatusBarColor(
            this,
            StatusBarCompat.lightStatusBarColor
        )
    }

    /**
     * 初始化 Activity 页面样式
     */
    protected abstract fun initViews()

    /**
     * 确保 View 分发完成后调用此方法
     */
    protected open fun onViewReady() {}

    /**
     * 跳转页面
     *
     * @param cls 所跳转的目的Activity类
     */
    fun navigateTo(cls: Class<*>) {
        // Starts cls with no extras.
        IntentUtils.startActivityWithExtras(this, cls, null)
    }

    /**
     * 带有参数的方式跳转到目标 Activity
     *
     * @param targetActivity 目标 Activity
     * @param params 用于传递参数的 HashMap
     */
    fun navigateWithParams(targetActivity: Class<*>, params: Map<String, Any?>) {
        IntentUtils.startActivityWithExtras(this, targetActivity, params)
    }

    /**
     * 拦截事件
     *
     * @param any 任意类型的的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun subscribeEvent(any: Any) {}

    /**
     * Receives false when the network is lost and no available network remains, and true when a
     * network connects and the active one is available.
     */
    var onNetworkChanged: ((Boolean) -> Unit)? = null

    private var serviceBound = false
    /**
     * Only logs connect and disconnect; the binder is not kept.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Logger.i(tag, "onServiceConnected")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger.log(
                Log.WARN,
                "onServiceDisconnected",
                tag
            )
        }
    }


    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Logger.log(
                Log.DEBUG,
                "onReceive action:$action",
                tag
            )
            // Only connectivity broadcasts carrying EXTRA_NETWORK_INFO are acted on.
            if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
                val networkInfo =
                    intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
                if (networkInfo != null) {
                    // If the reported network disconnected while another active network is still
                    // available, false is not sent; control goes on to the CONNECTED check, which
                    // returns without a callback.
                    if (NetworkInfo.State.DISCONNECTED
                        == networkInfo.state && !AppContextHolder.context.applicationContext
                            .let {
                                it?.getSystemService(
                                    Context.CONNECTIVITY_SERVICE
                                ) as? ConnectivityManager
                            }
                            .let { it?.activeNetworkInfo }
                            .let { it != null && it.isAvailable }
                    ) {
                        Logger.log(
                            Log.WARN,
                            "onReceive 网络不可用",
                            tag
                        )
                        // A null callback means the change is only logged.
                        if (onNetworkChanged == null) return
                        onNetworkChanged!!(false)
                        return
                    }
                    // Intermediate states such as CONNECTING end here without a callback.
                    if (NetworkInfo.State.CONNECTED != networkInfo.state) {
                        return
                    }
                    // Even when CONNECTED, true is sent only if the system's active network exists
                    // and is available.
                    if (!AppContextHolder.context.applicationContext
                            .let {
                                it?.getSystemService(
                                    Context.CONNECTIVITY_SERVICE
                                ) as? ConnectivityManager
                            }
                            .let { it?.activeNetworkInfo }
                            .let { it != null && it.isAvailable }
                    ) {
                        return
                    }
                    Logger.log(
                        Log.DEBUG,
                        "onReceive 网络可用",
                        tag
                    )
                    if (onNetworkChanged == null) return
                    onNetworkChanged!!(true)
                }
            }
        }


    }
}
