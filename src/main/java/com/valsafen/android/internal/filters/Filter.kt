/*
 * Filter models: what a filter offers, as id and name pairs, and what the user picked, as plain
 * strings per filter id.
 */
package com.valsafen.android.internal.filters

/** A filter offered to the user, with the values that can be picked. */
data class Filter(val id: String, val name: String, val values: List<Value>) {
    data class Value(val id: String, val name: String)
}

/** The values picked for one filter. */
data class FilterSelection(val filterId: String, val values: List<String>)
