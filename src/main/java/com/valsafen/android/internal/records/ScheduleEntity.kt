/*
 * Room row of the schedules table, keyed by id.
 */
package com.valsafen.android.internal.records

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "schedules")
data class ScheduleEntity(@PrimaryKey val id: String)
