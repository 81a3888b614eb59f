/*
 * Holds the immutable state a program list screen renders, and a singleton cache that hands out
 * banner managers.
 */
package com.valsafen.android.internal.programlist

import com.valsafen.android.internal.banner.AdvertisementData
import com.valsafen.android.internal.banner.BannerManager
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/** The program list's state. */
data class SessionListState(
    val items: List<SessionListItem> = emptyList(),
    val isLoading: Boolean = false,
    val banners: AdvertisementData? = null,
    val currentItemScrollPosition: Int? = null,
    val errorMessage: String? = null,
    val isBookmarkFilterActive: Boolean = false,
)

/** One banner manager per list and aggregation, kept until clear() clears them. */
@Singleton
class BannerManagerCache @Inject constructor(private val managers: Provider<BannerManager>) {
    private val cache = mutableMapOf<Pair<String, Aggregation?>, BannerManager>()

    /**
     * The key pairs content id with aggregation, so the same list under another aggregation gets
     * its own manager and null is a key of its own. The provider is asked only the first time a
     * key is seen.
     */
    fun get(contentId: String, aggregation: Aggregation?): BannerManager = cache.getOrPut(contentId to aggregation) { managers.get() }

    fun clear() = cache.clear()
}
