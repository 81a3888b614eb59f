/*
 * Four BehaviorRelays, each holding its latest value and replaying it to every new subscriber, so
 * a screen that subscribes late still gets the current value.
 */
package com.dravono.apps.core.ui.base.filter

import com.jakewharton.rxrelay3.BehaviorRelay
import com.valsafen.android.internal.filters.Filter
import com.valsafen.android.internal.filters.FilterSelection

/**
 * Joins a list screen to its filter screen: the list publishes the filters it offers and its result
 * count; the filter screen publishes the picked values and the search query.
 */
class FilterCommunicator {
    /**
     * The getters return the relays themselves, so either side can both accept values and observe
     * them.
     */
    private val filters = BehaviorRelay.create<List<Filter>>()
    private val resultCount = BehaviorRelay.create<Int>()
    private val selections = BehaviorRelay.create<List<FilterSelection>>()
    private val searchQueries = BehaviorRelay.create<String>()

    fun filters() = filters

    fun resultCount() = resultCount

    fun selections() = selections

    fun searchQueries() = searchQueries
}
