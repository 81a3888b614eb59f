/*
 * Serializable, so a Discussion can be stored in a Bundle or Intent extra.
 */
package com.dravono.apps.core.data.model.general

import java.io.Serializable

data class Discussion(val id: String, val title: String) : Serializable
