/*
 * Input objects for the product list's filter argument, nested as query filter, then categories
 * and expression filters, then one id filter per expression. Optional fields default to
 * Optional.Absent, which Apollo leaves out of the request, while Optional.Present(null) sends an
 * explicit null.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Optional

enum class Core_FilterOperation { ALL_MUST_MATCH, SOME_SHOULD_MATCH }

data class Core_IdFilter(
    val filterOperation: Core_FilterOperation,
    val ids: List<String>,
)

data class Core_EventProductExpressionFilterInput(
    val eventFilterValueIds: Core_IdFilter,
)

data class Core_EventProductExpressionFiltersInput(
    val expressionsOperation: Optional<Core_FilterOperation?> = Optional.Absent,
    val expressions: List<Core_EventProductExpressionFilterInput>,
)

data class Core_EventProductCategoryFilterInput(
    val categoryIds: Optional<String?> = Optional.Absent,
    val groupByParentCategories: Optional<Boolean?> = Optional.Absent,
)

data class Core_EventProductsQueryFilterInput(
    val categories: Optional<Core_EventProductCategoryFilterInput?> = Optional.Absent,
    val expressionFilters: Optional<Core_EventProductExpressionFiltersInput?> = Optional.Absent,
)
