/*
 * Drives the settings screen: the data-bound layout gets this fragment and its switch listener in
 * initView, calls the public methods here as click handlers and sends toggle changes to
 * onCheckedChanged. Each switch writes its state to AppPrefs, and font, night mode and text size
 * changes also post an event on the activity's EventBus so other screens can restyle. initView
 * restores every toggle and label from AppPrefs, each with its own default when the key is absent.
 * The remaining actions open confirmation dialogs, an action sheet, activities or web pages.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebStorage
import android.widget.CompoundButton
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.base.LoadingObserver
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.databinding.FragmentMineSetBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.FontChangeEvent
import com.jaltalor.jinantimes.event.NightModeEvent
import com.jaltalor.jinantimes.event.TextSizeChangeEvent
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.CachePaths
import com.jaltalor.jinantimes.utils.CacheSizer
import com.jaltalor.jinantimes.utils.FontCache
import com.jaltalor.jinantimes.utils.LoginUtils
import com.jaltalor.jinantimes.utils.UpdateChecker
import com.jaltalor.jinantimes.views.dialog.DialogActionSheet
import com.jaltalor.jinantimes.views.dialog.DialogConfirm
import com.igexin.sdk.PushManager
import com.tencent.smtt.sdk.WebStorage as TbsWebStorage
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MineSetFragment : BaseFragment<MineModel, FragmentMineSetBinding>(), CompoundButton.OnCheckedChangeListener {
    override fun initView() {
        setSwipeBackEnable(false)
        applyNightMode()
        binding.setFragment(this)
        binding.setCheckedListener(this)
        binding.toolbar.setClickListener { _mActivity.onBackPressed() }
        binding.toolbar.titleText.setText(R.string.fragment_mine_set)
        binding.clearCacheIntro.text = CachePaths.getTotalCacheSize()
        binding.checkUpdateIntro.text = AppUtils.getAppVersionName()
        binding.vibrateToggle.isChecked = AppPrefs.getBoolean("is_push_open", true)
        binding.autoPlayToggle.isChecked = AppPrefs.getBoolean("is_wifi_video_open", true)
        binding.wifiUpdateToggle.isChecked = AppPrefs.getBoolean("custom_push", true)
        // Checked exactly when type_face holds anything but 1, so a stored 2 checks it, while a
        // missing key, which defaults to 1, leaves it off.
        binding.pushToggle.isChecked = AppPrefs.getInt("type_face", 1) != 1
        binding.soundToggle.isChecked = AppPrefs.getBoolean("is_night_mode", false)
        // A stored code of l, b or s gets its own label, and any other value, including the
        // default n, shows the standard label.
        when (AppPrefs.getString("text_size", "n")) {
            "l" -> binding.textSizeIntro.text = "特大"
            "b" -> binding.textSizeIntro.text = "大"
            "s" -> binding.textSizeIntro.text = "小"
            else -> binding.textSizeIntro.text = "标准"
        }
    }

    fun checkUpdate() {
        UpdateChecker.checkVersion(_mActivity, true, true)
    }

    fun confirmClearCache() {
        val confirm = DialogConfirm(_mActivity)
        confirm.setIntroRes(R.string.confirm_clear)
        confirm.setConfirmListener {
            // Clear the caches off the main thread, then show the emptied size
            Observable.create(ObservableOnSubscribe<Int> {
                // Both WebStorage singletons are wiped, the platform one and the one imported as
                // TbsWebStorage, before CacheSizer clears the app cache; the emitted 0 is the size
                // shown afterwards.
                WebStorage.getInstance().deleteAllData()
                TbsWebStorage.getInstance().deleteAllData()
                CacheSizer.getInstance().clearCache(_mActivity)
                it.onNext(0)
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : LoadingObserver<Int>("") {
                override fun onNext(value: Int) {
                    super.onNext(value)
                    // Runs on the main thread after the base onNext, so the emitted 0 renders as
                    // 0KB.
                    binding.clearCacheIntro.text = String.format("%sKB", value)
                }
            })
        }
        confirm.show()
    }

    /**
     * 退出登录
     */
    fun confirmExit() {
        val confirm = DialogConfirm(_mActivity)
        confirm.setIntroRes(R.string.confirm_exit)
        confirm.setConfirmListener {
            LoginUtils.logout(_mActivity)
            _mActivity.onBackPressed()
        }
        confirm.show()
    }

    fun feedBack() {
        // Only logged-in users reach the feedback page; others are sent to the login screen
        if (AppPrefs.getBoolean("is_logined", false)) {
            try {
                startActivity(Intent(_mActivity, SwipeBackCommonActivity::class.java).apply { putExtra("TAG", 4002) })
            } catch (e: Throwable) {
                // A failed launch is only printed, so the tap then has no visible effect.
                e.printStackTrace()
            }
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            // Login opens from whichever activity is on top, and only if one exists and is not
            // finishing.
            if (topActivity != null && !topActivity.isFinishing) {
                Navigator.openLogin(topActivity)
            }
        }
    }

    /**
     * Dispatches on the id of the changed switch; an id matching no branch is ignored. Push, font
     * and night mode act immediately as well as storing the value.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        if (compoundButton.id == R.id.push_switch) {
            AppPrefs.putValue("is_push_open", isChecked)
            if (isChecked) {
                PushManager.getInstance().initialize(_mActivity)
            } else {
                PushManager.getInstance().turnOffPush(_mActivity)
            }
        } else if (compoundButton.id == R.id.font_switch) {
            // Stores 2 when checked and 1 when not, the same codes applyFontTypeface takes; this
            // screen is restyled directly, others through FontChangeEvent.
            AppPrefs.putValue("type_face", if (isChecked) 2 else 1)
            applyFontTypeface(binding.root, if (isChecked) 2 else 1)
            EventBusManager.getEventBus(_mActivity).post(FontChangeEvent())
        } else if (compoundButton.id == R.id.night_switch) {
            AppPrefs.putBoolean("is_night_mode", isChecked)
            applyNightMode()
            EventBusManager.getEventBus(_mActivity).post(NightModeEvent(isChecked))
        } else if (compoundButton.id == R.id.video_auto_switch) {
            AppPrefs.putBoolean("is_wifi_video_open", isChecked)
        } else if (compoundButton.id == R.id.custom_push) {
            AppPrefs.putBoolean("custom_push", isChecked)
        }
    }

    /**
     * Walks the view tree depth first: each TextView, including subclasses such as buttons, gets
     * the title font for type 1 or the system default for type 2, any other type leaves it
     * unchanged, ViewGroups recurse into every child, and other views are skipped.
     */
    private fun applyFontTypeface(anyView: View, type: Int) {
        if (anyView is TextView) {
            when {
                type == 1 -> anyView.typeface = FontCache.loadTypeface(_mActivity, FontCache.titleFontPath)
                type == 2 -> anyView.typeface = Typeface.DEFAULT
            }
        } else if (anyView is ViewGroup) {
            val count = anyView.childCount
            for (i in 0 until count) {
                applyFontTypeface(anyView.getChildAt(i), type)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the entry follows the current login state, for example
        // after returning from the login screen.
        binding.clearCacheEntry.visibility = if (isLogined) View.VISIBLE else View.GONE
    }

    fun showFontSizeSheet() {
        val actionSheet = DialogActionSheet(_mActivity)
        actionSheet.setTitleText("字体大小")
        actionSheet.setItemTextColor("#947728")
        actionSheet.addItem("特大")
        actionSheet.addItem("大")
        actionSheet.addItem("标准")
        actionSheet.addItem("小")
        actionSheet.setListener(object : DialogActionSheet.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // Positions follow the order items were added: 0 stores l, 1 stores b, 3 stores s,
                // and position 2, the standard item, falls to else and stores n, the codes
                // initView reads back.
                AppPrefs.putValue("text_size", when (position) {
                    0 -> "l"
                    1 -> "b"
                    3 -> "s"
                    else -> "n"
                })
                binding.textSizeIntro.text = when (position) {
                    0 -> "特大"
                    1 -> "大"
                    3 -> "小"
                    else -> "标准"
                }
                // TextSizeChangeEvent carries no value, so listeners must read the new code from
                // AppPrefs themselves.
                EventBusManager.getEventBus(_mActivity).post(TextSizeChangeEvent())
            }
        })
        actionSheet.show()
    }

    fun openTagPage() {
        startActivity(Intent(_mActivity, SwipeBackCommonActivity::class.java).apply { putExtra("TAG", 4020) })
    }

    fun openWebPage(type: Int) {
        // Types 1 and 2 choose fixed pages; any other value, such as 0 or 3, opens the about page,
        // whose address also carries the app version name.
        val title = when (type) {
            1 -> "用户协议"
            2 -> "隐私政策"
            else -> "关于我们"
        }
        val url = when (type) {
            1 -> "https://h5.citynews.example/protocol.html"
            2 -> "https://h5.citynews.example/private1.html"
            else -> "https://h5.citynews.example/aboutus.html?version=${AppUtils.getAppVersionName()}"
        }
        Navigator.openOutUrl(_mActivity, title, null, null, url, false, true, 0L)
    }

    override val layoutId: Int get() {
        return R.layout.fragment_mine_set
    }

    companion object {
        @JvmStatic
        fun newInstance(): MineSetFragment {
            return MineSetFragment()
        }
    }

}
