package com.dravono.apps.core.data.model.video

import java.io.Serializable

/** A video stream from any provider, played from its URL. */
data class UniversalVideoStream(val url: String, val isLive: Boolean) : Serializable
