/*
 * Parses a JSON string into an instance of the given class, creating a new Gson for each call.
 */
package json

import com.google.gson.Gson

/**
 * json 转对象
 */
class JsonHelper {

    fun <T> fromJson(clazz: Class<T>, json: String): T {
        return Gson().fromJson(json, clazz)
    }
}
