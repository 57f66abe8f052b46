/*
 * Looks up an address over a plain HTTP GET, uses its address field as the country, then sends
 * userId, token, country and a signature to the selectToken API. The lookup never stops the flow:
 * each caught exception is logged and leaves the body empty, so the token request is still sent.
 * The caller's callback and retry flag go unchanged to TokenCallback, which turns the response
 * into the result.
 */
package app.net.request

import android.util.Log
import common.Logger
import android.text.TextUtils
import app.security.RsaParamCodec

import com.minerex.frame.MyApplication
import api.ApiClient
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLConnection

suspend fun selectToken(token: String, callback: (Boolean, String) -> Unit, retry: Boolean) {
    val result = StringBuilder()
    var connection: URLConnection? = null
    var reader: BufferedReader? = null
    // The lookup URL comes from the frame.geo.url system property when it is set, otherwise from
    // the built-in default.
    var url: String = System.getProperty("frame.geo.url", "http://127.0.0.1:18080/api/index?type=0");
    // the request has no extra parameters, so no separator is appended
    if (!TextUtils.isEmpty("")) {
        url += "?";
    }
    try {
        Logger.info("sendGet url:", url);
        val realUrl = URL(url);
        // 打开和URL之间的连接
        connection = realUrl.openConnection();
        // 设置通用的请求属性
        connection.connectTimeout = 10000;
        connection.readTimeout = 10000;
        connection.setRequestProperty("accept", "*/*");
        connection.setRequestProperty("connection", "Keep-Alive");
        connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
        // 建立实际的连接
        connection.connect();
        // Lines are appended without separators, so a body that spans several lines reaches the
        // JSON parser as one joined string.
        reader = BufferedReader(InputStreamReader(connection!!.inputStream, "UTF-8"));
        var lines: String?

        while (reader.readLine().also { lines = it } != null) {
            result.append(lines);
        }
    } catch (e: ConnectException) {
        Logger.error("调用HttpUtils.sendGet ConnectException, url=$url,param=")
        e.printStackTrace()
    } catch (e: SocketTimeoutException) {
        Logger.error("调用HttpUtils.sendGet SocketTimeoutException, url=$url,param=")
        e.printStackTrace()
    } catch (e: IOException) {
        Logger.error("调用HttpUtils.sendGet IOException, url=$url,param=")
        e.printStackTrace()
    } catch (e: Exception) {
        Logger.error("调用HttpsUtil.sendGet Exception, url=$url,param=")
        e.printStackTrace()
    } finally {
        try {
            // reader is still null if the failure happened before the stream was opened, hence the
            // safe call.
            reader?.close()
        } catch (ex: Exception) {
            Logger.error("调用in.close Exception, url=$url,param=")
            ex.printStackTrace()
        }
    }
    Logger.log(Log.DEBUG, "sendGet result:$result", null)
    val ipStr = result.toString();
    Logger.info("RequestUtil", "updateUserInfo ipStr:$ipStr");
    var country = "中国  广东省 深圳市";
    // An empty body, invalid JSON, or a missing or empty address field all keep the default
    // country; parse errors are swallowed here.
    if (!TextUtils.isEmpty(ipStr)) {
        try {
            val locationJson = JSONObject(ipStr);
            val address = locationJson.optString("address")
            if (!TextUtils.isEmpty(address)) {
                country = address;
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }
    val selectTokenObserver = TokenCallback(callback, retry);

    val reqMap = HashMap<String, String>();
    reqMap["userId"] = MyApplication.getUserId();
    reqMap["token"] = token;
    reqMap["country"] = country;
    // The sign is computed before the sign key is added, so it covers only userId, token and
    // country.
    val selectTokenSign = RsaParamCodec.encodeNetParam(reqMap);
    reqMap["sign"] = selectTokenSign;
    Logger.subscribe(ApiClient.service().selectToken(reqMap), selectTokenObserver);
}
