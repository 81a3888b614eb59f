/*
 * Escapes plain text so a markdown renderer shows it literally.
 */
package com.valsafen.android.internal.text

/**
 * For example, a*b becomes a\*b, and a newline becomes two spaces and a newline.
 */
private val markdownCharacters = Regex("""[\\`*_{}\[\]()#+\-.!|>~]""")

/** The plain text as markdown: its markdown characters escaped and each line break kept. */
fun String.toMarkdown(): String = replace(markdownCharacters) { "\\" + it.value }.replace("\n", "  \n")
