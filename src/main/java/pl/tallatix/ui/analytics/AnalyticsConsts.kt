package pl.tallatix.ui.analytics

/**
 * The filter panel's action events: the event, and the parameter keys and action values that
 * trackActionEvent hands on to the event's fields.
 */
object AnalyticsConsts {
    object Event {
        const val FILTER = "plp_click"
    }

    object ActionType {
        const val CLICK = "click"
        const val DESELECT = "deselect"
    }

    const val ActionTypeParam = "action"
    const val ItemParam = "item"
    const val ItemTitleParam = "item_title"
    const val ItemCategoryParam = "item_category"
    const val ItemCategoryTitleParam = "item_category_title"
}

/**
 * One filter panel event, in the panel's section and layer of the search page: the action, the
 * picked item and its title, the filter and its title.
 */
fun WAKAnalytics.trackActionEvent(event: String, params: Map<String, Any?>) = trackDetailedEvent(
    eventName = event,
    sectionNameValue = "plp_filters_section",
    layerNameValue = "plp_layer",
    clickTextValue = params[AnalyticsConsts.ItemTitleParam]?.toString()?.toAnalyticsSlug(),
    clickNameValue = params[AnalyticsConsts.ItemCategoryTitleParam]?.toString()?.toAnalyticsSlug(),
    pageTypeValue = "search",
    actionValue = params[AnalyticsConsts.ActionTypeParam]?.toString(),
    labelValue = params[AnalyticsConsts.ItemCategoryParam]?.toString(),
    label2Value = params[AnalyticsConsts.ItemParam]?.toString(),
)
