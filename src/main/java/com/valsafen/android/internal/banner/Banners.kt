/*
 * Banner state is one field that loadAds and takeAds replace, plus a set of ad ids already
 * counted. BannerAdsAnalyticsUseCase reports each click or view twice: to AdDeliveryService, and
 * to analytics as ad_click or ad_view.
 */
package com.valsafen.android.internal.banner

import com.dravono.apps.android.ads.AdDeliveryService
import com.dravono.apps.android.analytics.AnalyticsService
import com.dravono.apps.android.coreapi.CoreApi
import com.dravono.apps.core.data.model.ContentContext
import javax.inject.Inject

/** The ad to open. */
data class BannerEvent(val adId: String, val url: String)

/**
 * The banner ad of a list: loadAds() loads the view's ads, banner() the banner shown, adToOpen() the ad to open,
 * isViewToCount() whether a view of the ad is still to be counted (once per ad), takeAds() takes the ads a response brought.
 */
class BannerManager @Inject constructor(private val api: CoreApi) {
    private var banner: AdvertisementData? = null
    private val viewed = mutableSetOf<String>()

    fun loadAds(viewId: String, fromPullToRefresh: Boolean) {
        // A pull-to-refresh forgets counted views, so each ad can be counted again.
        if (fromPullToRefresh) viewed.clear()
        // Calls the backend on the calling thread; an empty answer clears the banner.
        banner = api.banners(viewId).firstOrNull()
    }

    fun banner(): AdvertisementData? = banner

    fun takeAds(ads: List<AdvertisementData>) {
        // An empty list keeps the current banner rather than clearing it.
        ads.firstOrNull()?.let { banner = it }
    }

    fun adToOpen(contentContext: ContentContext): BannerEvent? = banner?.let { BannerEvent(it.id, it.url) }

    /**
     * True only for the shown banner's id, and only the first time: with ad a shown,
     * isViewToCount("a") is true, then false until a refresh. Any other id, or no banner, gives
     * false.
     */
    fun isViewToCount(adId: String): Boolean = banner?.id == adId && viewed.add(adId)
}

/** Reports ad clicks and views to the ad service and analytics. */
class BannerAdsAnalyticsUseCase @Inject constructor(private val adDelivery: AdDeliveryService, private val analytics: AnalyticsService) {
    fun trackClick(contentContext: ContentContext, adId: String) {
        adDelivery.click(adId)
        analytics.track("ad_click", contentContext, "adId" to adId)
    }

    fun trackView(contentContext: ContentContext, adId: String) {
        adDelivery.view(adId)
        analytics.track("ad_view", contentContext, "adId" to adId)
    }
}
