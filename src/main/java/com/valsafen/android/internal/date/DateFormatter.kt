/*
 * Formats zoned times in the locale's short style, either as a time alone or as a date alone.
 */
package com.valsafen.android.internal.date

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

enum class DateStyle { TIME_ONLY, DATE_SHORT }

class DateFormatter(private val time: DateTimeFormatter, private val date: DateTimeFormatter) {
    /**
     * Only TIME_ONLY picks the time formatter; every other style gets the date. The value is shown
     * in its own zone, with no conversion.
     */
    fun format(dateTime: ZonedDateTime, style: DateStyle): String = (if (style == DateStyle.TIME_ONLY) time else date).format(dateTime)
}

class DateFormatterFactory @Inject constructor() {
    /**
     * The locale is taken when create() runs, so a formatter made earlier keeps the old locale.
     */
    fun create() = DateFormatter(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT), DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
}
