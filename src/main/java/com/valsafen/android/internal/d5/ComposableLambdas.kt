/*
 * Creates composable lambdas for callers that pass key, tracking flag and body as plain values.
 */
package com.valsafen.android.internal.d5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object c {
    /**
     * composableLambdaInstance for lowered code. Kotlin checks a cast to a function type by the
     * first FunctionN that an object implements, which is Function2 for every ComposableLambda, so
     * a lambda with a receiver or parameter is handed on as a Function3 of its own.
     */
    @Suppress("UNCHECKED_CAST")
    fun c(key: Int, tracked: Boolean, block: Any): Any {
        val lambda = composableLambdaInstance(key, tracked, block)
        // A block of any other arity, including none, gets the ComposableLambda itself.
        if (block !is Function3<*, *, *, *>) return lambda
        // The wrapper implements only Function3, so a cast to Function3 succeeds and one to
        // Function2 fails. Each call forwards the parameter, composer and changed flags unchanged.
        return object : Function3<Any?, Composer, Int, Any?> {
            override fun invoke(p1: Any?, composer: Composer, changed: Int) = lambda.invoke(p1, composer, changed)
        }
    }
}
