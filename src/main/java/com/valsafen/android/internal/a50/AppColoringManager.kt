package com.valsafen.android.internal.a50

import android.app.Application
import com.dravono.apps.android.R
import javax.inject.Inject

/** The app's colours; f().g() is the primary one. */
class b @Inject constructor(private val application: Application) {
    fun f() = a(application.getColor(R.color.app_primary))
}

class a(private val primary: Int) {
    fun g() = primary
}
