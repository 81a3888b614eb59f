/*
 * Looks up string resources through the application context, so no activity is needed.
 */
package com.valsafen.android.internal.providers

import android.app.Application
import javax.inject.Inject

class StringResourceProvider @Inject constructor(private val application: Application) {
    fun getString(resId: Int): String = application.getString(resId)
}
