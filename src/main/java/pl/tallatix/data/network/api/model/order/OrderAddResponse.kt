/*
 * Converts the response of each add-order step into the shared OrderAdd model. Step one wraps its
 * plain-string description in a single segment and keeps the info icon and description. Step two
 * maps lists of text items and passes the email token on. Step three leaves the form label and
 * order info null.
 */
package pl.tallatix.data.network.api.model.order

import kotlinx.collections.immutable.toImmutableList

import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.orders.model.OrderAdd

/**
 * The description becomes one segment whose second argument is null, and the info text also yields
 * exactly one segment.
 */
fun OrderAddStepOneResponse.toOrderAddFromStepOne(): OrderAdd {
  return OrderAdd(
    topBar = meta.topBar,
    header = meta.header,
    description = FormattedText(
      segments = listOf(
        FormattedText.FormattedTextSegment(
          text = meta.description,
          null,
        ),
      ).toImmutableList(),
    ),
    buttonText = meta.button,
    fromLabel = meta.formLabel,
    orderInfo = OrderAdd.OrderInfo(
      iconUrl = meta.info.icon,
      description = meta.info.description,
      text = FormattedText(
        segments = listOf(
          meta.info.text.toFormattedTextSegment(),
        ).toImmutableList()
      )
    ),
  )
}

/**
 * The info icon and description are null here; each text item maps to one segment, in order.
 */
fun OrderAddStepTwoResponse.toOrderAddFromStepTwo(): OrderAdd {
  return OrderAdd(
    topBar = meta.topBar,
    header = meta.header,
    description = FormattedText(
      segments = meta.description.text
        .map { item -> item.toFormattedTextSegment() }
        .toImmutableList(),
    ),
    buttonText = meta.button,
    fromLabel = meta.formLabel,
    orderInfo = OrderAdd.OrderInfo(
      iconUrl = null,
      description = null,
      text = FormattedText(
        segments = meta.info.text
          .map { item -> item.toFormattedTextSegment() }
          .toImmutableList(),
      )
    ),
    emailToken = data.emailToken,
  )
}

/**
 * No email token is passed, so OrderAdd uses its default for it.
 */
fun OrderAddStepThreeResponse.toOrderAddFromStepThree() = OrderAdd(
  topBar = meta.topBar,
  header = meta.header,
  description = FormattedText(
    segments = meta.description.text
      .map { item -> item.toFormattedTextSegment() }
      .toImmutableList()
  ),
  buttonText = meta.button,
  fromLabel = null,
  orderInfo = null,
)
