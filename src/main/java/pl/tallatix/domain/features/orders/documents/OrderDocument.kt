/*
 * One document entry with its id, display name, URL and date string.
 */
package pl.tallatix.domain.features.orders.documents

data class OrderDocument(val id: Int, val name: String, val url: String, val date: String)
