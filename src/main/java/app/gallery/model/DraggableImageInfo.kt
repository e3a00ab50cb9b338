package app.gallery.model

import app.draggable.DraggableInfo
import java.io.Serializable

/**
 * 原图链接
 * 预览图链接
 * 原图尺寸信息
 */
data class DraggableImageInfo(
    var originImg: String = ""
    , var thumbnailImg: String = ""
    , var draggableInfo: DraggableInfo = DraggableInfo()
    , @JvmField val imageSize: Long = 0
    , @JvmField val imageCanDown: Boolean = true): Serializable
