/*
 * Drives the login screen: it signs in by email or phone code, Google or WeChat, and stores the
 * session the server returns. initViews skips straight to FramesActivity when a stored token
 * exists. Otherwise it picks the phone or email layout from the time zone, wires the validators
 * and shows the license dialog. Each provider flow ends in doSignIn, which posts a signed request
 * and sends the result to an observer. That observer saves the token and user fields or shows an
 * error dialog. The flags isSigningIn and isSignInCancelled are shared between doSignIn, its
 * callbacks and timeoutTask.
 */
package com.minerex.frame.activity

import android.util.Log
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import api.ApiClient
import app.base.BaseActivity
import call.ResponseCall
import com.minerex.frame.MyApplication
import com.minerex.frame.R
import com.minerex.frame.bean.LoginBean
import com.minerex.frame.bean.TimeBean
import com.minerex.frame.databinding.ActivityLoginBinding
import com.base.net.base.DataResponse
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import common.CoroutineUtils
import common.Logger
import dialog.CommonSureDialog
import dialog.TipDialog
import dialog.TipProgressDialog
import app.frame.task.LoginClickFunction
import app.upload.AppManager
import observer.BaseObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.security.RsaParamCodec
import app.frame.task.ActionClickListener
import app.frame.task.ClickDispatcher2
import app.frame.task.EmailFocusListener
import app.frame.task.LoginClickListener
import app.frame.task.LoginCodeFocusListener
import app.frame.task.LoginSuccessCoroutine
import app.frame.task.LoginSuccessTask
import app.frame.task.MultiClickListener
import app.frame.task.PrivacyPolicyClickableSpan
import app.util.AppInstallChecker
import app.util.IntentUtils
import app.util.KvStore
import java.util.HashMap
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * The binding is accessed with !! throughout, so these methods rely on BaseActivity having created
 * it before initViews and before any listener or callback fires.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Created and registered on the first WeChat sign-in, then reused.
     */
    var wxApi: IWXAPI? = null
    /**
     * Built once on the first Google sign-in; later calls reuse it and ignore newly built options.
     */
    var googleSignInHelper: GoogleSignInClient? = null
    var errorDialog: TipDialog? = null
    var loadingDialog: TipProgressDialog? = null
    var licenseDialog: CommonSureDialog? = null

    /**
     * Seconds left before the code can be requested again; updateCountdown resets it to 120 and
     * ticks it down once per second.
     */
    var countdownSeconds = 120
    /**
     * Set to true by the license dialog action and by the three provider actions below.
     */
    var agreed = false
    /**
     * Filled from the Google result or the WeChat response just before doSignIn(2) or doSignIn(3)
     * reads it; empty means no code was obtained.
     */
    var googleAuthCode = ""
    var wechatAuthCode = ""
    /**
     * True from the moment doSignIn sends a request until one of its callbacks runs; timeoutTask
     * shows the loading dialog only while this holds.
     */
    var isSigningIn = false
    /**
     * Reset at the start of each doSignIn; when set, every callback returns right after dismissing
     * the loading dialog and shows nothing else.
     */
    var isSignInCancelled = false
    /**
     * Chooses both the layout and the validation pattern: phone numbers when true, email addresses
     * when false.
     */
    var isChinaZone = false

    override fun initViews() {
        Logger.log(Log.DEBUG, "initView", tag)

        // 已登录则直接进入相框页面
        val token = KvStore.getInstance().getString("token")
        // A non-empty stored token means a session already exists, so the activity opens the
        // frames screen and returns before any view is configured.
        if (token != null && token.isNotEmpty()) {
            IntentUtils.startActivityWithExtras(
                this, FramesActivity::class.java, null
            )
            Logger.i(tag, "not Login finish")
            finish()
            return
        }

        // The zone must be known before the labels, buttons and text validator below are set up,
        // because all of them branch on isChinaZone.
        checkTimeZone()
        if (isChinaZone) {
            binding!!.emailName.text = getText(R.string.phone_number)
            binding!!.emailEdit.hint = getText(R.string.phone_number)

            binding!!.signInGoogle.visibility = View.GONE
            // The WeChat button and its divider appear only when AppInstallChecker reports the app
            // as installed; Google is always hidden in this mode.
            if (AppInstallChecker.isInstalled(applicationContext)) {
                binding!!.divider.visibility = View.VISIBLE
                binding!!.signInWx.visibility = View.VISIBLE
            } else {
                binding!!.divider.visibility = View.GONE
                binding!!.signInWx.visibility = View.GONE
            }
        } else {
            binding!!.emailName.text = getText(R.string.email_address)
            binding!!.emailEdit.hint = getText(R.string.email_address)

            binding!!.divider.visibility = View.VISIBLE
            binding!!.signInGoogle.visibility = View.VISIBLE
            binding!!.signInWx.visibility = View.GONE
        }
        // Turns the tail of the agreement text into a tappable, colored link.
        setAgreementLink(binding!!.licenseAgreement, R.string.license_agreement_1)

        // Each click listener gets this activity and an integer argument; those classes are
        // defined elsewhere.
        binding!!.check.setOnClickListener(LoginClickListener(this, 0));
        binding!!.signIn.setOnClickListener(ClickDispatcher2(6, this))
        binding!!.signInGoogle.setOnClickListener(MultiClickListener(this, 5))
        binding!!.signInWx.setOnClickListener(ActionClickListener(this, 4))
        binding!!.getCode.setOnClickListener(LoginClickListener(this, 1))

        binding!!.emailEdit.onFocusChangeListener = EmailFocusListener(this)
        binding!!.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.log(Log.DEBUG, "beforeTextChanged:", tag)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.log(Log.DEBUG, "onTextChanged:", tag)
            }

            override fun afterTextChanged(s: Editable?) {
                Logger.log(Log.DEBUG, "afterTextChanged:$s", tag)
                // The sign-in button state is refreshed before validation so it follows every
                // edit.
                updateSignInEnabled(this@LoginActivity)

                binding!!.getCode.text = getString(R.string.get_code)
                binding!!.codeEditHint.text = ""
                // Editing the account cancels any running resend countdown and restores the
                // original button label, so a new address can request a fresh code at once.
                countdownSeconds = 0
                binding!!.getCode.removeCallbacks(countdownTask)

                // Listed test accounts skip pattern matching in either zone.
                val isValid = if (TEST_ACCOUNTS.contains(s.toString())) {
                    true
                } else if (isChinaZone) {
                    // Accepts exactly 11 digits starting with 1, e.g. "13800000000" passes and
                    // "1380000000" (10 digits) fails.
                    Pattern.matches("^1[0-9]{10}$", s.toString())
                } else {
                    Pattern.matches("^\\w+@\\w+(\\.[A-Za-z0-9]+){1,2}$", s.toString())
                }

                if (isValid) {
                    binding!!.emailName.setTextColor(getColor(R.color.text_has_focus_color))
                    binding!!.emailLine.setBackgroundColor(getColor(R.color.text_has_focus_color))
                    binding!!.emailEditHint.text = ""
                    binding!!.getCode.isEnabled = true
                } else {
                    binding!!.emailName.setTextColor(getColor(R.color.text_error_color))
                    binding!!.emailLine.setBackgroundColor(getColor(R.color.text_error_color))
                    binding!!.emailEditHint.text = if (isChinaZone) {
                        getText(R.string.phone_number_error)
                    } else {
                        getText(R.string.email_address_error)
                    }
                    binding!!.getCode.isEnabled = false
                }
            }
        })

        // The code field only needs to be non-empty; updateSignInEnabled checks that together with
        // the account field.
        binding!!.codeEdit.onFocusChangeListener = LoginCodeFocusListener(this)
        binding!!.codeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.log(Log.DEBUG, "beforeTextChanged:", tag)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.log(Log.DEBUG, "onTextChanged:", tag)
            }

            override fun afterTextChanged(s: Editable?) {
                Logger.log(Log.DEBUG, "afterTextChanged:$s", tag)
                updateSignInEnabled(this@LoginActivity)
            }
        })

        // 同意协议后只勾选复选框
        showLicenseDialog {
            // This action only ticks the checkbox; it does not start any sign-in.
            agreed = true
            binding!!.check.setImageResource(R.drawable.icon_check_box_select_selector)
        }
    }

    fun checkTimeZone() {
        // Uses the short, non-daylight display name of the default zone.
        val sTimeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        Logger.log(Log.DEBUG, "checkTimeZone:$sTimeZone", tag)
        // Exact string comparison, so a zone whose short name is written any other way yields
        // false.
        isChinaZone = "GMT+08:00" == sTimeZone
    }

    /**
     * Builds "prefix + space + link text" and covers only the link part with both spans.
     */
    fun setAgreementLink(textView: TextView, textStringId: Int) {
        val textStringPre = getString(textStringId) + " "
        val textStringLink = getString(R.string.license_agreement_2)
        val spannableString = SpannableString(textStringPre + textStringLink)
        val clickableSpan = PrivacyPolicyClickableSpan(this)

        // The range starts after the space. With a 7-character prefix, pre is 8 characters long; a
        // 5-character link then spans indices 8 up to but not including 13.
        spannableString.setSpan(
            clickableSpan,
            textStringPre.length, textStringPre.length + textStringLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.text_has_focus_color))
        spannableString.setSpan(
            colorSpan,
            textStringPre.length, textStringPre.length + textStringLink.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is needed for the clickable span to receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }

    /**
     * The dialog instance is reused across calls; it is shown first and then its title, content
     * and button texts are set.
     */
    fun showLicenseDialog(licenseDialogAction: () -> Unit) {
        if (licenseDialog == null) {
            licenseDialog = CommonSureDialog(this)
        }
        licenseDialog?.show()
        licenseDialog?.setCancelable(false)
        licenseDialog?.titleView?.text = getString(R.string.license_agreement_title)
        licenseDialog?.contentView?.let { contentView ->
            setAgreementLink(contentView, R.string.license_agreement_0)
        }
        licenseDialog?.sureButton?.text = getString(R.string.disagree)
        licenseDialog?.rightButton?.text = getString(R.string.read_and_agree)
        // The supplied action is wrapped as a View callback and stored as the dialog's
        // onCancelListener.
        licenseDialog?.onCancelListener = ClickAdapter(licenseDialogAction)
    }

    /**
     * Returns without showing anything once the activity is finishing. The single dialog is
     * reused, so a later call overwrites the previous texts.
     */
    fun showErrorDialog(errorType: Int) {
        if (isFinishing) {
            return
        }
        if (errorDialog == null) {
            errorDialog = TipDialog(this)
        }
        errorDialog?.show()
        errorDialog?.setCancelable(false)

        // Type 1 means the network is unavailable, 2 means verification failed and 3 means login
        // failed; any other value shows the dialog with whatever texts it already holds.
        when (errorType) {
            1 -> {
                errorDialog?.titleView?.text = getString(R.string.network_unavailable)
                errorDialog?.contentView?.text = getString(R.string.ensure_network_text)
            }

            2 -> {
                errorDialog?.titleView?.text = getString(R.string.verify_failed)
                errorDialog?.contentView?.text = getString(R.string.ensure_verify_text)
            }

            3 -> {
                errorDialog?.titleView?.text = getString(R.string.login_failed)
                errorDialog?.contentView?.text = getString(R.string.ensure_account_text)
            }
        }
    }

    /**
     * The signInType values are 1 for email and code, 2 for Google and 3 for WeChat. The request
     * goes out only when an active network is available; otherwise error type 1 is shown.
     */
    fun doSignIn(signInType: Int) {
        Logger.i(tag, "signIn:$signInType")
        val connMgr = applicationContext?.applicationContext
            ?.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connMgr?.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isAvailable) {
            showErrorDialog(1)
            return
        }
        // The flags are set before the request is built so that timeoutTask and the callbacks see
        // the current attempt.
        isSigningIn = true
        isSignInCancelled = false
        // When a response takes longer than 500 ms, timeoutTask shows the loading dialog; every
        // callback removes this task.
        binding!!.signIn.postDelayed(timeoutTask, 500L)

        val observable: ResponseCall<DataResponse<LoginBean>>
        // 第三方登录
        if (signInType == 2) {
            val params = HashMap<String, String>()
            params["code"] = googleAuthCode
            // The sign is computed over the map before "sign" is added, so the signature never
            // covers itself.
            val securityParam = RsaParamCodec.encodeNetParam(params)
            params["sign"] = securityParam
            observable = ApiClient.service().googleLogin(params)
        } else if (signInType == 3) {
            val params = HashMap<String, String>()
            params["code"] = wechatAuthCode
            val securityParam = RsaParamCodec.encodeNetParam(params)
            params["sign"] = securityParam
            observable = ApiClient.service().wechatLogin(params)
        } else if (signInType == 1) {
            // 邮箱注册登录
            val email = binding!!.emailEdit.text.toString()
            val code = binding!!.codeEdit.text.toString()
            val params = HashMap<String, String>()
            params["email"] = email
            params["code"] = code
            val securityParam = RsaParamCodec.encodeNetParam(params)
            params["sign"] = securityParam
            observable = ApiClient.service().register(params)
        } else {
            return
        }
        // All three callbacks clear isSigningIn, dismiss the loading dialog and cancel the pending
        // timeout before checking for cancellation.
        Logger.enqueue(observable, object : BaseObserver<LoginBean>() {
            override fun onError(e: Throwable) {
                Logger.log(Log.WARN, "doError:" + e.message, tag)
                isSigningIn = false
                loadingDialog?.dismiss()
                binding!!.signIn.removeCallbacks(timeoutTask)
                // A cancelled attempt ends silently here, even though the request failed.
                if (isSignInCancelled) {
                    return
                }
                showErrorDialog(1)
            }

            override fun onNext(data: LoginBean) {
                val loginBean = data
                Logger.i(tag, "doNext:$loginBean")
                isSigningIn = false
                loadingDialog?.dismiss()
                binding!!.signIn.removeCallbacks(timeoutTask)
                if (isSignInCancelled) {
                    return
                }
                // The server time is recorded before the token check, so it is stored even when
                // login then fails.
                TimeBean.setServerTimeDiffer(loginBean.timeMillis)
                // Success requires both a token and a user id; either one empty leads to error
                // type 3.
                if (loginBean.token.isNotEmpty() && loginBean.userId.isNotEmpty()) {
                    // The previous user id is read before it is overwritten so the success
                    // coroutine can receive it.
                    val lastUserId = KvStore.getInstance().getString("user_id")
                    // 保存Token
                    KvStore.putString("token", loginBean.token)
                    KvStore.putString("head_id", loginBean.headId ?: "")
                    KvStore.putString("user_id", loginBean.userId)
                    KvStore.putString("user_name", loginBean.userName?:"")
                    KvStore.putString("email", loginBean.email)

                    MyApplication.userId = loginBean.userId
                    MyApplication.userName = loginBean.userName

                    // 清除图片内存缓存
                    Glide.get(applicationContext).clearMemory()
                    // The in-memory image cache is cleared after the new account values are
                    // stored, and the follow-up work then runs in a coroutine tied to this
                    // activity.
                    CoroutineUtils.launch(
                        this@LoginActivity) {
                        // An isFirst value of exactly "Y" runs LoginSuccessTask; any other value,
                        // including null, runs LoginSuccessCoroutine with the previous user id.
                        if (loginBean.isFirst == "Y") LoginSuccessTask(this@LoginActivity)(this)
                        else LoginSuccessCoroutine(this, lastUserId, loginBean, this@LoginActivity)
                    }
                } else {
                    // 登录失败
                    showErrorDialog(3)
                }
            }

            override fun onOther(dataResponse: DataResponse<*>?) {
                Logger.log(Log.WARN, "doOther:$dataResponse", tag)
                isSigningIn = false
                loadingDialog?.dismiss()
                binding!!.signIn.removeCallbacks(timeoutTask)
                if (isSignInCancelled) {
                    return
                }
                // Unknown codes and a null response fall back to error type 1, the network
                // message.
                var errorType = 1
                val errCode = dataResponse?.code
                // Code "1009" maps to type 2. Code "6005" also maps to type 2 and passes the
                // response msg to setServerTimeDiffer.
                if ("1009" == errCode) {
                    errorType = 2
                } else if ("6005" == errCode) {
                    errorType = 2
                    TimeBean.setServerTimeDiffer(dataResponse!!.msg)
                }
                showErrorDialog(errorType)
            }
        })
    }

    /**
     * Checks the network, then launches the Google sign-in intent; the result comes back in
     * onActivityResult under request code 100.
     */
    fun startGoogleSignIn() {
        val manager = applicationContext?.applicationContext
            ?.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        if (info == null || !info.isAvailable) {
            showErrorDialog(1)
            return
        }
        // Configure sign-in to request the email, ID token and server auth code
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID")
            .requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID")
            .build()
        if (googleSignInHelper == null) {
            googleSignInHelper = GoogleSignIn.getClient(this, gso)
        }
        val intent = googleSignInHelper!!.signInIntent
        // The 100 here must match the request code checked in onActivityResult.
        startActivityForResult(intent, 100)
    }

    /**
     * Requires a network and an installed WeChat package; the auth code comes back later through
     * authRespEvent.
     */
    fun startWechatSignIn() {
        // 检测网路
        val manager = applicationContext?.applicationContext
            ?.getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = manager?.activeNetworkInfo
        if (info == null || !info.isAvailable) {
            showErrorDialog(1)
            return
        }

        // 检测应用
        var packageInfo: PackageInfo? = null
        var isWechatInstalled = false
        val context = applicationContext
        if (!TextUtils.isEmpty("com.tencent.mm")) {
            // getPackageInfo throws when the package is missing; the exception is caught,
            // packageInfo stays null and error type 3 is shown.
            try {
                packageInfo =
                    context.packageManager.getPackageInfo("com.tencent.mm", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (packageInfo != null) {
                isWechatInstalled = true
            }
        }
        if (isWechatInstalled) {
            // The API object is created and registered only once per activity instance.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
            }
            val req = SendAuth.Req()
            // This requests the "snsapi_userinfo" scope from the WeChat SDK.
            req.scope = "snsapi_userinfo"
            wxApi?.sendReq(req)
        } else {
            showErrorDialog(3)
        }
    }

    /**
     * An EventBus subscriber delivered on the main thread, so it can touch views and start
     * doSignIn directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun authRespEvent(authResp: SendAuth.Resp) {
        Logger.i(tag, "authRespEvent hasCode:" + !authResp.code.isNullOrEmpty())
        // A null code becomes the empty string, which leads to error type 3 instead of a sign-in.
        wechatAuthCode = if (authResp.code == null) "" else authResp.code
        if (wechatAuthCode.isNotEmpty()) {
            doSignIn(3)
        } else {
            Logger.log(Log.WARN, "wxCode is null", tag)
            showErrorDialog(3)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.i(tag, "onActivityResult resultCode:$requestCode ,resultCode:$resultCode")
        // Only results for request code 100 are handled; others just go to the superclass.
        if (requestCode == 100) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                Logger.i(tag, "hasCode:" + (account?.serverAuthCode != null) + ",Email:" + account?.email)
                // A missing server auth code becomes empty and ends in error type 3, the same as
                // an ApiException.
                googleAuthCode = account?.serverAuthCode ?: ""
                if (googleAuthCode.isNotEmpty()) {
                    doSignIn(2)
                } else {
                    Logger.log(Log.WARN, "serverAuthCode is null", tag)
                    showErrorDialog(3)
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                Logger.log(Log.WARN, "ApiException:" + e.message, tag)
                showErrorDialog(3)
            }
        }
    }

    /**
     * Dismisses the dialogs and stops the countdown so no tick runs against the destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.log(Log.WARN, "onDestroy", tag)
        loadingDialog?.dismiss()
        errorDialog?.dismiss()
        licenseDialog?.dismiss()
        binding!!.getCode.removeCallbacks(countdownTask)
    }

    /**
     * Passing true starts a new 120-second countdown and disables the button; passing false is one
     * tick. After 120 ticks the count reaches 0, and the button is re-enabled with the get_again
     * label.
     */
    fun updateCountdown(isInit: Boolean) {
        if (isInit) {
            countdownSeconds = 120
            binding!!.getCode.isEnabled = false
            binding!!.codeEditHint.text = getString(R.string.have_sent_verify_code)
        } else {
            // Each tick comes from countdownTask, which this method re-posts.
            countdownSeconds--
        }

        if (countdownSeconds > 0) {
            binding!!.getCode.text = getString(R.string.get_again_delay, countdownSeconds)
            binding!!.getCode.removeCallbacks(countdownTask)
            // Removing any queued tick before posting keeps exactly one countdown step pending,
            // even when the countdown is restarted early.
            binding!!.getCode.postDelayed(countdownTask, 1000L)
        } else {
            binding!!.getCode.isEnabled = true
            binding!!.getCode.text = getString(R.string.get_again)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Logger.i(tag, "finishAllActivity")
        AppManager.finishAll()
    }

    /**
     * Re-checks the time zone after the activity comes back to the front and rebuilds the layout
     * only when the zone changed.
     */
    override fun onRestart() {
        super.onRestart()
        val oldZone = isChinaZone
        checkTimeZone()
        if (oldZone != isChinaZone) {
            if (isChinaZone) {
                binding!!.emailName.text = getText(R.string.phone_number)
                // The hint is replaced only when the field currently shows a non-empty hint.
                if (binding!!.emailEdit.hint.isNotEmpty()) {
                    binding!!.emailEdit.hint = getText(R.string.phone_number)
                }
                binding!!.signInGoogle.visibility = View.GONE
                if (AppInstallChecker.isInstalled(applicationContext)) {
                    binding!!.divider.visibility = View.VISIBLE
                    binding!!.signInWx.visibility = View.VISIBLE
                } else {
                    binding!!.divider.visibility = View.GONE
                    binding!!.signInWx.visibility = View.GONE
                }
            } else {
                binding!!.emailName.text = getText(R.string.email_address)
                if (binding!!.emailEdit.hint.isNotEmpty()) {
                    binding!!.emailEdit.hint = getText(R.string.email_address)
                }
                binding!!.divider.visibility = View.VISIBLE
                binding!!.signInGoogle.visibility = View.VISIBLE
                binding!!.signInWx.visibility = View.GONE
            }
            // Both fields are cleared because an input valid under the old pattern may be invalid
            // under the new one.
            if (binding!!.emailEdit.text.toString().isNotEmpty()) {
                binding!!.emailEdit.setText("")
            }
            if (binding!!.codeEdit.text.toString().isNotEmpty()) {
                binding!!.codeEdit.setText("")
            }
        }
    }

    /**
     * Posted by doSignIn. It only shows the loading dialog while a request is still running and
     * the activity is alive, so a fast response never shows it.
     */
    val timeoutTask = Runnable {
        if (isSigningIn && !isFinishing) {
            if (loadingDialog == null) {
                loadingDialog = TipProgressDialog(this)
            }
            loadingDialog?.show()
            loadingDialog?.setCancelable(false)
            loadingDialog?.titleView?.setText(getString(R.string.login_in_title))
            loadingDialog?.contentView?.setText(getString(R.string.login_in_content))
            loadingDialog?.okButton?.setText(getString(R.string.cancel))
            loadingDialog?.onOkClick = LoginClickFunction(this)
        }
    }

    /**
     * One countdown step; updateCountdown decides whether to post it again.
     */
    val countdownTask = Runnable {
        updateCountdown(false)
    }

    /** 点击协议对话框按钮后执行传入的操作 */
    class ClickAdapter(private val action: () -> Unit) : (View) -> Unit {
        /**
         * Ignores the clicked view and runs the stored action.
         */
        override fun invoke(clickedView: View) {
            action()
        }
    }

    /** 协议同意后启动第三方登陆 */
    class WechatLoginAction(private val activity: LoginActivity) : () -> Unit {
        /**
         * Marks the agreement accepted and ticks the checkbox before starting WeChat sign-in, so
         * the state matches what the user just agreed to.
         */
        override fun invoke() {
            activity.agreed = true
            activity.binding!!.check.setImageResource(R.drawable.icon_check_box_select_selector)
            activity.startWechatSignIn()
        }
    }

    /**
     * Same pattern for Google: record agreement, tick the checkbox, then launch Google sign-in.
     */
    class GoogleLoginAction(private val activity: LoginActivity) : () -> Unit {
        override fun invoke() {
            activity.agreed = true
            activity.binding!!.check.setImageResource(R.drawable.icon_check_box_select_selector)
            activity.startGoogleSignIn()
        }
    }

    /** 协议同意后启动邮箱登录 */
    class EmailRegisterAction(private val activity: LoginActivity) : () -> Unit {
        /**
         * Records agreement and ticks the checkbox, then signs in with the current email or phone
         * and code.
         */
        override fun invoke() {
            activity.agreed = true
            activity.binding!!.check.setImageResource(R.drawable.icon_check_box_select_selector)
            activity.doSignIn(1)
        }
    }

    companion object {
        /**
         * Accounts listed here pass account validation in both zones.
         */
        val TEST_ACCOUNTS = arrayListOf(
            "12345678910",
            "example@gmail.com"
        )

        /** 账号和验证码都有效时才可登录 */
        fun updateSignInEnabled(activity: LoginActivity) {
            // Repeats the account rules from the text watcher, so both places must change together
            // to stay consistent.
            val emailValid = if (TEST_ACCOUNTS.contains(activity.binding!!.emailEdit.text.toString())) {
                true
            } else if (activity.isChinaZone) {
                Pattern.matches("^1[0-9]{10}$", activity.binding!!.emailEdit.text.toString())
            } else {
                Pattern.matches("^\\w+@\\w+(\\.[A-Za-z0-9]+){1,2}$", activity.binding!!.emailEdit.text.toString())
            }
            val codeValid = activity.binding!!.codeEdit.text.toString().isNotEmpty()
            // Sign-in is enabled only when the account is valid and a code has been entered.
            activity.binding!!.signIn.isEnabled = emailValid && codeValid
        }
    }
}
