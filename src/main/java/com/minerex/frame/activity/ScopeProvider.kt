/*
 * Lets callers write ScopeProvider() to get a coroutine scope, delegating each call to
 * CoroutineUtils.createScope.
 */
package com.minerex.frame.activity

import common.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

internal object ScopeProvider {
    operator fun invoke(): CoroutineScope {
        return CoroutineUtils.createScope()
    }
}
