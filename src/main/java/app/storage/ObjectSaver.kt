/*
 * Runnable that serializes one object into a named file in the app's private files directory.
 */
package app.storage

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream

class ObjectSaver(private val context: Context, private val fileName: String, private val data: Any?) : Runnable {

    override fun run() {
        val file = File(context.filesDir, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        // The stream replaces any old content; writeObject throws if data is not Serializable, and
        // use closes the stream in either case.
        ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(data) }
    }
}
