/*
 * Closes the hosting activity when the draggable gallery viewer asks to close.
 */
package app.gallery

import android.support.v7.app.AppCompatActivity
import com.draggable.library.extension.view.DraggableImageGalleryViewer

class GalleryCloseListener(private val host: AppCompatActivity) : DraggableImageGalleryViewer.ActionListener {

    override fun closeViewer() {
        host.finish()
        // Zero animation ids turn off the exit transition.
        host.overridePendingTransition(0, 0)
    }
}
