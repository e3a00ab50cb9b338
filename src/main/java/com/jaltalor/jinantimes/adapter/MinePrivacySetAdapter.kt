/*
 * Lists permission rows built from maps with "title", "desc" and "permission" keys, and shows
 * whether XXPermissions reports each permission as granted. Tapping a granted row opens the
 * permission settings page. Tapping an ungranted row hands the permission to listener so the
 * caller can request it.
 */
package com.jaltalor.jinantimes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.hjq.permissions.XXPermissions

class MinePrivacySetAdapter(data: MutableList<Map<String, String>>) : BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_privacy_set, data) {
    var  listener: PermissionSelectListener? = null
    interface PermissionSelectListener {
        fun onSelected(permission: MutableList<String>)
    }

    override fun convert(helper: BaseViewHolder, item: Map<String, String>) {
        helper.setText(R.id.title, item["title"])
        helper.setText(R.id.desc, item["desc"])
        val  p = item["permission"]
        if (XXPermissions.isGranted(mContext,p)){
            helper.setText(R.id.status, "已开启")
            helper.itemView.setOnClickListener{
                XXPermissions.startPermissionActivity(mContext, p)
            }
        }else{
            helper.setText(R.id.status, "去设置")
            helper.itemView.setOnClickListener{
                // p!! throws if the map has no "permission" entry, and a null listener makes the
                // tap do nothing.
                listener?.onSelected(arrayListOf(p!!))
            }
        }
    }
}
