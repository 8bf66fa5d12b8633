/*
 * Holds the saleroom details JSON as Jackson-annotated data classes and turns it into the domain
 * `SaleroomDetails`. Jackson fills the nested `Details`, `OpeningHour`, `Hours` and `Employee`
 * classes, and then `toSaleroomDetails` flattens and joins their fields into the domain model,
 * copying each list into an immutable one.
 */
package pl.tallatix.data.network.api.model.saleroom

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.saleroom.details.model.SaleroomDetails

data class SaleroomDetailsResponse(
    @JsonProperty("details") val details: Details,
    @JsonProperty("employees") val employees: List<Employee>,
) {

    data class Details(
        @JsonProperty("address") val address: String,
        @JsonProperty("addressAdditionalInfo") val addressAdditionalInfo: String,
        @JsonProperty("city") val city: String,
        @JsonProperty("email") val email: String,
        @JsonProperty("id") val id: Int,
        @JsonProperty("lat") val lat: Double,
        @JsonProperty("lng") val lng: Double,
        @JsonProperty("name") val name: String,
        @JsonProperty("openingHours") val openingHours: List<OpeningHour>,
        @JsonProperty("phone") val phone: String,
        @JsonProperty("status") val status: String,
        @JsonProperty("annotation") val annotation: String?,
        @JsonProperty("description") val description: List<FormattedTextResponse>?,
    ) {

        /**
         * `day` and `dayShort` become the second and first arguments of the domain `OpeningHour`,
         * and the `from`/`to` strings are passed on as they are, without any parsing.
         */
        data class OpeningHour(
            @JsonProperty("day") val day: String,
            @JsonProperty("dayShort") val dayShort: String,
            @JsonProperty("hours") val hours: Hours,
        ) {

            data class Hours(
                @JsonProperty("from") val from: String,
                @JsonProperty("to") val to: String,
            )
        }
    }

    data class Employee(
        @JsonProperty("firstName") val firstName: String,
        @JsonProperty("lastName") val lastName: String,
        @JsonProperty("profession") val profession: String,
    )

    /**
     * Builds the full address as street plus city, so "Main 1" and "Krakow" give "Main 1, Krakow".
     * A null description gives a `FormattedText` with no segments. Each employee's names are
     * joined with a single space, so "Anna" and "Nowak" become "Anna Nowak", and list order is
     * kept.
     */
    fun toSaleroomDetails(): SaleroomDetails = SaleroomDetails(
        id = details.id,
        name = details.name,
        city = details.city,
        address = "${details.address}, ${details.city}",
        description = FormattedText((details.description ?: emptyList()).map(FormattedTextResponse::toFormattedTextSegment).toImmutableList()),
        // any status other than "closed" counts as open
        isOpen = details.status != "closed",
        openingHours = details.openingHours.map { SaleroomDetails.OpeningHour(it.dayShort, it.day, it.hours.from, it.hours.to) }.toImmutableList(),
        phone = details.phone,
        email = details.email,
        latitude = details.lat,
        longitude = details.lng,
        employees = employees.map { SaleroomDetails.Employee("${it.firstName} ${it.lastName}", it.profession) }.toImmutableList(),
        annotation = details.annotation,
    )
}
