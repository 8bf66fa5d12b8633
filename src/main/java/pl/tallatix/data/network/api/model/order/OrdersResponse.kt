/*
 * Maps the orders JSON from the network into the domain Orders model. Jackson fills OrdersResponse
 * from two top-level objects: "data", which holds three order groups, each with an optional note
 * and an optional list of orders, and "meta", which holds button labels and icons. toOrders pairs
 * each meta button with a TextWithIcon, and calls toOrder on every order in each group. toOrder
 * flattens a single order, turning its text segments into FormattedText and filling in defaults
 * wherever the backend leaves a field out. No state is kept; each call builds a new Orders from
 * the parsed values.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.TextWithIconResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.common.model.FormattedTextWithIcon
import pl.tallatix.domain.common.model.TextWithIcon
import pl.tallatix.domain.features.orders.model.Order
import pl.tallatix.domain.features.orders.model.Orders

/**
 * Root response object; Jackson binds its two properties from the "data" and "meta" keys, and only
 * toOrders reads them afterwards.
 */
data class OrdersResponse(
    @JsonProperty("data")
    val data: Data,

    @JsonProperty("meta")
    val meta: Meta,
) {

    /**
     * The groups are renamed on the way in: actualOrders becomes ongoingOrders, archivedOrders
     * becomes completedOrders and cancelledOrders keeps its name. A null or missing items list
     * becomes an empty immutable list, so the domain lists are never null. The info strings are
     * passed through unchanged, so a null note stays null in emptyOngoingText and the others.
     */
    fun toOrders(): Orders {
        // Only the archived group has a plain-string text (ratedOrderItemText); every other label
        // is wrapped in TextWithIcon built from a meta button.
        return Orders(
            addOrderText = TextWithIcon(
                meta.addOrderButton.text,
                meta.addOrderButton.icon
            ),
            activeOrderCheckDetailsText = TextWithIcon(
                meta.actualOrderItem.checkDetailsButton.text,
                meta.actualOrderItem.checkDetailsButton.icon
            ),
            activeOrderShowDocumentsText = TextWithIcon(
                meta.actualOrderItem.showDocumentsButton.text,
                null
            ),
            completedOrderRatedText = meta.archivedOrderItem.ratedOrderItemText,
            completedOrderRateText = TextWithIcon(
                meta.archivedOrderItem.rateHotelButton.text,
                meta.archivedOrderItem.rateHotelButton.icon
            ),
            completedOrderShowDocumentsText = TextWithIcon(
                meta.archivedOrderItem.showDocumentsButton.text,
                meta.archivedOrderItem.showDocumentsButton.icon
            ),
            cancelledOrderCheckDetailsText = TextWithIcon(
                meta.cancelledOrderItem.checkDetailsButton.text,
                meta.cancelledOrderItem.checkDetailsButton.icon
            ),
            cancelledOrderShowDocumentsText = TextWithIcon(
                meta.cancelledOrderItem.showDocumentsButton.text,
                meta.cancelledOrderItem.showDocumentsButton.icon
            ),
            ongoingOrders = (data.actualOrders.items ?: listOf()).map { it.toOrder() }.toImmutableList(),
            completedOrders = (data.archivedOrders.items ?: listOf()).map { it.toOrder() }.toImmutableList(),
            cancelledOrders = (data.cancelledOrders.items ?: listOf()).map { it.toOrder() }.toImmutableList(),
            emptyOngoingText = data.actualOrders.info,
            emptyCompletedText = data.archivedOrders.info,
            emptyCancelledText = data.cancelledOrders.info,
        )
    }

    /**
     * Groups the orders by state. Each group is an OrdersInfoResponse whose items and info may be
     * absent independently of each other.
     */
    data class Data(
        @JsonProperty("cancelledOrders")
        val cancelledOrders: OrdersInfoResponse,

        @JsonProperty("archivedOrders")
        val archivedOrders: OrdersInfoResponse,

        @JsonProperty("actualOrders")
        val actualOrders: OrdersInfoResponse,
    ) {

        /**
         * One order as sent by the backend. Only additionalProducts, documentsAvailabilityInfo and
         * contractorOffice are nullable. toOrder turns the first two into empty values and may
         * drop the third.
         */
        data class OrderResponse(
            @JsonProperty("additionalProducts")
            val additionalProducts: List<AdditionalProduct>?,

            @JsonProperty("stay")
            val stay: Stay,

            @JsonProperty("destination")
            val destination: String,

            /**
             *  INFORMACJA O DOSTĘPNOŚCI DOKUMENTÓW
             */
            @JsonProperty("documentsAvailabilityInfo")
            val documentsAvailabilityInfo: String?,

            @JsonProperty("imageUrl")
            val imageUrl: String,

            @JsonProperty("name")
            val name: String,

            @JsonProperty("objectId")
            val objectId: Int,

            @JsonProperty("orderNumber")
            val orderNumber: String,

            @JsonProperty("status")
            val status: Status,

            @JsonProperty("transport")
            val transport: Transport,

            @JsonProperty("isHotelRated")
            val isHotelRated: Boolean,

            @JsonProperty("contractorOffice")
            val contractorOffice: ContractorOffice?,
        ) {

            /**
             * DODATKOWE PRODUKTY
             */
            data class AdditionalProduct(
                @JsonProperty("name")
                val name: ProductAttribute,

                @JsonProperty("period")
                val period: String,

                @JsonProperty("status")
                val status: Status,
            ) {
                /**
                 * Unlike the order-level Status below, label and icon here are nullable, and
                 * toOrder copies them into Order.Status without substituting any default.
                 */
                data class Status(
                    /**
                     * Nazwa stausu
                     */
                    @JsonProperty("label")
                    val label: String?,

                    /**
                     * ikona statusu
                     */
                    @JsonProperty("icon")
                    val icon: String?,

                    @JsonProperty("text")
                    val text: List<FormattedTextResponse>,
                )
            }

            /**
             * BIURO OBSŁUGI
             */
            data class ContractorOffice(
                /**
                 * INFORMACJA O KONTRAHENCIE
                 * e-mail, adres i numer telefonu
                 */
                @JsonProperty("data")
                val data: Data,

                @JsonProperty("meta")
                val meta: Meta,
            ) {
                /**
                 * This Data and the Meta after it are nested in ContractorOffice and shadow the
                 * outer OrdersResponse.Data and Meta within this scope. Any of the three values
                 * may be missing, and toOrder then drops the whole office.
                 */
                data class Data(
                    @JsonProperty("phoneNumber")
                    val phoneNumber: String?,

                    @JsonProperty("email")
                    val email: String?,

                    @JsonProperty("address")
                    val address: String?,
                )

                // POLA META DO WYŚWIETLANIA NP. "Biuro obsługi", "Telefon kontaktowy", "Email", "Adres"
                data class Meta(
                    @JsonProperty("title")
                    val title: String?,

                    @JsonProperty("phoneNumberLabel")
                    val phoneNumberLabel: String?,

                    @JsonProperty("emailLabel")
                    val emailLabel: String?,

                    @JsonProperty("addressLabel")
                    val addressLabel: String?,
                )
            }

            /**
             * Holds only a list of formatted segments; toOrder turns it into a FormattedText for
             * the product name.
             */
            data class ProductAttribute(
                @JsonProperty("text")
                val text: List<FormattedTextResponse>,
            )

            /**
             * Status of the whole order. text and icon go into Order.status, while label goes into
             * the separate Order.statusLabel field.
             */
            data class Status(
                @JsonProperty("icon")
                val icon: String,

                @JsonProperty("label")
                val label: String,

                @JsonProperty("text")
                val text: List<FormattedTextResponse>,
            )

            /**
             * [period] data przyjazdu i wylocu
             *
             * [icon] ikona
             */
            data class Stay(
                @JsonProperty("icon")
                val icon: String,

                @JsonProperty("period")
                val period: String,
            )

            /**
             * The city values are copied into fields named departureCityCode and
             * destinationCityCode; no conversion is applied.
             */
            data class Transport(
                @JsonProperty("departureCity")
                val departureCity: String,

                @JsonProperty("destinationCity")
                val destinationCity: String,

                @JsonProperty("icon")
                val icon: String,
            )

            /**
             * Builds a domain Order from this response. Segment lists become FormattedText through
             * toFormattedTextSegment, keeping their order.
             */
            fun toOrder(): Order {
                /**
                 * For example, with additionalProducts null and documentsAvailabilityInfo null,
                 * the Order gets an empty product list and an empty string. The product and info
                 * fields therefore always hold a value, while contractorOffice can still be null.
                 */
                return Order(
                    imageUrl = imageUrl,
                    objectId = objectId,
                    orderNumber = orderNumber,
                    orderName = name,
                    destination = destination,
                    dateOfStay = TextWithIcon(
                        text = stay.period,
                        icon = stay.icon,
                    ),
                    transport = Order.Transport(
                        icon = transport.icon,
                        departureCityCode = transport.departureCity,
                        destinationCityCode = transport.destinationCity,
                    ),
                    status = FormattedTextWithIcon(
                        text = FormattedText(status.text.map { it.toFormattedTextSegment() }.toImmutableList()),
                        icon = status.icon,
                    ),
                    statusLabel = status.label,
                    documentsAvailabilityInfo = documentsAvailabilityInfo
                        // In case, backend doesnt set this info, we create empty string
                        ?: "",
                    additionalProducts = (additionalProducts?.map {
                        // Each product maps its name segments and status segments separately. The
                        // product status label and icon can be null, unlike the order status.
                        Order.AdditionalProduct(
                            name = FormattedText(it.name.text.map { textSegment -> textSegment.toFormattedTextSegment() }.toImmutableList()),
                            period = it.period,
                            status = Order.Status(
                                label = it.status.label,
                                icon = it.status.icon,
                                text = FormattedText(it.status.text.map { textSegment -> textSegment.toFormattedTextSegment() }.toImmutableList()),
                            )
                        )
                    } ?: listOf()).toImmutableList(),
                    isHotelRated = isHotelRated,
                    contractorOffice = contractorOffice?.let {
                        // The office is kept only when all seven of title, the three labels and
                        // the three values are present. For example, if an email comes with a null
                        // emailLabel, the whole office becomes null, not just the email row.
                        if (it.meta.title == null ||
                            it.meta.emailLabel == null || it.data.email == null ||
                            it.meta.phoneNumberLabel == null || it.data.phoneNumber == null ||
                            it.meta.addressLabel == null || it.data.address == null
                        ) {
                            // Returns from the let lambda only, so contractorOffice becomes null
                            // while the rest of the Order is still built.
                            return@let null
                        }

                        // After the null check above, the compiler can treat these fields as
                        // non-null, which is why they are passed without any "!!".
                        Order.ContractorOffice(
                            title = it.meta.title,
                            emailLabel = it.meta.emailLabel,
                            email = it.data.email,
                            phoneLabel = it.meta.phoneNumberLabel,
                            phone = it.data.phoneNumber,
                            addressLabel = it.meta.addressLabel,
                            address = it.data.address,
                        )
                    },
                )
            }
        }

        /**
         * [info] NOTATKA DOTYCZĄCA TERMINÓW DOKUMENTÓW
         */
        data class OrdersInfoResponse(
            @JsonProperty("info")
            val info: String?,
            @JsonProperty("items")
            val items: List<OrderResponse>?,
        )
    }

    /**
     * Texts for the screen's controls, grouped by order state. The JSON keys "actualOrderItem" and
     * "archivedOrderItem" bind to types named ActiveOrderItem and CompletedOrderItem.
     */
    data class Meta(
        @JsonProperty("actualOrderItem")
        val actualOrderItem: ActiveOrderItem,

        @JsonProperty("addOrderButton")
        val addOrderButton: TextWithIconResponse,

        @JsonProperty("cancelledOrderItem")
        val cancelledOrderItem: CancelledOrderItem,

        @JsonProperty("archivedOrderItem")
        val archivedOrderItem: CompletedOrderItem,
    ) {
        /**
         * Both buttons here are read by toOrders, but the icon of showDocumentsButton is not used:
         * toOrders passes null as its icon.
         */
        data class ActiveOrderItem(
            @JsonProperty("checkDetailsButton")
            val checkDetailsButton: TextWithIconResponse,

            @JsonProperty("showDocumentsButton")
            val showDocumentsButton: TextWithIconResponse,
        )

        /**
         * Has the same shape as ActiveOrderItem but is bound separately from the
         * "cancelledOrderItem" key.
         */
        data class CancelledOrderItem(
            @JsonProperty("checkDetailsButton")
            val checkDetailsButton: TextWithIconResponse,

            @JsonProperty("showDocumentsButton")
            val showDocumentsButton: TextWithIconResponse,
        )

        /**
         * ratedOrderItemText is a plain string with no icon, and it becomes
         * completedOrderRatedText. The two buttons become TextWithIcon values.
         */
        data class CompletedOrderItem(
            @JsonProperty("rateHotelButton")
            val rateHotelButton: TextWithIconResponse,

            @JsonProperty("ratedOrderItemText")
            val ratedOrderItemText: String,

            @JsonProperty("showDocumentsButton")
            val showDocumentsButton: TextWithIconResponse,
        )
    }
}
