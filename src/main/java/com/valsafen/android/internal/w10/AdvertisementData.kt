package com.valsafen.android.internal.w10

data class f(val id: String, val imageUrl: String, val url: String)
