/*
 * Turns a JSON search-form response, read through Jackson annotations, into the domain OfferSearch
 * model. The top-level data list holds form sections, and meta holds the action buttons and a
 * count. toOfferSearch copies each section's icon, label, source and date range. It takes the
 * button labels from the submit and reset actions, and builds bubble options from the first
 * section of type boubles that has rows.
 */
package pl.tallatix.data.network.api.model.search

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.metadata.model.OfferSearch

data class OfferSearchResponse(
  @JsonProperty("data") val data: List<Data>,
  @JsonProperty("meta") val meta: Meta,
) {

  /**
   * Each section's rows sit under the JSON key data, and the inner class of the same name
   * describes them, so the field's type is written out in full.
   */
  data class Data(
    @JsonProperty("data") val items: List<OfferSearchResponse.Data.Data>?,
    @JsonProperty("icon") val icon: String?,
    @JsonProperty("input") val input: Input?,
    @JsonProperty("label") val label: String?,
    @JsonProperty("source") val source: String?,
    @JsonProperty("type") val type: Type?
  ) {

    enum class Type {
      /**
       * Only sections of this type are read for options by toOfferSearch.
       */
      @JsonProperty("boubles")
      boubles,
    }

    data class Input(
      @JsonProperty("allowedMaxDate") val allowedMaxDate: String,
      @JsonProperty("allowedMinDate") val allowedMinDate: String
    )

    data class Data(
      @JsonProperty("formName") val formName: String,
      @JsonProperty("formValue") val formValue: Int,
      @JsonProperty("label") val label: Label
    ) {

      data class Label(
        @JsonProperty("background") val background: String,
        @JsonProperty("color") val color: String,
        @JsonProperty("value") val value: String
      )
    }
  }

  data class Meta(
    @JsonProperty("actions") val actions: List<Action>,
    @JsonProperty("count") val count: Int
  ) {
    /**
     * toOfferSearch reads only label and type; action and method may be null.
     */
    data class Action(
      @JsonProperty("action") val action: String?,
      @JsonProperty("label") val label: String,
      @JsonProperty("method") val method: String?,
      @JsonProperty("type") val type: ActionType
    )

    enum class ActionType {
      @JsonProperty("reset")
      reset,

      @JsonProperty("submit")
      submit
    }
  }

  /**
   * Both first calls throw NoSuchElementException when meta.actions has no submit or no reset
   * entry. The sections' own rows are not copied into OfferSearch.Data.
   */
  fun toOfferSearch() =
    OfferSearch(
      data = data
        .map { data ->
          OfferSearch.Data(
            icon = data.icon,
            label = data.label,
            source = data.source,
            input = data.input?.let { input ->
              OfferSearch.Input(
                allowedMinDate = input.allowedMinDate,
                allowedMaxDate = input.allowedMaxDate
              )
            }
          )
        }.toImmutableList(),
      confirmActionLabel = meta.actions.first { it.type == Meta.ActionType.submit }.label,
      backActionLabel = meta.actions.first { it.type == Meta.ActionType.reset }.label,
      // No bubble entry in the response yields an empty option list
      options = data
        .firstOrNull { data -> data.items != null && data.type == Data.Type.boubles }
        ?.items
        ?.map { row ->
          OfferSearch.Bubble(
            label = row.label.value,
            formName = row.formName,
            formValue = row.formValue
          )
        }
        .orEmpty()
        .toImmutableList()
    )
}
