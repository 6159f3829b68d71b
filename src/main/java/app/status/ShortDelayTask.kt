/*
 * Suspends the calling coroutine for half a second without blocking its thread.
 */
package app.status

import kotlinx.coroutines.delay

suspend fun shortDelayTask() {
    delay(500)
}
