/*
 * Room row of the contacts table, keyed by id.
 */
package com.valsafen.android.internal.records

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contacts")
data class ContactEntity(@PrimaryKey val id: String, val name: String)
