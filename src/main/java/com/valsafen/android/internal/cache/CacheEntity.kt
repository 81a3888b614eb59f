/*
 * A row of the cache table, keyed only by its id.
 */
package com.valsafen.android.internal.cache

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
data class CacheEntity(@PrimaryKey val id: String)
