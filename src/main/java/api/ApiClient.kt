/*
 * Builds the Retrofit ApiService on demand and caches it together with the base URL it was built
 * for. service() is synchronized, so concurrent callers share one build. Each call reads the
 * frame.api.url property again and rebuilds only when the URL differs from the cached one.
 */
package api

import android.os.Handler
import android.os.Looper
import call.ResponseCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor

/**
 * 后台接口的入口。地址取自系统属性 frame.api.url (默认本机 http://127.0.0.1:18080/)，
 * 地址改了就重新创建
 */
object ApiClient {

    private var baseUrl: String? = null
    private var api: ApiService? = null

    @JvmStatic
    @Synchronized
    fun service(): ApiService {
        val url = System.getProperty("frame.api.url", "http://127.0.0.1:18080/")
        if (api == null || url != baseUrl) {
            val mainHandler = Handler(Looper.getMainLooper())
            api = Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                // 回调回到主线程
                .callbackExecutor(Executor { mainHandler.post(it) })
                .build()
                .create(ApiService::class.java)
            // This is stored only after create returns. If building throws, for example on a
            // malformed URL, both fields keep their old values and the next call tries again.
            baseUrl = url
        }
        return api!!
    }
}
