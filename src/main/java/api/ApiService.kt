package api

import call.ResponseCall
import com.base.net.base.DataResponse
import com.minerex.frame.bean.BindBean
import com.minerex.frame.bean.LoginBean
import com.minerex.frame.bean.Notices
import com.minerex.frame.bean.SaveBindBean
import com.minerex.frame.bean.TimeBean
import com.minerex.frame.bean.TokenBean
import com.minerex.frame.bean.VersionBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 后台接口，参数都带 sign
 */
interface ApiService {

    /** 获取验证码 {email, type, lang} */
    @FormUrlEncoded
    @POST("getCode")
    fun getCode(@FieldMap params: Map<String, String>): ResponseCall<DataResponse<TimeBean>>

    /** 邮箱/手机号 + 验证码登录 {email, code} */
    @FormUrlEncoded
    @POST("register")
    fun register(@FieldMap params: Map<String, String>): ResponseCall<DataResponse<LoginBean>>

    /** 谷歌登录 {code} */
    @FormUrlEncoded
    @POST("googleLogin")
    fun googleLogin(@FieldMap params: Map<String, String>): ResponseCall<DataResponse<LoginBean>>

    /** 微信登录 {code} */
    @FormUrlEncoded
    @POST("wechatLogin")
    fun wechatLogin(@FieldMap params: Map<String, String>): ResponseCall<DataResponse<LoginBean>>

    /** 校验token {userId, token, country} */
    @FormUrlEncoded
    @POST("selectToken")
    fun selectToken(@FieldMap params: Map<String, String>): ResponseCall<DataResponse<TokenBean>>

    /** 更新昵称/头像 {userId, userName, headId, token} */
    @FormUrlEncoded
    @POST("updateUserInfo")
    fun updateUserInfo(@FieldMap params: Map<String, String>): ResponseCall<DataResponse<TimeBean>>

    /** 绑定(1)/解绑(2)画框 {userId, deviceId, type, requestId, token} */
    @FormUrlEncoded
    @POST("saveBind")
    fun saveBind(@FieldMap params: Map<String, String>): ResponseCall<DataResponse<SaveBindBean>>

    /** 查询绑定的画框 {id, type, token} */
    @FormUrlEncoded
    @POST("selectBind")
    fun selectBind(@FieldMap params: Map<String, String>): ResponseCall<DataResponse<BindBean>>

    /** 公告 */
    @GET("getNotice")
    fun getNotice(): ResponseCall<DataResponse<Notices>>

    /** 最新版本 */
    @GET("getLastVersion")
    fun getLastVersion(): ResponseCall<DataResponse<VersionBean?>>

    /** 注销账号 {userId, token} */
    @FormUrlEncoded
    @POST("deleteAccount")
    fun deleteAccount(@FieldMap params: Map<String, String>): ResponseCall<DataResponse<TimeBean>>
}
