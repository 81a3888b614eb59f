/*
 * Serializable holder for a list of tabs; unlike Event, it is not a Room entity.
 */
package com.dravono.apps.core.data.db.room.model.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyVisitsConfig(val tabs: List<MyVisitTabType>) : Serializable
