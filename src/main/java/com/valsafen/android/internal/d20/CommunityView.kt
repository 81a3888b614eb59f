package com.valsafen.android.internal.d20

/** A community's tab. */
enum class f { BOOKMARKED_PRODUCTS, BOOKMARKED_SESSIONS }

/** A community: l() its name, i() its colour. */
data class Community(val id: String, private val name: String?, private val color: String?) {
    fun l() = name
    fun i() = color
}

/** What a community shows: a() the community, f() its tabs. */
data class k(private val community: Community, private val tabs: List<f>) {
    fun a() = community
    fun f() = tabs
}
