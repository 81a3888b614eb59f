/*
 * Looks up the name of a screen's event or community as a Flow, reaching the repositories through
 * DravonoApp.
 */
package com.valsafen.android.internal.appbarcontext

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dravono.apps.android.DravonoApp
import com.dravono.apps.core.data.model.ContentContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** What a screen belongs to, as its app bar names it. */
sealed class ContextTitle {
    abstract val title: String

    data class Event(override val title: String) : ContextTitle()
    data class Community(override val title: String) : ContextTitle()
}

/** Names a screen's event or community, reading them through the app's repositories. */
class ContextTitleViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Throws ClassCastException if the Application is not DravonoApp, whose onCreate injects the
     * repositories read here.
     */
    private val app = application as DravonoApp

    /**
     * An event gives a one-shot flow whose single value is null when event returns null. A
     * community maps every communityView emission, and a null name becomes an empty title.
     */
    fun contextTitle(context: ContentContext): Flow<ContextTitle?> = when (context) {
        is ContentContext.Event -> flow { emit(app.eventRepository.event(context.eventId)?.let { ContextTitle.Event(it.title) }) }
        is ContentContext.Community -> app.productRepository.communityView(context.communityId).map { ContextTitle.Community(it.community().name().orEmpty()) }
    }
}
