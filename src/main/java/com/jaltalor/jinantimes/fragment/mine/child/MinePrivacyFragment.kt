/*
 * Shows the app's permission descriptions in a list and requests permissions at runtime with
 * XXPermissions when the adapter reports a selection through PermissionSelectListener. initView
 * must run first: it builds the adapter, registers this fragment as its listener and keeps it in
 * the adapter field that the permission callback later refreshes.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.base.BaseModel
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.MinePrivacySetAdapter
import com.jaltalor.jinantimes.config.AppConfig
import com.jaltalor.jinantimes.databinding.FragmentMinePrivacyBinding
import com.jaltalor.jinantimes.views.dialog.DialogConfirm
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class MinePrivacyFragment : BaseFragment<BaseModel, FragmentMinePrivacyBinding>(), MinePrivacySetAdapter.PermissionSelectListener {
    override fun initView() {
        applyNightMode()
        binding.toolbar.titleText.text = "隐私设置"
        binding.toolbar.setClickListener { _mActivity.finish() }
        val privacyAdapter = MinePrivacySetAdapter(AppConfig.permissionDescriptions)
        privacyAdapter.listener = this
        adapter = privacyAdapter
        binding.list.adapter = privacyAdapter
    }

    /**
     * Stays null until initView runs, so the grant callback reaches it through a safe call.
     */
    private var adapter: MinePrivacySetAdapter? = null

    override fun onSelected(permission: MutableList<String>) {
        XXPermissions.with(this).permission(permission).request(
                object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // Reloads the same AppConfig list so the rows redraw after a grant;
                        // whether every requested permission was granted is not checked.
                        adapter?.setNewData(AppConfig.permissionDescriptions)
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // Only a permanent denial shows the dialog, which offers to open the
                        // system settings page for the same permissions; an ordinary denial does
                        // nothing.
                        if (never) {
                            val confirm = DialogConfirm(_mActivity)
                            confirm.setIntroText("该权限已被永久禁止,是否跳转设置页面手动开启?")
                            confirm.setConfirmListener { XXPermissions.startPermissionActivity(_mActivity, permission) }
                            confirm.show()
                        }
                    }
                }
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): MinePrivacyFragment {
            return MinePrivacyFragment()
        }
    }

    override val layoutId: Int get() {
        return R.layout.fragment_mine_privacy
    }

}
