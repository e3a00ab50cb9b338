/*
 * Shared cached thread pool that reuses idle threads and adds threads when all are busy.
 */
package app.storage

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundExecutor {

    val executor: ExecutorService = Executors.newCachedThreadPool()

}
