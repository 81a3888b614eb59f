/*
 * A named setting row. Because name is the key, a second write of the same name replaces the
 * first.
 */
package com.valsafen.android.internal.cache

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "settings")
data class SettingsEntity(@PrimaryKey val name: String, val value: String?) {
    companion object {
        const val CURRENT_EVENT_ID = "current_event_id"
    }
}
