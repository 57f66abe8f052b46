/*
 * Base fragment that inflates its ViewBinding by reflection in onCreateView and ties EventBus
 * registration to the view's lifetime. onViewCreated registers with EventBus and then calls
 * initViews and initData in that order, and onDestroyView unregisters. Subclasses must extend it
 * directly with a concrete binding type.
 */
package app.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import common.CoroutineUtils
import common.Logger
import java.lang.reflect.ParameterizedType
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.IntentUtils

/**
 * Fragment的基类
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment(), CoroutineScope {
    private val scope = CoroutineUtils.newScope()
    lateinit var binding: VB
    /**
     * Simple name of the runtime subclass; TAG returns the same value.
     */
    val logTag: String = this.javaClass.simpleName
    val TAG: String get() = logTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log(
            Log.DEBUG,
            "Fragment onCreateView",
            logTag
        )
        // 反射获取 ViewBinding 并设置为当前 Fragment 的 ContentView
        val type = javaClass.genericSuperclass as ParameterizedType?
        val vbClass = type!!.actualTypeArguments[0] as Class<*>
        // actualTypeArguments[0] is the binding class only when the direct superclass is
        // BaseFragment with a concrete type; otherwise the cast or the !! throws.
        val inflate = vbClass.getMethod("inflate", LayoutInflater::class.java)
        // The one-argument inflate uses the fragment's layoutInflater rather than the inflater
        // parameter and does not attach the root to container; the fragment manager adds the
        // returned view.
        @Suppress("UNCHECKED_CAST")
        binding = inflate.invoke(null, layoutInflater) as VB
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化 Fragment
     */
    protected abstract fun initViews()

    /**
     * 初始化数据，确保在视图初始化后调用
     */
    protected abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log(
            Log.DEBUG,
            "Fragment onViewCreated",
            logTag
        )
        // Registered with each view, as onDestroyView unregisters: a view made again from the back
        // stack gets no second onCreate.
        EventBus.getDefault().register(this)

        // 初始化 View 和 Data
        initViews()
        // initData runs after initViews, so the views it fills are already set up.
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * 带有参数的方式跳转到目标 Activity
     *
     * @param targetActivity 目标 Activity
     * @param params 用于传递参数的 HashMap
     */
    protected fun navigateWithParams(targetActivity: Class<*>, params: HashMap<String, Any>) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        IntentUtils.startActivityWithExtras(requireActivity(), targetActivity, params)
    }

    /**
     * 拦截事件
     *
     * @param any 任意类型的的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun subscribeEvent(any: Any) {
    }
}
