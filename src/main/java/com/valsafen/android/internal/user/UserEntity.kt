/*
 * Room row of the user table, keyed by id.
 */
package com.valsafen.android.internal.user

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class UserEntity(@PrimaryKey val id: String)
