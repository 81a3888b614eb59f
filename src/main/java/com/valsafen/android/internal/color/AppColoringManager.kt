/*
 * Reads the app's primary colour from resources on every colors() call and wraps it in a fresh
 * AppColors.
 */
package com.valsafen.android.internal.color

import android.app.Application
import com.dravono.apps.android.R
import javax.inject.Inject

/** The app's colours; colors().primary() is the primary one. */
class AppColoringManager @Inject constructor(private val application: Application) {
    fun colors() = AppColors(application.getColor(R.color.app_primary))
}

class AppColors(private val primary: Int) {
    fun primary() = primary
}
