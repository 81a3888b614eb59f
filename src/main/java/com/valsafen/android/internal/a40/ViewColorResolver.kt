package com.valsafen.android.internal.a40

import com.valsafen.android.internal.a50.b as AppColoringManager
import com.valsafen.android.internal.b70.p
import javax.inject.Inject

/** A view's colour from its text, or the app's primary colour. */
class l @Inject constructor(private val appColoringManager: AppColoringManager) {
    fun a(color: String?): Int = color?.p() ?: appColoringManager.f().g()
}
