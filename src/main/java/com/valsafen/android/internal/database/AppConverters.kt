/*
 * Stores a tab list in one text column as comma-joined enum names and reads it back, keeping order
 * and duplicates.
 */
package com.valsafen.android.internal.database

import androidx.room.TypeConverter
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType

class AppConverters {
    @TypeConverter
    fun tabsToString(tabs: List<MyVisitTabType>): String = tabs.joinToString(",") { it.name }

    /**
     * The filter drops empty pieces, so an empty list reads back as an empty list. A stored name
     * that MyVisitTabType lacks makes valueOf throw.
     */
    @TypeConverter
    fun stringToTabs(value: String): List<MyVisitTabType> =
        value.split(",").filter { it.isNotEmpty() }.map(MyVisitTabType::valueOf)
}
