/*
 * Models, as one closed set of cases, the actions raised from the items list: opening a community
 * screen, opening a visit screen for an event, or passing on a banner event.
 */
package com.dravono.apps.feature.items.list

import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.data.db.room.model.event.MyVisitsConfig
import com.valsafen.android.internal.banner.BannerEvent
import com.valsafen.android.internal.community.CommunityTab

sealed class ListAction {

    /**
     * Holds both the full tab set and the tab to start on.
     */
    data class OpenMyCommunityScreen(
        val communityId: String,
        val communityName: String,
        val color: Int,
        val selectedTab: CommunityTab,
        val tabs: List<CommunityTab>
    ) : ListAction()

    /**
     * Pairs the event with its visits config and the tab to open first.
     */
    data class OpenMyVisitScreen(
            val eventName: String,
            val eventId: String,
            val config: MyVisitsConfig,
            val selectedTab: MyVisitTabType
    ) : ListAction()

    data class AdOpenEvent(val bannerEvent: BannerEvent) : ListAction()
}
