// Stand-in for the floor-plan SDK's event listener (not served by any registry).
package com.valsafen.android.internal.floorplan

import com.valsafen.android.internal.floorplanmodel.Bookmark
import com.valsafen.android.internal.floorplanmodel.Details
import com.valsafen.android.internal.floorplanmodel.FpBoothBase
import com.valsafen.android.internal.floorplanmodel.Route

interface FloorPlanEventsListener {
    fun onDetails(details: Details?)
    fun onMessage(message: String?)
    fun onBookmarkClick(bookmark: Bookmark?)
    fun onRoute(route: Route?)
    fun onCustomButtonClick(externalId: String?, buttonNumber: Int, buttonUrl: String?)
    fun onBoothClick(fpBoothBase: FpBoothBase?)
    fun onLoaded()
    fun onLoadingFailed(errorCode: Int, description: String?)
}
