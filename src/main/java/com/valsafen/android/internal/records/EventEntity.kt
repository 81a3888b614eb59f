/*
 * Room row of the events table, keyed by id.
 */
package com.valsafen.android.internal.records

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "events")
data class EventEntity(@PrimaryKey val id: String)
