/*
 * Retrofit call-adapter factory for return types of ResponseCall<X>. X becomes the body type, and
 * each Call is wrapped so that callbacks run on Retrofit's callbackExecutor and get the wrapper
 * instead of the raw call.
 */
package call

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor

/**
 * 让接口方法可以返回 ResponseCall<X>
 */
class ResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the other registered factories.
        if (getRawType(returnType) != ResponseCall::class.java) return null
        // A ResponseCall used without a type argument cannot be cast to ParameterizedType and
        // throws here.
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        val executor = retrofit.callbackExecutor()
        return object : CallAdapter<Any, ResponseCall<Any>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Any>): ResponseCall<Any> = ExecutorResponseCall(call, executor)
        }
    }

    private class ExecutorResponseCall<T>(private val delegate: Call<T>, private val executor: Executor?) :
        ResponseCall<T>, Call<T> by delegate {

        override fun enqueue(callback: Callback<T>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    run(Runnable { callback.onResponse(this@ExecutorResponseCall, response) })
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    run(Runnable { callback.onFailure(this@ExecutorResponseCall, t) })
                }
            })
        }

        /**
         * The clone wraps the delegate's clone with the same executor, so it is still a
         * ResponseCall.
         */
        override fun clone(): ResponseCall<T> = ExecutorResponseCall(delegate.clone(), executor)

        private fun run(block: Runnable) {
            // Without an executor, the callback runs on the thread that delivered the response.
            if (executor == null) block.run() else executor.execute(block)
        }
    }
}
