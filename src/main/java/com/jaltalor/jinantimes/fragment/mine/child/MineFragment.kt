/*
 * Drives the user's personal page. It shows the cached nickname and avatar, builds a grid of
 * common menu entries and a list of extra menus, and routes taps to in-app screens or to web pages
 * that carry the token. Requests go through MineModel, and their results come back through
 * onSuccess and onFailure keyed by numeric response tags; each tag updates the binding, the stored
 * preferences or the adapters. The field user is filled by a profile response and gates most menu
 * actions, while the third-party login fields are kept so that a failed login can pass them on.
 * Event bus handlers switch the logged-in state and refresh the header.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.ShopActivity
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.MineCommonMenuAdapter
import com.jaltalor.jinantimes.adapter.MineMoreMenuParentAdapter
import com.jaltalor.jinantimes.config.AppConfig
import com.jaltalor.jinantimes.databinding.FragmentMineBinding
import com.jaltalor.jinantimes.event.EmptyHolderD
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ExitEvent
import com.jaltalor.jinantimes.event.IntEvent
import com.jaltalor.jinantimes.event.LogoutEvent
import com.jaltalor.jinantimes.event.RefreshEvent
import com.jaltalor.jinantimes.event.ShareEvent
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.MenuResponse
import com.jaltalor.jinantimes.model.MenuTagResponse
import com.jaltalor.jinantimes.model.MineCommonMenu
import com.jaltalor.jinantimes.model.UserBean
import com.jaltalor.jinantimes.model.UserResponse
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.DataUtils
import com.jaltalor.jinantimes.utils.GridLayoutDivider
import com.jaltalor.jinantimes.utils.LoginUtils
import com.jaltalor.jinantimes.utils.ThirdLoginUtil
import org.greenrobot.eventbus.Subscribe

class MineFragment : BaseFragment<MineModel, FragmentMineBinding>(), BaseQuickAdapter.OnItemClickListener {

    /**
     * Replaced by a new instance whenever the menu set is chosen again, so onItemClick reads items
     * through this field rather than from the adapter passed to it.
     */
    private var commonMenuAdapter: MineCommonMenuAdapter? = null
    /**
     * Null until a tag 5004 response arrives; onVisible requests settings again while this is null
     * or holds no data.
     */
    private var moreMenuAdapter: MineMoreMenuParentAdapter? = null

    /**
     * Set in the loginThirdParty callback and read only when a tag 5006 login fails with code 501
     * or 504, to forward the third-party identity.
     */
    private var openId: String?= null
    private var nickname: String?= null
    private var avatar: String?= null
    private var userFrom: String?= null
    /**
     * Profile from the last tag 5003 response. While it is null, doItemClick and toEdit do nothing
     * for a logged-in user, and doSign treats the user as not signed.
     */
    private var user: UserBean?= null

    override val layoutId: Int get() {
        return R.layout.fragment_mine
    }

    override fun initView() {
        binding.fragment = this
        // Stays disabled until a tag 5003 profile response sets its status.
        binding.signText.isEnabled = false
        binding.commonMenuList.addItemDecoration(GridLayoutDivider(_mActivity, 4, 15))
        // The header first shows values cached in preferences, before the network profile replaces
        // them.
        binding.loggedIn = isLogined!!
        if (isLogined!!){
            val userAvatar = AppPrefs.getString2("user_avatar", "")
            ImageLoader.loadSizedRect(binding.avatarImage, userAvatar, R.mipmap.touxiang, R.mipmap.touxiang)
            binding.titleText.text = AppPrefs.getString2("nick_name", "")
        }
        // Starts with the full menu set; a tag 5010 response may swap it for the set without the
        // shop entry.
        commonMenuAdapter = MineCommonMenuAdapter(AppConfig.mineMenus)
        commonMenuAdapter!!.onItemClickListener = this
        binding.commonMenuList.adapter = commonMenuAdapter

        model.loadUserCenter()
    }

    override fun onSuccess(response: BaseResponse) {
        // Tag 5010: only a data value of exactly "1" keeps the full menu list, and any other value
        // uses the list without the shop. The adapter and its listener are rebuilt in both cases.
        if (response.tag == 5010 && response is MenuTagResponse) {
            val responseTag = response as MenuTagResponse
            if ("1" == responseTag.data) {
                commonMenuAdapter = MineCommonMenuAdapter(AppConfig.mineMenus)
                commonMenuAdapter!!.onItemClickListener = this
                binding.commonMenuList.adapter = commonMenuAdapter
            } else {
                commonMenuAdapter = MineCommonMenuAdapter(AppConfig.mineMenusWithoutShop)
                commonMenuAdapter!!.onItemClickListener = this
                binding.commonMenuList.adapter = commonMenuAdapter
            }
        }else if (response.tag == 5004 && response is MenuResponse){
            val responseTag = response as MenuResponse
            // Tag 5004 replaces the extra menu list; once this adapter has data, onVisible stops
            // requesting settings.
            moreMenuAdapter = MineMoreMenuParentAdapter(responseTag.data)
            binding.moreMenuList.adapter = moreMenuAdapter
        }else if (response.tag == 5003 && response is UserResponse) {
            val responseTag = response as UserResponse
            user = responseTag.data
            AppPrefs.putString("nick_name", responseTag.data.nickname)
            AppPrefs.putString("user_avatar", responseTag.data.avatar)
            val avatar = responseTag.data.avatar
            ImageLoader.loadSizedRect(binding.avatarImage, avatar, R.mipmap.touxiang, R.mipmap.touxiang)
            AppPrefs.putString("score", responseTag.data.point)
            binding.titleText.text = responseTag.data.nickname
            binding.signText.status = responseTag.data.is_signed_today
            binding.signText.isEnabled = true
        }else if (response.tag == 5005) {
            ToastUtils.showShort(response.message)
            user?.is_signed_today = 1
            val url = "https://api.citynews.example/index.php?m=api&c=user&a=myintegral" + "&token=" + AppPrefs.getString2("token", "")
            Navigator.openOutUrl(_mActivity, "签到", null, "", url, false, true, 0)
        }else if (response.tag == 5006 && response is UserResponse) {
            val responseThird = response as UserResponse
            AppPrefs.putString("user_id", responseThird.data.userid.toString())
            AppPrefs.putBoolean("is_logined", true)
            AppPrefs.putString("user_name", responseThird.data.username)
            AppPrefs.putString("token", responseThird.data.token)
            AppPrefs.putString("user_avatar", responseThird.data.avatar)
            model.loadProfileByToken()
            val eventBus = EventBusManager.getEventBus(_mActivity)
            eventBus.post(LogoutEvent())
            eventBus.post(IntEvent(1))
            eventBus.post(RefreshEvent())
            eventBus.post(ExitEvent())
        }
    }

    override fun onFailure(response: BaseResponse) {
        // A failed tag 5010 request falls back to the full menu set, the same as a "1" answer.
        if(response.tag == 5010){
            commonMenuAdapter = MineCommonMenuAdapter(AppConfig.mineMenus)
            commonMenuAdapter!!.onItemClickListener = this
            binding.commonMenuList.adapter = commonMenuAdapter
        }else if (response.tag == 5003 && response.code == 401){
            LoginUtils.logout(_mActivity)
        }else if (response.tag == 5006){
            ToastUtils.showShort(response.message)
            // Codes 501 and 504 open screen tag 4004 with the identity saved in loginThirdParty;
            // other codes only show the toast.
            if (response.code == 501 || response.code == 504) {
                val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
                intent.putExtra("TAG", 4004)
                intent.putExtra("openid", openId)
                intent.putExtra("userfrom", userFrom)
                intent.putExtra("nickname", nickname)
                intent.putExtra("headimg", avatar)
                startActivity(intent)
            }
        }
    }

    fun doInvite() {
        // Logged-in users only; otherwise the login page is opened on the top activity
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                val url = "https://api.citynews.example/h5/invite2.html" + "?token=" + AppPrefs.getString2("token", "")
                Navigator.openOutUrl(_mActivity, "邀请码", null, null, url, true, true, 0)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // Login opens only if a top activity exists and is not finishing.
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null && !topActivity.isFinishing) Navigator.openLogin(topActivity)
        }
    }

    /**
     * Routing order: nothing happens without a profile. Tags 4016 and 4014 open token pages, 4007
     * opens the shop, and every other tag opens the common activity with that tag. For example,
     * tag 4010 with userid 7 starts SwipeBackCommonActivity with TAG 4010 and userid 7.
     */
    fun doItemClick(menu: MineCommonMenu?) {
        // Logged-in users only; otherwise the login page is opened on the top activity
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                if (user == null) return
                if (menu?.tag == 4016) {
                    val url = "https://api.citynews.example/index.php?m=api&c=user&a=myintegral" + "&token=" + AppPrefs.getString2("token", "")
                    Navigator.openOutUrl(_mActivity, "积分", null, null, url, false, true, 0)
                    return
                }
                if (menu?.tag == 4007) {
                    startActivityOf(ShopActivity::class.java)
                    return
                }
                if (menu?.tag == 4014) {
                    val url = "https://api.citynews.example/index.php?m=api&c=user&a=portrait" + "&token=" + AppPrefs.getString2("token", "")
                    Navigator.openOutUrl(_mActivity, "画像", null, null, url, false, true, 0)
                    return
                }
                val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
                intent.putExtra("TAG", menu?.tag)
                if (menu?.tag == 4010) {
                    intent.putExtra("userid", user!!.userid)
                }
                startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null && !topActivity.isFinishing) Navigator.openLogin(topActivity)
        }
    }

    fun doSign() {
        // Logged-in users only; otherwise the login page is opened on the top activity
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                // Anything other than is_signed_today equal to 1, including a null profile, calls
                // loadUserInfo; a signed profile opens the sign page with the token directly.
                if (user?.is_signed_today != 1) model.loadUserInfo()
                else {
                    val url = "https://api.citynews.example/index.php?m=api&c=user&a=myintegral" + "&token=" + AppPrefs.getString2("token", "")
                    Navigator.openOutUrl(_mActivity, "签到", null, "", url, false, true, 0)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null && !topActivity.isFinishing) Navigator.openLogin(topActivity)
        }
    }

    /**
     * ShareEvent carries a profile edit: content holds the nickname and title holds the avatar. An
     * empty value leaves that part of the header unchanged.
     */
    @Subscribe
    fun onEditMeEvent(eme: ShareEvent) {
        val nickName = eme.content
        if (!TextUtils.isEmpty(nickName)) binding.titleText.text = nickName

        val headImg = eme.title
        if (!TextUtils.isEmpty(headImg)) ImageLoader.loadSizedRect(binding.avatarImage, headImg, R.mipmap.touxiang, R.mipmap.touxiang)
    }

    /**
     * Tag 4001 bypasses doItemClick, so it opens even when the user is logged out or before the
     * profile has loaded. Position i indexes the current common adapter.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val menu = if (commonMenuAdapter != null) commonMenuAdapter!!.getItem(i) as MineCommonMenu? else null
        if (menu?.tag == 4001) {
            val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
            intent.putExtra("TAG", menu.tag)
            startActivity(intent)
        }else doItemClick(menu)
    }

    @Subscribe
    fun onLogout(data: EmptyHolderD?) {
        binding.loggedIn = false
    }

    @Subscribe
    fun onRefreshMineInfoEvent(data: LogoutEvent?) {
        binding.loggedIn = true
        val userAvatar = AppPrefs.getString2("user_avatar", "")
        ImageLoader.loadSizedRect(binding.avatarImage, userAvatar, R.mipmap.touxiang, R.mipmap.touxiang)
        binding.titleText.text = AppPrefs.getString2("nick_name", "")
        model.loadProfileByToken()
    }

    fun loginThirdParty(type: Int) {
        // Type 1 maps to qq, 2 to wechat and any other value to sina; the same string is sent to
        // the server as the source.
        userFrom = when (type) {
            1 -> {
                "qq"
            }
            2 -> {
                "wechat"
            }
            else -> {
                "sina"
            }
        }
        ThirdLoginUtil().login(type, userFrom!!, object : ThirdLoginUtil.LoginCallback {
            override fun onLoginSuccess(openid: String,
                                        nickname: String,
                                        avatar: String) {
                // The identity is kept so that onFailure can pass it to screen tag 4004.
                openId = openid
                this@MineFragment.nickname = nickname
                this@MineFragment.avatar = avatar
                model.loginWithWechat(openid, nickname, avatar, userFrom!!)
            }
        })
    }

    /**
     * Passes the whole profile as a serializable extra to screen tag 4005, and does nothing until
     * a profile has loaded.
     */
    fun toEdit() {
        // Logged-in users only; otherwise the login page is opened on the top activity
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                if (user == null) return
                Intent(_mActivity, SwipeBackCommonActivity::class.java).apply {
                    putExtra("TAG", 4005)
                    val bundle = Bundle()
                    bundle.putSerializable("user", user)
                    putExtras(bundle)
                    startActivity(this)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null && !topActivity.isFinishing) Navigator.openLogin(topActivity)
        }
    }

    /**
     * Each time the page becomes visible, a logged-in user's profile is reloaded, and settings are
     * requested until the extra menu list has data.
     */
    override fun onVisible() {
        super.onVisible()
        if (isLogined!!) {
            model.loadProfileByToken()
        }
        if (moreMenuAdapter == null || DataUtils.isListEmpty(moreMenuAdapter!!.data)) {
            model.loadSettings()
        }
    }

    /**
     * Unlike the other entry points, this opens login on this fragment's activity without checking
     * the login state.
     */
    fun showLoginPrompt() {
        Navigator.openLogin(_mActivity)
    }

    companion object {
        /**
         * Factory with no arguments or bundle.
         */
        @JvmStatic
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }
}
