package call

import retrofit2.Call

/**
 * 接口方法返回的请求，回调在 Retrofit 的 callbackExecutor (主线程) 上执行
 */
interface ResponseCall<T> : Call<T>
