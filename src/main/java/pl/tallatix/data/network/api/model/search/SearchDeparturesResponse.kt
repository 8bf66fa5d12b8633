/*
 * Jackson-bound model of a departure search response, with the domain conversion that follows it.
 * The model has three levels: top-level items, main items inside them, and departure items that
 * can list airports. toSearchDepartures walks these levels in order and builds a
 * TransportTypeList, TransportType and Departure for each. Most missing strings become empty
 * strings, and the wire type enum maps one-to-one onto SearchDepartures.Type.
 */
package pl.tallatix.data.network.api.model.search

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.departures.model.SearchDepartures

/**
 * The root only supplies meta.header.title to the domain; meta.count and meta.header.formName are
 * read by nothing shown here.
 */
data class SearchDeparturesResponse(
	@JsonProperty("data") val data: List<Data>,
	@JsonProperty("meta") val meta: Meta,
) {
	/**
	 * Inside this class's constructor, Data resolves to the nested class below. The field
	 * therefore holds main items, not more top-level items.
	 */
	data class Data(
		@JsonProperty("append") val append: Append?,
		@JsonProperty("data") val data: List<Data>?,
		@JsonProperty("expandable") val expandable: Expandable,
		@JsonProperty("header") val header: Header?,
	) {
		data class Append(
			@JsonProperty("formName") val formName: String,
			@JsonProperty("formValue") val formValue: Int,
		)

		/**
		 * Here too, the data field's Data means the innermost class, which is the only one with
		 * airports.
		 */
		data class Data(
			@JsonProperty("data") val data: List<Data>?,
			@JsonProperty("expandable") val expandable: Expandable?,
			@JsonProperty("header") val header: Header?,
			@JsonProperty("label") val label: String?,
			@JsonProperty("value") val value: Int,
		) {
			data class Data(
				@JsonProperty("airports") val airports: List<Airport>?,
				@JsonProperty("label") val label: String?,
				@JsonProperty("value") val value: Int,
			) {
				data class Airport(
					@JsonProperty("label") val label: String,
					@JsonProperty("value") val value: Int,
				)
			}

			data class Expandable(
				@JsonProperty("count") val count: Int,
			)

			data class Header(
				@JsonProperty("title") val title: String,
			)
		}

		data class Expandable(
			@JsonProperty("count") val count: Int,
			@JsonProperty("showLessLabel") val showLessLabel: String?,
			@JsonProperty("showMoreLabel") val showMoreLabel: String?,
			@JsonProperty("type") val type: Type,
		)

		data class Header(
			@JsonProperty("subTitle") val subTitle: String?,
			@JsonProperty("title") val title: String,
		)

		/**
		 * Each constant carries JsonProperty so its wire name binds to it. The exhaustive when in
		 * toSearchDepartures must gain a branch for any constant added here.
		 */
		enum class Type {
			@JsonProperty("nestedDepartureSelect")
			nestedDepartureSelect,

			@JsonProperty("flatDepartureSelect")
			flatDepartureSelect,

			@JsonProperty("noDepartureSelect")
			noDepartureSelect,
		}
	}

	data class Meta(
		@JsonProperty("count") val count: Int,
		@JsonProperty("header") val header: Header,
	) {
		data class Header(
			@JsonProperty("formName") val formName: String,
			@JsonProperty("title") val title: String,
		)
	}

	/**
	 * The method does not change the response. It builds new immutable lists at each level.
	 */
	fun toSearchDepartures(): SearchDepartures {
		val title = meta.header.title
		val transportTypes = data
			.map { transportItem ->
				val appendFormValue =
					transportItem.append?.formValue
				val appendLabel =
					transportItem.append?.formName
						?: ""
				val header = transportItem.header?.title
					?: ""
				val subTitle =
					transportItem.header?.subTitle ?: ""
				// Both expandable labels pass through as nullable, while header and subTitle fall
				// back to "".
				val showMoreText =
					transportItem.expandable.showMoreLabel
				val showLessText =
					transportItem.expandable.showLessLabel

				val departureItems = transportItem
					.data
					?.map { mainDepartureItem ->
						// The header title wins over the plain label
						val headerLabel = mainDepartureItem
							.header
							?.title
							?: mainDepartureItem
								.label
							?: ""
						// When a main item has no data, its departures become null, not an empty
						// list. Only the outer level defaults to emptyList().
						val departureItems = mainDepartureItem
							.data
							?.map { departureItem ->
								val airports = departureItem
									.airports
									?.map { airport ->
										SearchDepartures.Airport(
											value = airport
												.value,
											label = airport
												.label,
										)
									}
									?: emptyList()

								// A departure with no label gets "". Missing airports become an
								// empty list.
								SearchDepartures.Departure(
									value = departureItem
										.value,
									label = departureItem
										.label
										?: "",
									airports = airports
										.toImmutableList(),
								)
							}
							?.toImmutableList()

						SearchDepartures.TransportType(
							value = mainDepartureItem
								.value,
							label = headerLabel,
							data = departureItems,
						)
					}
					?: emptyList()

				// The when is exhaustive over the enum, so it needs no else branch.
				val type = when (transportItem.expandable.type) {
					Data.Type.noDepartureSelect -> SearchDepartures.Type.NoDepartureSelect
					Data.Type.flatDepartureSelect -> SearchDepartures.Type.FlatDepartureSelect
					Data.Type.nestedDepartureSelect -> SearchDepartures.Type.NestedDepartureSelect
				}

				SearchDepartures.TransportTypeList(
					value = appendFormValue,
					label = appendLabel,
					header = header,
					subTitle = subTitle,
					showLessText = showLessText,
					showMoreText = showMoreText,
					departures = departureItems.toImmutableList(),
					type = type,
				)
			}
			.toImmutableList()

		return SearchDepartures(
			title = title,
			transportTypes = transportTypes,
		)
	}
}
