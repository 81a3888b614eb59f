/*
 * A plain value; only imageUrl may be null.
 */
package com.dravono.apps.feature.people.person

data class Person(val personId: String, val firstName: String, val lastName: String, val imageUrl: String?)
