/*
 * Wraps the account-area API calls: each method builds a request on apiService and passes it to
 * subscribe with an integer tag and a second argument that is null, empty or a short text. Callers
 * such as BindPhoneFragment and FeedBackFragment tell responses apart by that tag in onSuccess,
 * onFailure and onRequestError. Calls that need the session read "token" from AppPrefs, which
 * falls back to an empty string. bindMobile, loginWithWechat and bindPhone all use tag 5006, so
 * one success branch handles every login route.
 */
package com.jaltalor.jinantimes.fragment.mine

import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.jinantimes.utils.AppPrefs

class MineModel : BaseModel() {

    fun loadFavorites() {
        subscribe(5011, "", apiService.lockUser())
    }

    fun loadUserCenter() {
        subscribe(5010, null, apiService.isShowShop())
    }

    fun loadSettings() {
        subscribe(5004, null, apiService.getMenu())
    }

    fun loadUserInfo() {
        subscribe(5005, null, apiService.signIn())
    }

    fun loadProfileByToken() {
        val token = AppPrefs.getString("token", "")
        subscribe(5003, null, apiService.getUserInfo(token))
    }

    fun loadById(id: Int) {
        subscribe(5012, "", apiService.getMoreMenu(id))
    }

    /**
     * Validates locally before any request is made, in this order: phone, then code, then
     * agreement. The first failing check shows its toast and returns without subscribing. For
     * example, a six-character code with a valid phone but agreed false only shows the agreement
     * toast.
     */
    fun bindMobile(phone: String, yzm: String, agreed: Boolean) {
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShort("请输入正确的手机号！")
            return
        }

        // The code must be exactly six characters, so "12345" or "1234567" is rejected here.
        if (TextUtils.isEmpty(yzm) || yzm.length != 6) {
            ToastUtils.showShort("请输入验证码！")
            return
        }

        if (!agreed) {
            ToastUtils.showShort("请同意并认真阅读《用户协议和隐私政策》")
            return
        }

        subscribe(5006, "请稍候...",
                apiService.loginByCode(phone, "mobile", "mobile", yzm, null))
    }

    /**
     * 第三方账号登录
     */
    fun loginWithWechat(openid: String, nickname: String, avatar: String, from: String) {
        subscribe(5006, "", apiService.loginThird(openid, from, nickname, avatar))
    }

    /**
     * 绑定手机号
     */
    fun bindPhone(phone: String, code: String, openid: String, userFrom: String, nickname: String, avatar: String) {
        subscribe(5006, "", apiService.loginByPhone(phone, code, openid, userFrom, nickname, avatar))
    }

    fun verifyCode(phone: String, code: String) {
        subscribe(5013, "", apiService.editMobile(phone, code))
    }

    fun sendVerifyCode(phone: String) {
        subscribe(5007, "", apiService.sendSms(phone))
    }

    fun updateUserInfo(field: String?, param: String?, number: String?, kc: String?, data: String?) {
        subscribe(5009, "", apiService.editUser(field, param, number, kc, data))
    }

    fun uploadAvatar(path: String) {
        // The token is sent as a text part beside the image, which goes as a multipart file under
        // the field name "uploadfile"; the result arrives with tag 5008.
        val token = AppPrefs.getString("token", "")

        val tokenBody = createTextBody(token)
        val filePart = createFilePart("uploadfile", path)

        subscribe(5008, "", apiService.uploadHead(tokenBody, filePart))
    }

    fun uploadFeedbackImage(path: String) {
        val token = AppPrefs.getString("token", "")

        val tokenBody = createTextBody(token)
        // The second text part is always sent with an empty value.
        val classBody = createTextBody("")
        val filePart = createFilePart("uploadfile", path)

        subscribe(5001, null,
                apiService.uploadFile(tokenBody, classBody, filePart))
    }

    fun submitFeedback(type: Int, content: String, url: String) {
        // The value passed in the imei position is the app version code turned into a string.
        val imei = AppUtils.getAppVersionCode().toString()
        // Builds text of the form "Android <SDK version name>-<manufacturer> <model>" from
        // DeviceUtils.
        val userAgent = "Android " + DeviceUtils.getSDKVersionName() + "-" + DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel()

        subscribe(5002, "提交中...",
                apiService.submitFeedback(type.toString(), content, url, userAgent, imei))
    }

    /**
     * In these three generic calls the caller supplies both the url and the tag, and the tag
     * passes through unchanged, so each caller routes its own response.
     */
    fun requestPost(url: String, tag: Int, param: HashMap<String, String>) {
        subscribe(tag, null, apiService.getCommentsUrl(url, param))
    }

    fun requestGet(url: String, tag: Int, param: HashMap<String, String>) {
        subscribe(tag, null, apiService.getMineFollowUrl(url, param))
    }

    fun requestDelete(url: String, tag: Int, param: HashMap<String, String>) {
        subscribe(tag, null, apiService.getNoticeUrl(url, param))
    }

}
