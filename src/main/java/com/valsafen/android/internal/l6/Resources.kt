/*
 * Resolves a string resource for callers that pass the composer and changed flags themselves;
 * changed is ignored.
 */
package com.valsafen.android.internal.l6

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.valsafen.android.internal.s4.runComposable

/** stringResource(id) called in lowered form. */
object j {
    @Suppress("UNUSED_PARAMETER")
    fun d(id: Int, composer: Composer, changed: Int): String = composer.runComposable { stringResource(id) }
}
