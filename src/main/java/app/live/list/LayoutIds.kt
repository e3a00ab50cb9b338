/*
 * Holds the layout resource ids for single and tabs list items as static fields, visible to Java
 * through @JvmField.
 */
package app.live.list

import com.share.yellowriverlive.R

class LayoutIds {

    companion object {
        @JvmField
        val TYPE_SINGLE = R.layout.live_m_layout_list_item_type_single
        @JvmField
        val TYPE_TABS = R.layout.live_m_layout_list_item_live_tabs
    }

}
