/*
 * Adapts a Retrofit Callback to three outcomes for a DataResponse. A response with a non-2xx HTTP
 * status becomes onError with an HttpException. A 2xx body whose code is "200" becomes onNext with
 * its data, and any other body, including a null one, goes to onOther. A transport failure also
 * goes to onError, so subclasses must implement onNext and onError, while onOther may be left as
 * the default that does nothing.
 */
package observer

import com.base.net.base.DataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * 接口回调: code "200" 交给 onNext(data)，其余 code 交给 onOther(response)，
 * 网络或 HTTP 错误交给 onError(e)
 */
abstract class BaseObserver<T> : Callback<DataResponse<T>> {

    abstract fun onNext(data: T)

    open fun onOther(response: DataResponse<*>?) {}

    abstract fun onError(e: Throwable)

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call<DataResponse<T>>, response: Response<DataResponse<T>>) {
        // isSuccessful covers the HTTP status codes 200 to 299.
        if (!response.isSuccessful) {
            onError(HttpException(response))
            return
        }
        val body = response.body()
        // A null body goes to onOther(null), not to onNext.
        if (body != null && SUCCESS == body.code) {
            onNext(body.data as T)
        } else {
            onOther(body)
        }
    }

    override fun onFailure(call: Call<DataResponse<T>>, t: Throwable) {
        onError(t)
    }

    companion object {
        const val SUCCESS = "200"
    }
}
