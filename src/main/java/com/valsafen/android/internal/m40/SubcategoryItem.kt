package com.valsafen.android.internal.m40

data class d(val id: String, val name: String, val color: Int, val imageUrl: String?)
