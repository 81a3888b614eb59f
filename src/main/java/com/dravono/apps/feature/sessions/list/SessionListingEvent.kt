/*
 * OpenBannerAd wraps the BannerEvent that BannerManager.adToOpen builds; BookmarkDialogAction
 * names the event and the session by id.
 */
package com.dravono.apps.feature.sessions.list

import com.valsafen.android.internal.banner.BannerEvent

sealed class SessionListingEvent {
    data class OpenBannerAd(val bannerAdFields: BannerEvent) : SessionListingEvent()
    data class BookmarkDialogAction(val eventId: String, val sessionId: String) : SessionListingEvent()
}

/** A section of the program list: its key and the title its header shows. */
data class ProgramSectionKey(val key: String, val value: String)
