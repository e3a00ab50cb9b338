package app.draggable

import java.io.Serializable

/**
 * Where an image sat on screen (window coordinates and size) when the viewer was opened; all zero
 * when no view was given.
 */
data class DraggableInfo(
    var originLeft: Int = 0,
    var originTop: Int = 0,
    var originWidth: Int = 0,
    var originHeight: Int = 0
) : Serializable
