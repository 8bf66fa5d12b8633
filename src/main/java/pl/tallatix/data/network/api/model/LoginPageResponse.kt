/*
 * Reads a login page JSON payload, whose meta object holds a header and a list of icon-and-text
 * reasons, and converts it into the domain login page model.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.common.model.TextWithIcon
import pl.tallatix.domain.features.client.login.model.LoginPageData

data class LoginPageResponse(
    @JsonProperty("meta")
    val meta: Meta,
) {

    /**
     * Each reason becomes a TextWithIcon with iconUrl as its icon, keeping list order, and the
     * results are collected into an immutable list.
     */
    fun toLoginPageData() = LoginPageData(
        header = meta.header,
        reasons = meta.reasons.map { item ->
            TextWithIcon(
                text = item.text,
                icon = item.iconUrl,
            )
        }.toImmutableList(),
    )

    data class Meta(
        @JsonProperty("header")
        val header: String,
        @JsonProperty("reasons")
        val reasons: List<Reason>,
    ) {

        data class Reason(
            @JsonProperty("iconUrl")
            val iconUrl: String,
            @JsonProperty("text")
            val text: String,
        )
    }
}
