/*
 * A subcategory as the list shows it; color is already an int colour, not text.
 */
package com.valsafen.android.internal.productlist

data class SubcategoryItem(val id: String, val name: String, val color: Int, val imageUrl: String?)
