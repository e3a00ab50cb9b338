/*
 * Turns image link records into serializable viewer entries and starts the draggable image viewer
 * activity with them and a start index. openViewer builds each entry through buildDraggableInfo,
 * which fills a missing link from the other one. openViewer always passes a null view, so its
 * entries keep the default drag info.
 */
package app.gallery

import android.content.Context
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.view.View
import app.draggable.DraggableInfo
import app.gallery.model.DraggableImageInfo
import com.draggable.library.extension.ImagesViewerActivity

object GalleryLauncher {

    fun openViewer(context: Context, view: View?, imgInfos: List<ImageInfo>, index: Int, imageCanDown: Boolean) {

        // An empty list returns at once and starts no activity.
        if (imgInfos.isEmpty()) {
            return
        }

        val list = ArrayList<DraggableImageInfo>().also {
            for (imgInfo in imgInfos) {
                it.add(buildDraggableInfo(null, imgInfo.originUrl, imgInfo.thumbnailUrl, imgInfo.imageSize, imageCanDown))
            }
        }

        val intent = Intent(context, ImagesViewerActivity::class.java)
        // The entries go in as a Serializable ArrayList; index is passed as given, with no range
        // check against the list.
        intent.putExtra("draggableImages", list)
        intent.putExtra("index", index)
        context.startActivity(intent)

        // The transition override exists only on an activity, so other contexts keep the default
        // animation.
        if (context is AppCompatActivity) {
            context.overridePendingTransition(0, 0)
        }
    }

    fun buildDraggableInfo(view: View?, originImg: String, thumbnailImg: String, imageSize: Long, imageCanDown: Boolean): DraggableImageInfo {
        val draggableImage = when (view) {
            null -> {
                DraggableImageInfo(
                        originImg = originImg
                        , thumbnailImg = thumbnailImg
                        , imageSize = imageSize
                        , imageCanDown = imageCanDown)
            }
            else -> {
                // getLocationInWindow writes x into slot 0 and y into slot 1; with the view's
                // width and height these give the start rectangle.
                val location = IntArray(2)
                view.getLocationInWindow(location)
                DraggableImageInfo(
                        originImg = originImg
                        , thumbnailImg = thumbnailImg
                        , draggableInfo = DraggableInfo(location[0], location[1], view.width, view.height)
                        , imageSize = imageSize
                        , imageCanDown = imageCanDown)
            }
        }

        // use whichever of the two links is set for both
        if (draggableImage.originImg.isEmpty() || draggableImage.thumbnailImg.isEmpty()) {
            // Example: origin "" and thumbnail "t.jpg" sets origin to "t.jpg"; thumbnail "" copies
            // origin; both empty stay empty.
            when {
                draggableImage.originImg.isEmpty() && draggableImage.thumbnailImg.isNotEmpty() -> draggableImage.originImg = draggableImage.thumbnailImg
                else -> draggableImage.thumbnailImg = draggableImage.originImg
            }
        }

        return draggableImage
    }

    /**
     * One image's thumbnail link, full-size link and size, in the order openViewer reads them.
     */
    class ImageInfo(val thumbnailUrl: String,
                    val originUrl: String,
                    val imageSize: Long)
}
