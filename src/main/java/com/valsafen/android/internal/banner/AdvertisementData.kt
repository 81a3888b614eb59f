/*
 * id is what view and click tracking report; url is what BannerEvent carries to open.
 */
package com.valsafen.android.internal.banner

data class AdvertisementData(val id: String, val imageUrl: String, val url: String)
