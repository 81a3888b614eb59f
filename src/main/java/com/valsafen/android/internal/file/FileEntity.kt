/*
 * A row of the files table, keyed only by its id.
 */
package com.valsafen.android.internal.file

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "files")
data class FileEntity(@PrimaryKey val id: String)
