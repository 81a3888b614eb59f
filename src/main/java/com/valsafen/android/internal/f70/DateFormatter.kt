package com.valsafen.android.internal.f70

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

enum class g { TIME_ONLY, DATE_SHORT }

class b(private val time: DateTimeFormatter, private val date: DateTimeFormatter) {
    fun e(dateTime: ZonedDateTime, style: g): String = (if (style == g.TIME_ONLY) time else date).format(dateTime)
}

class c @Inject constructor() {
    fun b() = b(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT), DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
}
