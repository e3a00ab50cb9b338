/*
 * A full-width dialog anchored to the bottom of the screen offers a grid of share targets, in one
 * of two modes fixed by hasImg. Callers store what to share through setShareInfo or setImgUrl.
 * onCreate then builds the whole view tree in code: an optional image preview sits above a white
 * panel that holds the grid and a cancel row. A tap on a grid cell closes the dialog and passes
 * the cell's index and the stored data to ShareHelper. It calls shareImage when hasImg is set and
 * share otherwise. onCreate reads imgUrl for the preview, so it has to be set before the dialog is
 * first shown.
 */
package com.jaltalor.jinantimes.views.dialog

import android.content.Context
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.utils.ShareHelper
import com.jaltalor.jinantimes.views.JaltalorTextView

/**
 * hasImg is fixed for the dialog's lifetime. It picks both the list shown in the grid and which
 * ShareHelper method a tap calls.
 */
class DialogShare(context: Context, val hasImg: Boolean) : Dialog(context) {
    /**
     * These fields stay null until setShareInfo is called, and they are read only when a cell is
     * tapped, so they can be filled any time before that.
     */
    private var shareTitle: String? = null
    private var shareLink: String? = null
    private var shareDesc: String? = null
    private var shareCover: String? = null
    private var shareAuthor: String? = null
    private var shareSource: String? = null
    /**
     * Read in two places: once in onCreate to load the preview, and again when a cell is tapped in
     * image mode.
     */
    private var imgUrl: String? = null

    /**
     * Each entry maps "title" to a label and "img" to a drawable id, and the adapter casts those
     * values, so every map needs both keys with those types. ShareHelper gets the list index, so
     * the order of the entries matters to it.
     */
    private val shareItems = arrayListOf(
        mapOf("title" to "微信好友", "img" to R.mipmap.share_icon_0),
        mapOf("title" to "微信朋友圈", "img" to R.mipmap.share_icon_1),
        mapOf("title" to "QQ好友", "img" to R.mipmap.share_icon_2),
        mapOf("title" to "QQ空间", "img" to R.mipmap.share_icon_3),
        mapOf("title" to "新浪微博", "img" to R.mipmap.share_icon_4),
        mapOf("title" to "复制链接", "img" to R.mipmap.share_icon_5),
        mapOf("title" to "分享海报", "img" to R.mipmap.share_icon_6)
    )

    /**
     * Used when hasImg is set, with six entries instead of seven. The first five line up by index
     * with shareItems, but position 5 names a different entry here than there.
     */
    private val imageShareItems = arrayListOf(
        mapOf("title" to "微信好友", "img" to R.mipmap.share_icon_0),
        mapOf("title" to "微信朋友圈", "img" to R.mipmap.share_icon_1),
        mapOf("title" to "QQ好友", "img" to R.mipmap.share_icon_2),
        mapOf("title" to "QQ空间", "img" to R.mipmap.share_icon_3),
        mapOf("title" to "新浪微博", "img" to R.mipmap.share_icon_4),
        mapOf("title" to "下载海报", "img" to R.mipmap.share_icon_6)
    )

    /**
     * getDimensionPixelOffset truncates to an int. For example, a 0.5dp size at density 3 gives
     * 1.5, which becomes 1 px.
     */
    private fun getDimenPx(id: Int): Int {
        return context.resources.getDimensionPixelOffset(id)
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    // position is the index of the clicked entry in the shown share list
    private fun onItemClick(
        rv: RecyclerView,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The dialog closes before sharing starts. The helper gets the raw grid position, so
        // tapping the third cell passes 2.
        dismiss()
        if (hasImg) {
            ShareHelper(rv.context).shareImage(position, imgUrl)
        } else {
            ShareHelper(rv.context).share(
                position,
                shareTitle,
                shareLink,
                shareCover,
                shareDesc,
                shareAuthor,
                shareSource
            )
        }
    }

    fun setShareInfo(
        shareTitle: String?,
        shareLink: String?,
        shareDesc: String?,
        shareCover: String?,
        shareAuthor: String?,
        shareSource: String?
    ) {
        this.shareTitle = shareTitle
        this.shareLink = shareLink
        this.shareDesc = shareDesc
        this.shareCover = shareCover
        this.shareAuthor = shareAuthor
        this.shareSource = shareSource
    }

    fun setImgUrl(imgUrl: String) {
        this.imgUrl = imgUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.bottom_dialog)

        val contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL

            // The preview is 400dp tall and loads imgUrl at this moment, so a later setImgUrl call
            // does not change what is shown.
            if (hasImg) {
                addView(ImageView(context).apply {
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getDimenPx(R.dimen.dp_400)
                    )
                    params.bottomMargin = getDimenPx(R.dimen.dp_10)
                    layoutParams = params
                    Glide.with(this).load(imgUrl).into(this)
                })
            }

            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    // GradientDrawable takes radii as x/y pairs for top-left, top-right,
                    // bottom-right and bottom-left. Here only the two top corners are rounded by
                    // 4dp, and the bottom edge stays square against the screen.
                    cornerRadii = floatArrayOf(
                        getDimenPx(R.dimen.dp_4).toFloat(),
                        getDimenPx(R.dimen.dp_4).toFloat(),
                        getDimenPx(R.dimen.dp_4).toFloat(),
                        getDimenPx(R.dimen.dp_4).toFloat(),
                        0f,
                        0f,
                        0f,
                        0f
                    )
                }

                val rv = RecyclerView(context).apply recycler@{
                    val params =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    params.topMargin = getDimenPx(R.dimen.dp_20)
                    layoutParams = params
                    // Four columns: seven entries fill rows of 4 and 3, and six entries fill rows
                    // of 4 and 2.
                    layoutManager = GridLayoutManager(context, 4)
                    val items = if (hasImg) imageShareItems else shareItems
                    adapter = object :
                        BaseQuickAdapter<Map<String, Any>, BaseViewHolder>(
                            R.layout.item_share,
                            items
                        ) {
                        override fun convert(helper: BaseViewHolder, item: Map<String, Any>) {
                            // These casts throw if an entry lacks a key or holds the wrong type.
                            helper.setImageResource(R.id.img, item["img"] as Int)
                            helper.setText(R.id.title, item["title"] as String)
                        }
                    }.apply {
                        // this@recycler is needed because inside this apply block, this refers to
                        // the adapter rather than the RecyclerView.
                        setOnItemClickListener { adapter, view, position ->
                            onItemClick(
                                this@recycler,
                                adapter,
                                view,
                                position
                            )
                        }
                    }
                }
                addView(rv)

                // A 0.5dp divider sits 15dp below the grid and separates it from the cancel row.
                addView(View(context).apply {
                    setBackgroundColor(ColorUtils.getColor(R.color.divider_line_color))
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getDimenPx(R.dimen.dp_0_5)
                    )
                    params.topMargin = getDimenPx(R.dimen.dp_15)
                    layoutParams = params
                })
                addView(JaltalorTextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getDimenPx(R.dimen.dp_50)
                    )
                    gravity = Gravity.CENTER
                    text = "取消"
                    setTextColor(ColorUtils.getColor(R.color.colorBlack))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                    setOnClickListener { onCancelClick(it) }
                })
            })
        }
        setContentView(contentView)

        // Matching the parent width and using bottom gravity makes the panel a bottom sheet. A
        // transparent decor view with zero padding lets it reach the screen edges and keeps the
        // rounded corners visible.
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
            it.decorView?.run {
                setBackgroundColor(Color.TRANSPARENT)
                setPadding(0, 0, 0, 0)
            }
        }
    }
}
