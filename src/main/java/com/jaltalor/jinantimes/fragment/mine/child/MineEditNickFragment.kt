/*
 * Lets the user edit one text field of their profile, either the nickname or the introduction,
 * chosen by the edit type passed in the arguments. onCreate reads the type and the starting text,
 * and initView sets the toolbar title and hint from them and pre-fills the edit box. submit reads
 * the box back into title and sends it through model.updateUserInfo. When the request succeeds,
 * onSuccess posts a ShareEvent carrying title, and then closes the activity.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.FragmentMineEditContentBinding
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.ShareEvent
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.utils.AppPrefs

class MineEditNickFragment: BaseFragment<MineModel, FragmentMineEditContentBinding>() {

    /**
     * Starts as the text from the arguments, and submit overwrites it with the edited text.
     * onSuccess publishes this field, so it holds whatever was last submitted.
     */
    private var title: String? = null
    // 1 = nickname, 2 = introduction
    private var editType: Int? = null

    fun submit() {
        title = binding.nickEdit.text.toString()
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("内容不能为空")
        } else if (editType != 1) {
            model.updateUserInfo(null, null,
                    null, null, title)
        } else {
            // A nickname goes in the fourth argument.
            model.updateUserInfo(null, null, null,
                    title, null)
        }
    }

    override fun onFailure(response: BaseResponse) {
        ToastUtils.showShort(response.message)
    }

    override fun onRequestError(code: Int) {
        ToastUtils.showShort(R.string.submit_fail)
    }

    /**
     * The argument position of title in ShareEvent marks the field: second for a nickname, fourth
     * for an introduction. Only a nickname is also stored under "user_name". The activity finishes
     * for every type, including types that post no event.
     */
    override fun onSuccess(response: BaseResponse) {
        if (!TextUtils.isEmpty(response.message)) {
            ToastUtils.showShort(response.message)
        }
        if (editType == 1) {
            EventBusManager.getEventBus(activity).post(ShareEvent(null, title, null, null))
            AppPrefs.putString("user_name", title)
        } else if (editType == 2) {
            EventBusManager.getEventBus(activity).post(ShareEvent(null, null, null, title))
        }
        activity?.finish()
    }

    override fun initView() {
        applyNightMode()
        // Hands this fragment to the data-binding layout as its `fragment` variable.
        binding.fragment = this
        binding.toolbar.setClickListener { activity?.onBackPressed() }
        binding.toolbar.titleText.setTextColor(ColorUtils.getColor(R.color.colorBlack0))
        // Type 1 keeps the layout's default hint and word counter. Type 2 hides the counter and
        // replaces the hint. Other types only get the title colour.
        if (editType == 1) {
            binding.toolbar.titleText.setText(R.string.fragment_mine_editme_tv_nickname_text)
        } else if (editType == 2) {
            binding.toolbar.titleText.setText(getString(R.string.fragment_mine_editme_tv_intro_text))
            binding.wordCountText.visibility = View.GONE
            binding.nickEdit.hint = "请输入简介"
        }

        if (!TextUtils.isEmpty(title)) {
            binding.nickEdit.setText(title)
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_mine_edit_content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is missing. If there are no arguments at all, editType
        // stays null, and submit then uses the fifth-argument path.
        editType = arguments?.getInt("edit_type", 0)
        title = arguments?.getString("TITLE")
    }

    companion object MineEditNickFragmentFactory {

        @JvmStatic
        fun create(editType: Int, title: String?): MineEditNickFragment {
            val fragment = MineEditNickFragment()
            val args = Bundle()
            args.putInt("edit_type", editType)
            args.putString("TITLE", title)
            fragment.arguments = args
            return fragment
        }
    }
}
