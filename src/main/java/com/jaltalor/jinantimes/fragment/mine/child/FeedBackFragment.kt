/*
 * Collects user feedback: a type from AppConfig.feedbackTypes, a description, and at most one
 * image. Choosing an image uploads it at once with tag 5001, and the returned url is kept in
 * uploadedUrl. submitFeedback then sends the type id, the text and that url with tag 5002. If the
 * upload has not finished or has failed, the feedback goes out with an empty url. A successful
 * submit shows the server message and finishes the activity 800 ms later.
 */
package com.jaltalor.jinantimes.fragment.mine.child

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.FeedbackTypeItemAdapter
import com.jaltalor.jinantimes.adapter.ImagePickerAdapter
import com.jaltalor.jinantimes.config.AppConfig
import com.jaltalor.jinantimes.databinding.FragmentMineFeedBackBinding
import com.jaltalor.jinantimes.fragment.mine.MineModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.UploadResponse
import com.jaltalor.jinantimes.utils.ImagePickerGlideLoader
import com.jaltalor.jinantimes.views.WrapGridLayoutManager
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewDelActivity

open class FeedBackFragment : BaseFragment<MineModel, FragmentMineFeedBackBinding>() {

    private var imagePickerAdapter: ImagePickerAdapter? = null
    private var feedbackTypeAdapter: FeedbackTypeItemAdapter? = null
    /**
     * Stays empty until an upload succeeds. It is reset to empty when the preview returns an empty
     * selection.
     */
    private var uploadedUrl: String = ""

    /**
     * The adapter is built on this list, and onActivityResult replaces its contents in place.
     */
    private val selectedImages = ArrayList<ImageItem>()

    override val layoutId: Int get() = R.layout.fragment_mine_feed_back

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        setSwipeBackEnable(false)

        applyNightMode()

        // Prepare the image picker.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.setImageLoader(ImagePickerGlideLoader())
        imagePicker.setShowCamera(false)
        imagePicker.setCrop(false)
        imagePicker.setMultiMode(true)
        imagePicker.setSelectLimit(1)
        imagePicker.setOutPutX(1000)
        imagePicker.setOutPutY(1000)

        binding.fragment = this

        with(binding.toolbar) {
            rootLayout.setBackgroundColor(ColorUtils.getColor(R.color.toolbar_normal_bg_color))
            clickListener = View.OnClickListener { _mActivity.onBackPressed() }

            titleText.setText(R.string.feed_back)
        }

        with(binding.typeList) {
            // The grid has 6 spans. The first three types each take 2 spans and fill the first
            // row. Every later type takes 3 spans, so positions 3 and 4 share the second row.
            layoutManager = WrapGridLayoutManager(_mActivity, 6)
            feedbackTypeAdapter = FeedbackTypeItemAdapter(_mActivity,
                    AppConfig.feedbackTypes)
            feedbackTypeAdapter?.setSpanSizeLookup { _, position ->
                if (position < 3) {
                    return@setSpanSizeLookup 2
                } else {
                    return@setSpanSizeLookup 3
                }
            }
            adapter = feedbackTypeAdapter

            addOnItemTouchListener(object :
                    OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?,
                                               view: View, position: Int) {
                    // The selected index is kept in the adapter and read by submitFeedback.
                    feedbackTypeAdapter?.setSelectedPosition(position)
                }
            })

        }

        with(binding.photoList) {
            layoutManager = WrapGridLayoutManager(_mActivity, 4)
            setHasFixedSize(true)

            imagePickerAdapter = ImagePickerAdapter(_mActivity,
                    selectedImages, 1)
            imagePickerAdapter?.setOnItemClickListener { _, position ->
                onImageItemClick(position)
            }
            adapter = imagePickerAdapter
        }
    }

    private fun onImageItemClick(position: Int) {
        // A position of -1 opens the picker. Any other position previews the current selection
        // starting at that index.
        if (position == -1) {
            // Open the photo picker.

            val intent = Intent(_mActivity, ImageGridActivity::class.java)
            // The grid receives the singleton's current selection.
            intent.putExtra("IMAGES", ImagePicker.getInstance().getSelectedImages())
            // Request codes 100 and 101 are the ones onActivityResult uses to pick the result key
            // to read.
            startActivityForResult(intent, 100)
        } else {
            // Preview the picture.

            val intent = Intent(_mActivity, ImagePreviewDelActivity::class.java)
            // The preview receives the adapter's selection, and any deletions come back under
            // "extra_image_items" with request code 101.
            intent.putExtra("extra_image_items", imagePickerAdapter?.selectedItems as ArrayList<ImageItem>)
            intent.putExtra("selected_image_position", position)
            intent.putExtra("extra_from_items", true)
            startActivityForResult(intent, 101)
        }
    }

    fun submitFeedback() {
        val contents = binding.contentEdit.text.toString()
        if (TextUtils.isEmpty(contents)) {
            ToastUtils.showShort("请输入问题描述")
            return
        }

        // Reads the type from the adapter's selected index. The force-unwrap needs initView to
        // have created the adapter, and the index must lie within feedbackTypes.
        val type = AppConfig.feedbackTypes[feedbackTypeAdapter?.getSelectedPosition()!!]

        model.submitFeedback(type.id, contents, uploadedUrl)
    }

    override fun onSuccess(response: BaseResponse) {
        if (response.tag == 5001) {
            if (response !is UploadResponse) {
                return
            }

            uploadedUrl = response.data
        } else if (response.tag == 5002) {
            ToastUtils.showShort(response.message)
            // The delayed finish is posted on the root view, so it runs on the main thread after
            // the toast has been shown.
            binding.root.postDelayed({ _mActivity.finish() }, 800)
        }
    }

    override fun onFailure(response: BaseResponse) {
        if (response.tag == 5001) {
            // A failed upload leaves uploadedUrl as it was, so a later submit sends the previous
            // url or an empty one.
            ToastUtils.showShort(R.string.upload_fail)
        } else if (response.tag == 5002) {
            ToastUtils.showShort(R.string.submit_fail)
        }
    }

    override fun onRequestError(tag: Int) {
        when (tag) {
            5001 -> ToastUtils.showShort(R.string.upload_fail)
            5002 -> ToastUtils.showShort(R.string.submit_fail)
        }
    }

    @Suppress("unchecked_cast")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result codes 1004 and 1005 are handled. Any other result, including a cancel,
        // leaves the selection and the url untouched.
        if (resultCode == 1004 || resultCode == 1005) {
            var images: ArrayList<ImageItem>? = null
            when (requestCode) {
                100 -> images = data?.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>

                101 -> images = data?.getSerializableExtra("extra_image_items") as ArrayList<ImageItem>
            }

            // An absent result, or an empty one from the picker, keeps the previous selection.
            // An empty result from the preview clears the selection and the stored url. A new
            // result replaces it entirely and only its first image is uploaded; on success that
            // url replaces the stored one.
            if (images != null && images.isNotEmpty()) {
                selectedImages.clear()
                selectedImages.addAll(images)

                imagePickerAdapter?.setItems(selectedImages)

                // Only the first image's path is uploaded, which matches the limit of one.
                model.uploadFeedbackImage(selectedImages[0].path)
            } else if (requestCode == 101 && images != null) {
                selectedImages.clear()
                imagePickerAdapter?.setItems(selectedImages)
                uploadedUrl = ""
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = FeedBackFragment()
    }
}
