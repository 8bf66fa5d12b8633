/*
 * Turns one trip participant into query-string key/value pairs under a prefix the caller gives, in
 * three shapes: birth date with type, luggage choice, and full participant.
 */
package pl.tallatix.data.network.api.model.offer.request

import com.fasterxml.jackson.annotation.JsonProperty

data class OfferCheckParticipant(
    val userAllocateId: Int,
    val birthDate: String,
    val type: Type,
    val withLuggage: Boolean = false
) {
    /**
     * Omits the allocate id, so only birth date and type are sent.
     */
    fun toBirthDateAndTypeQuery(queryKey: String): List<Pair<String, String>> {
        return listOf(
            queryKey + "[birthDate]" to birthDate,
            queryKey + "[type]" to type.toString(),
        )
    }

    // The allocate id sent to the server is one-based, the value keeps the raw id
    fun toLuggageQuery(queryKey: String): List<Pair<String, String>> {
        return listOf(
            queryKey + "[userAllocateId]" to (userAllocateId + 1).toString(),
            queryKey + "[value]" to userAllocateId.toString(),
            queryKey + "[checked]" to withLuggage.toString(),
        )
    }

    /**
     * Uses the same one-based id as the luggage query, e.g. prefix "p" and id 0 give
     * p[userAllocateId]=1, p[birthDate], p[type]=adult.
     */
    fun toParticipantQuery(queryKey: String): List<Pair<String, String>> {
        return listOf(
            queryKey + "[userAllocateId]" to (userAllocateId + 1).toString(),
            queryKey + "[birthDate]" to birthDate,
            queryKey + "[type]" to type.toString(),
        )
    }

    /**
     * Query values come from toString, the constant names, which match the lowercase JSON names.
     */
    enum class Type {
        @JsonProperty("adult")
        adult,

        @JsonProperty("child")
        child,
    }
}
