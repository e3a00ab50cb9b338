/*
 * Glide target that reports whether a loaded image has usable dimensions, its width-to-height
 * ratio and whether it is a GIF.
 */
package app.gallery.target

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ResourceReadyTarget(private val callback: (isReady: Boolean, ratio: Float, isGif: Boolean) -> Unit): SimpleTarget<Any>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        callback(false, -1f, false)
    }

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // The cast throws if the resource is not a Drawable.
        resource as Drawable
        if (resource.intrinsicWidth > 0 && resource.intrinsicHeight > 0) {
            // Example: 300 by 200 gives ratio 1.5.
            callback(true, resource.intrinsicWidth * 1.0f / resource.intrinsicHeight, resource is GifDrawable)
        } else {
            // A zero or negative side is reported like a load failure, with ratio -1.
            callback(false, -1f, false)
        }
    }
}
