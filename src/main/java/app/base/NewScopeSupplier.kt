/*
 * Supplies CoroutineUtils.newScope() as a function object, so callers can take a scope factory
 * instead of one fixed scope.
 */
package app.base

import common.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Each invoke returns a new scope; nothing is cached here.
 */
object NewScopeSupplier : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return CoroutineUtils.newScope()
    }

}
