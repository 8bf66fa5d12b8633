/*
 * Date patterns for java.time formatting: year-month-day with dashes, and day.month.year with
 * dots.
 */
package pl.tallatix.ui.utils

const val TALLATIX_ISO_DATE_PATTERN = "yyyy-MM-dd"
const val TALLATIX_DOTTED_DATE_PATTERN = "dd.MM.yyyy"
