package com.valsafen.android.internal.t00

import android.app.Application
import javax.inject.Inject

class z @Inject constructor(private val application: Application) {
    fun c(resId: Int): String = application.getString(resId)
}
