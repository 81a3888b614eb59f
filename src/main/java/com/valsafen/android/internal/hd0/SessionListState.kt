package com.valsafen.android.internal.hd0

import com.valsafen.android.internal.b40.l as BannerManager
import com.valsafen.android.internal.j20.i as Aggregation
import com.valsafen.android.internal.o40.m
import com.valsafen.android.internal.w10.f as AdvertisementData
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/** The program list's state. */
data class s(
    val items: List<m> = emptyList(),
    val isLoading: Boolean = false,
    val banners: AdvertisementData? = null,
    val currentItemScrollPosition: Int? = null,
    val errorMessage: String? = null,
    val isBookmarkFilterActive: Boolean = false,
)

/** One banner manager per list and aggregation, kept until a() clears them. */
@Singleton
class a @Inject constructor(private val managers: Provider<BannerManager>) {
    private val cache = mutableMapOf<Pair<String, Aggregation?>, BannerManager>()

    fun b(contentId: String, aggregation: Aggregation?): BannerManager = cache.getOrPut(contentId to aggregation) { managers.get() }

    fun a() = cache.clear()
}
