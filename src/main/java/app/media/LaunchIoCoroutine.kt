/*
 * Launches a block on the IO dispatcher, waiting delayMillis first unless it is zero, and returns
 * its Job.
 */
package app.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.launchIO(
    delayMillis: Long = 0L,
    block: suspend CoroutineScope.() -> Unit,
) = launch(Dispatchers.IO) {
    if (delayMillis != 0L) {
        delay(delayMillis)
    }
    block()
}
