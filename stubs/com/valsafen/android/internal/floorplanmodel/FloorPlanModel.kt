// Stand-in for the floor-plan SDK's model classes (not served by any registry).
package com.valsafen.android.internal.floorplanmodel

data class Bookmark(val name: String, val bookmarked: Boolean)

data class Details(val id: String, val name: String)

data class FpBoothBase(val name: String, val externalId: String?)

data class Route(val from: String, val to: String)
