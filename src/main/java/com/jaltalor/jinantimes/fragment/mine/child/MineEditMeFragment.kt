/*
 * Shows and edits the user's profile, starting from the UserBean passed in the arguments. Avatar
 * changes go through the image picker, whose result is handled in onActivityResult and then
 * uploaded. Birthday and sex are sent with model.updateUserInfo and stored in params, so the
 * labels refresh only after the server answers. Nickname and intro are edited on another page and
 * come back as a ShareEvent. onSuccess, onFailure and onRequestError branch on the request tags
 * 5008, 5009 and 5011.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.databinding.FragmentMineEditMeBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ShareEvent
import com.jaltalor.jinantimes.event.ValueSource
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.UploadHeadResponse
import com.jaltalor.jinantimes.model.UserBean
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.ImagePickerGlideLoader
import com.jaltalor.jinantimes.utils.LoginUtils
import com.jaltalor.jinantimes.views.dialog.DialogActionSheet
import com.jaltalor.jinantimes.views.dialog.DialogConfirm
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe

/**
 * 编辑个人信息
 */
class MineEditMeFragment : BaseFragment<MineModel, FragmentMineEditMeBinding>() {
    override val layoutId: Int get() {
        return R.layout.fragment_mine_edit_me
    }

    /**
     * Read in onCreate and may be null. Nickname, intro and avatar edits are written back into it.
     */
    private var user: UserBean? = null
    private var selectedImages: ArrayList<ImageItem>? = null
    /**
     * Keeps the last chosen birthday and sex until a 5009 success copies them into the labels.
     * Keys never set read as null and are skipped by the setters.
     */
    private val params = HashMap<String, String>()  // 请求参数

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used in openImagePicker, and 1004 is the result code checked for
        // a returned image list. Only the first selected image is uploaded, and an empty list
        // uploads nothing.
        if (resultCode == 1004 && requestCode == 100) {
            // 添加图片返回
            selectedImages = data?.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>

            selectedImages?.let { images ->
                if (images.size == 0) {
                    return
                }
                model.uploadAvatar(images[0].path)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before initView, which needs user to fill the labels.
        user = arguments?.getSerializable("user") as UserBean?
    }

    override fun initView() {
        // 状态栏样式
        applyNightMode()

        ImageLoader.loadSizedRect(binding.avatarImage, user?.avatar, R.mipmap.edit_head, R.mipmap.edit_head)

        binding.fragment = this

        // 数据配置
        setNickname(user?.nickname)
        setIntro(user?.reporterinfo)
        setSex(user?.sex)
        setBirthday(user?.birthday)
        setArea(user?.area)

        // Phone and regdate are shown as-is and are not edited here.
        binding.itemPhone.setRightTxt(user?.mobile)
        binding.itemSignature.setRightTxt(user?.regdate)
    }

    /**
     * 点击设置
     */
    fun openSettingsPage() {
        val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
        intent.putExtra("TAG", 90)
        startActivity(intent)
    }

    /**
     * 回退
     */
    fun goBack() {
        _mActivity.onBackPressed()
    }

    /**
     * 选择生日
     */
    fun showBirthdayPicker() {
        // 获取日期
        val currentTime = Calendar.getInstance()
        val year = currentTime.get(Calendar.YEAR)
        val month = currentTime.get(Calendar.MONTH)
        val day = currentTime.get(Calendar.DAY_OF_MONTH)

        // The dialog opens on today's date. The month is 0-based, so picking March 5, 2000 gives
        // month 2 and produces "2000-3-5", with no zero padding.
        DatePickerDialog(_mActivity, 3,
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    val birthday = year.toString() + "-" + (month + 1) + "-" + dayOfMonth
                    params["birthday"] = birthday

                    model.updateUserInfo(null, null, birthday, null, null)
                }, year, month, day).show()
    }


    /**
     * 选择图片
     */
    fun openImagePicker() {
        // Sets up single-image mode with a circular crop. The focus square is half the screen
        // width, for example 540 px on a 1080 px screen, and the output is a dp_80 square.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.setShowCamera(true)
        imagePicker.setImageLoader(ImagePickerGlideLoader())//自定义图片加载器
        imagePicker.setCrop(true)
        imagePicker.setMultiMode(false)
        imagePicker.setCrop(true)
        imagePicker.setStyle(CropImageView.Style.CIRCLE)      //裁剪框的形状
        val width = (0.5 * resources.displayMetrics.widthPixels).toInt()
        imagePicker.setFocusWidth(width)
        imagePicker.setFocusHeight(width)

        val outputX = _mActivity.resources.getDimensionPixelSize(R.dimen.dp_80)
        val outputY = outputX

        imagePicker.setOutPutX(outputX)
        imagePicker.setOutPutY(outputY)

        val intent = Intent(_mActivity, ImageGridActivity::class.java)
        startActivityForResult(intent, 100)
    }

    /**
     * 编辑个人信息
     *
     * @param editType 类型0 - 简介; 1- 昵称
     */
    fun openEditPage(editType: Int) {
        // editType 1 passes the current nickname as TITLE, and any other value passes the intro.
        val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
        intent.putExtra("TAG", 4006)
        intent.putExtra("editType", editType)

        var subTitle: String? = null

        if (editType == 1) {
            subTitle = user?.nickname
        } else {
            subTitle = user?.reporterinfo
        }

        intent.putExtra("TITLE", subTitle)
        startActivity(intent)
    }

    /**
     * 选择性别
     */
    fun showSexDialog() {
        val dialogActionSheet = DialogActionSheet(_mActivity)
        dialogActionSheet.titleText = "性别"

        // 菜单项颜色
        dialogActionSheet.itemTextColor = "#0079ff"

        dialogActionSheet.addItem("男")
        dialogActionSheet.addItem("女")

        dialogActionSheet.setListener(object : DialogActionSheet.OnItemClickListener2 {
            override fun onItemClick(i: Int) {
                // The item index is shifted by one, so "男" sends "1" and "女" sends "2", matching
                // the codes setSex decodes.
                val sex = i + 1

                params["sex"] = sex.toString()
                model.updateUserInfo(sex.toString(), null, null, null, null)
            }
        })
        dialogActionSheet.show()
    }

    /**
     * 展示注销确认框
     */
    fun showLogoffDialog() {
        val dialogConfirm = DialogConfirm(_mActivity)
        dialogConfirm.setIntroRes(R.string.logoff_confirm_exit)
        dialogConfirm.setConfirmListener {
            model.loadFavorites()
        }

        dialogConfirm.show()
    }

    fun showAreaPicker() {}

    /**
     * 更新头像、昵称和简介
     */
    @Subscribe
    fun onEditMeEvent(eme: ShareEvent) {
        setNickname(eme.content)

        if (!TextUtils.isEmpty(eme.title)) {
            user?.avatar = eme.title
            ImageLoader.loadSizedRect(binding.avatarImage, eme.title, R.mipmap.edit_head, R.mipmap.edit_head)
        }
        setIntro(eme.url)
    }

    @Subscribe
    fun onSetMineEditAreaEvent(messageEvent: ValueSource) {
        messageEvent.value
        throw NullPointerException()
    }

    override fun onSuccess(response: BaseResponse) {
        // On 5008 the new avatar URL is broadcast, saved under "user_avatar" and loaded into the
        // image. On 5009 the labels are refreshed from params. On 5011 the user is logged out and
        // the page closes.
        if (response.tag == 5008 && response is UploadHeadResponse) {
            // 上传头像
            EventBusManager.getEventBus(_mActivity).post(ShareEvent(response.data.headimg, null, null, null))
            AppPrefs.putString("user_avatar", response.data.headimg)

            // 加载头像
            ImageLoader.loadSizedRect(binding.avatarImage, response.data.headimg, R.mipmap.edit_head, R.mipmap.edit_head)
            ToastUtils.showShort(R.string.upload_succeed)
        } else if (response.tag == 5009) {
            // 更新用户数据
            setArea(params["area"])
            setBirthday(params["birthday"])
            setSex(params["sex"])
        } else if (response.tag == 5011) {
            ToastUtils.showShort("注销成功")
            LoginUtils.logout(_mActivity)
            _mActivity.onBackPressed()
        }

    }

    private fun setNickname(nickname: String?) {
        if (TextUtils.isEmpty(nickname)) {
            return
        }
        user?.nickname = nickname
        binding.itemRegion.setRightTxt(nickname)
    }

    private fun setIntro(intro: String?) {
        if (TextUtils.isEmpty(intro)) {
            return
        }
        user?.reporterinfo = intro
        binding.itemBirthday.setRightTxt(intro)
    }

    private fun setSex(sex: String?) {
        if (TextUtils.isEmpty(sex)) {
            return
        }

        // Any non-empty value other than "1" or "2" shows as 保密.
        val sex2 = if (sex == "1") {
            "男"
        } else if (sex == "2") {
            "女"
        } else {
            "保密"
        }
        binding.itemAddress.setRightTxt(sex2)
    }

    private fun setBirthday(birthday: String?) {
        if (TextUtils.isEmpty(birthday)) {
            return
        }
        binding.itemGender.setRightTxt(birthday)
    }

    private fun setArea(area: String?) {
        if (TextUtils.isEmpty(area)) {
            return
        }
        binding.itemNickname.setRightTxt(area)
    }

    /**
     * Failure responses with tags other than these three show nothing.
     */
    override fun onFailure(response: BaseResponse) {
        // 请求失败
        val tag = response.tag
        if (tag == 5008) {
            ToastUtils.showShort(R.string.upload_fail)
        } else if (tag == 5009) {
            ToastUtils.showShort(response.message)
        } else if (tag == 5011) {
            ToastUtils.showShort("注销失败,请联系管理员")
        }
    }

    /**
     * errorCode is compared against the same request tags that onSuccess uses.
     */
    override fun onRequestError(errorCode: Int) {
        if (errorCode == 5009) {
            ToastUtils.showShort(R.string.submit_fail)
        } else if (errorCode == 5008) {
            ToastUtils.showShort(R.string.upload_fail)
        } else if (errorCode == 5011) {
            ToastUtils.showShort("请求失败,请重试")
        }
    }

    override fun onDestroy() {
        ImagePicker.getInstance().c()

        super.onDestroy()
    }

    /**
     * factory
     */
    companion object MineEditMeFactory {

        /**
         * The user is serialized under "user", the key onCreate reads back.
         */
        @JvmStatic
        fun newInstance(user: UserBean?): MineEditMeFragment {
            val fragment = MineEditMeFragment()

            val bundle = Bundle()
            bundle.putSerializable("user", user)
            fragment.arguments = bundle

            return fragment
        }
    }
}
