/*
 * Full-screen image viewer that keeps a list of image strings along with current and previous page
 * indices, and routes creation, clicks and saving to OmasStub. Saving carries a NeedPermission
 * annotation for WRITE_EXTERNAL_STORAGE. The companion holds an AspectJ StaticPart and Annotation,
 * set up once in its init block, next to static entry points that take the activity explicitly as
 * their first argument.
 */
package com.jaltalor.jinantimes.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.jaltalor.jinantimes.databinding.ActivityImgShowBinding
import com.omes.scorpion.OmasStub
import java.lang.annotation.Annotation

class ImageShowActivity : SwipeBackCommonActivity() {

    private var images = arrayListOf<String>()
    /**
     * Both indices start at 0, the first entry of images.
     */
    private var currentIndex = 0
    private var lastPosition = 0

    /**
     * lateinit, so reading binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityImgShowBinding

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        OmasStub.omasVoid(62, arrayOf<Any?>(this, savedInstanceState))
    }

    private fun onClick(view: View) {
        OmasStub.omasVoid(61, arrayOf<Any?>(this, view))
    }

    @com.common.aop.annotation.NeedPermission(permissions = ["android.permission.WRITE_EXTERNAL_STORAGE"])
    private fun saveImage() {
        OmasStub.omasVoid(58, arrayOf<Any?>(this))
    }

    companion object {
        private var staticPart: org.aspectj.lang.JoinPoint.StaticPart? = null
        private var annotation: Annotation? = null

        /**
         * Runs once, when the companion class is first initialised, which is before any of its
         * static methods can run.
         */
        init {
            initJoinPoints()
        }

        @JvmStatic
        private fun initJoinPoints() {
            OmasStub.omasVoid(57, arrayOfNulls<Any>(0))
        }

        @JvmStatic
        fun onSaveImagePermission(activity: ImageShowActivity, joinPoint: org.aspectj.lang.JoinPoint) {
            OmasStub.omasVoid(59, arrayOf<Any?>(activity, joinPoint))
        }

        @JvmStatic
        fun onViewClicked(activity: ImageShowActivity, view: View) {
            OmasStub.omasVoid(60, arrayOf<Any?>(activity, view))
        }
    }

}
