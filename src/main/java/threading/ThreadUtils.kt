/*
 * A shared cached thread pool: it creates a thread when none is idle and reuses idle ones, so a
 * task that never ends does not block the tasks queued after it.
 */
package threading

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 长时间运行的后台任务（如P2P监听）使用的线程池
 */
object ThreadUtils {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
