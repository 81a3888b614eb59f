package com.valsafen.android.internal.b40

import com.dravono.apps.android.ads.AdDeliveryService
import com.dravono.apps.android.analytics.AnalyticsService
import com.dravono.apps.android.coreapi.CoreApi
import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.w10.f as AdvertisementData
import javax.inject.Inject

/** The ad to open. */
data class k(val adId: String, val url: String)

/**
 * The banner ad of a list: d() loads the view's ads, b() the banner shown, c() the ad to open,
 * a() whether a view of the ad is still to be counted (once per ad), e() takes the ads a response brought.
 */
class l @Inject constructor(private val api: CoreApi) {
    private var banner: AdvertisementData? = null
    private val viewed = mutableSetOf<String>()

    fun d(viewId: String, fromPullToRefresh: Boolean) {
        if (fromPullToRefresh) viewed.clear()
        banner = api.banners(viewId).firstOrNull()
    }

    fun b(): AdvertisementData? = banner

    fun e(ads: List<AdvertisementData>) {
        ads.firstOrNull()?.let { banner = it }
    }

    fun c(contentContext: ContentContext): k? = banner?.let { k(it.id, it.url) }

    fun a(adId: String): Boolean = banner?.id == adId && viewed.add(adId)
}

/** Reports ad clicks (c) and views (d) to the ad service and analytics. */
class d @Inject constructor(private val adDelivery: AdDeliveryService, private val analytics: AnalyticsService) {
    fun c(contentContext: ContentContext, adId: String) {
        adDelivery.click(adId)
        analytics.track("ad_click", contentContext, "adId" to adId)
    }

    fun d(contentContext: ContentContext, adId: String) {
        adDelivery.view(adId)
        analytics.track("ad_view", contentContext, "adId" to adId)
    }
}
