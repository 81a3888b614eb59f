/*
 * Gives the event id of an Event content context, and null for every other kind.
 */
package com.valsafen.android.internal.contentcontext

import com.dravono.apps.core.data.model.ContentContext

fun ContentContext.eventIdOrNull(): String? = (this as? ContentContext.Event)?.eventId
