/*
 * Adapts floor plan callbacks to a few lambdas supplied by the caller. Load success and load
 * failure are always forwarded. Details and custom button clicks are forwarded only when their
 * lambdas are non-null. Messages, bookmarks, routes and booth clicks are ignored.
 */
package com.valsafen.android.internal.expofp

import com.valsafen.android.internal.floorplan.FloorPlanEventsListener
import com.valsafen.android.internal.floorplanmodel.Bookmark
import com.valsafen.android.internal.floorplanmodel.Details
import com.valsafen.android.internal.floorplanmodel.FpBoothBase
import com.valsafen.android.internal.floorplanmodel.Route

class ExpoFpMapListener(
    private val onMapLoadedSuccessfully: () -> Unit,
    private val onMapLoadingError: (Int, String?) -> Unit,
    private val onDetailsShow: ((Details?) -> Unit)? = null,
    private val onExhibitorCustomButtonClick: ((String?) -> Unit)? = null,
) : FloorPlanEventsListener {
    override fun onDetails(details: Details?) {
        onDetailsShow?.invoke(details)
    }

    override fun onMessage(message: String?) {}
    override fun onBookmarkClick(bookmark: Bookmark?) {}
    override fun onRoute(route: Route?) {}

    override fun onCustomButtonClick(externalId: String?, buttonNumber: Int, buttonUrl: String?) {
        // Only the button URL is passed on; the external id and button number are dropped.
        onExhibitorCustomButtonClick?.invoke(buttonUrl)
    }

    override fun onBoothClick(fpBoothBase: FpBoothBase?) {}

    override fun onLoaded() {
        onMapLoadedSuccessfully()
    }

    override fun onLoadingFailed(
        errorCode: Int,
        description: String?
    ) {
        onMapLoadingError(errorCode, description)
    }
}
