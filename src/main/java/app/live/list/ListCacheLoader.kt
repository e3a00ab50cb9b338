/*
 * Restores the fragment's list from a serialized file named "list" in the app's files directory,
 * then refreshes its adapter. A missing file, or content that fails to read, yields no items.
 * Cached items are applied only while the fragment's data is still empty, so data already loaded
 * is never replaced.
 */
package app.live.list

import com.share.yellowriverlive.source.ResultSceneListItem
import com.share.yellowriverlive.ui.main.LiveVideoListFragment
import java.io.File
import java.io.ObjectInputStream

internal class ListCacheLoader(private val fragment: LiveVideoListFragment) : Runnable {

    override fun run() {
        val file = File(fragment.requireContext().filesDir, "list")
        var items: List<ResultSceneListItem>? = null
        if (file.exists()) {
            items = try {
                ObjectInputStream(file.inputStream()).use { istream ->
                    istream.readObject() as List<ResultSceneListItem>
                }
            } catch (e: Exception) {
                null
            }
        }
        if (fragment.data.isEmpty()) {
            if (items != null && items.isNotEmpty()) {
                fragment.data.apply {
                    clear()
                    items.forEachIndexed { index, result ->
                        // an item whose local value equals the previous index is skipped; every item is reset to -1
                        val local = result.collectionLocal
                        // For example, with locals [null, 0, 7]: index 0 is kept; index 1 is
                        // skipped because 0 equals 1 - 1; index 2 is kept.
                        if (local == null || local != index - 1) {
                            add(result)
                        }
                        result.collectionLocal = -1
                    }
                }
            }
            // View.post runs the adapter update on the UI thread, and the update happens only when
            // data has entries after the restore.
            fragment.viewRefresh.post {
                if (fragment.data.size > 0) {
                    fragment.adapter.notifyDataSetChanged()
                }
            }
        }
    }

}
