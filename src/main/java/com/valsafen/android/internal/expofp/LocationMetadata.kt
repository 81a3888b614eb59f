/*
 * Declares an empty class with no members or behavior.
 */
package com.valsafen.android.internal.expofp

class LocationMetadata
