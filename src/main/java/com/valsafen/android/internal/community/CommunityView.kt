/*
 * Community models for a screen. Their fields are private and read through functions. As data
 * classes they still compare and hash by every field, name and colour included.
 */
package com.valsafen.android.internal.community

/** A community's tab. */
enum class CommunityTab { BOOKMARKED_PRODUCTS, BOOKMARKED_SESSIONS }

/** A community with its name and colour. */
data class Community(val id: String, private val name: String?, private val color: String?) {
    fun name() = name
    fun color() = color
}

/** What a community shows: the community and its tabs. */
data class CommunityView(private val community: Community, private val tabs: List<CommunityTab>) {
    fun community() = community
    fun tabs() = tabs
}
