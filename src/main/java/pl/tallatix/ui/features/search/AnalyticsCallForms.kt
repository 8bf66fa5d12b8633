/*
 * Maps each caller's own argument names onto the seven positional fields of
 * WAKAnalytics.trackDetailedEvent, and two error forms onto logException. Callers use named
 * arguments, so Kotlin only considers the forms whose parameter names match: a call that writes
 * tileType = can reach the tile form and no other. Most seven-field forms share one Kotlin name.
 * The @JvmName on each gives it its own JVM name, because first parameters such as String and
 * String? would otherwise produce one JVM signature. Two eight-field forms send two extra values
 * after the page type and pass no click name.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.errors.shouldShowError

// The search form and the home page send their events under the argument names each caller
// writes. Every form below is the one trackDetailedEvent (or logException) call: the seven fields
// are, in order, the event, its section, click type, click text, click name, label and page type.
// The forms differ in the first argument's declared type only so that they can stand side by side.

@JvmName("trackDetailedEventByName")
internal fun WAKAnalytics.trackDetailedEvent(
    name: String, section: String?, sectionstyle: String?, clickcategory: String?, clicklabel: String?, clickvalue: String?, clicktarget: String?,
) = trackDetailedEvent(eventName = name, sectionNameValue = section, clickTypeValue = sectionstyle, clickTextValue = clickcategory, clickNameValue = clicklabel, labelValue = clickvalue, pageTypeValue = clicktarget)

/**
 * The nullable event name is sent as it is. destinationId fills the click name field and
 * destinationSlug fills the label field.
 */
@JvmName("trackDetailedEventByTile")
internal fun WAKAnalytics.trackDetailedEvent(
    eventName: String?, section: String?, tileType: String?, tileText: String?, destinationId: String?, destinationSlug: String?, pageType: String?,
) = trackDetailedEvent(eventName = eventName, sectionNameValue = section, clickTypeValue = tileType, clickTextValue = tileText, clickNameValue = destinationId, labelValue = destinationSlug, pageTypeValue = pageType)

/**
 * The CharSequence name is turned into a String with toString(), so a StringBuilder arrives as its
 * current text. position fills the click type field and queryText fills the page type field.
 */
@JvmName("trackDetailedEventByPosition")
internal fun WAKAnalytics.trackDetailedEvent(
    eventName: CharSequence, section: String?, position: String?, sectionType: String?, actionValue: String?, label: String?, queryText: String?,
) = trackDetailedEvent(eventName = eventName.toString(), sectionNameValue = section, clickTypeValue = position, clickTextValue = sectionType, clickNameValue = actionValue, labelValue = label, pageTypeValue = queryText)

/**
 * A null action stays null through the safe call rather than becoming the text "null". link fills
 * the click text field and sublink fills the label field.
 */
@JvmName("trackDetailedEventByLink")
internal fun WAKAnalytics.trackDetailedEvent(
    action: CharSequence?, section: String?, button: String?, link: String?, position: String?, sublink: String?, otherInfo: String?,
) = trackDetailedEvent(eventName = action?.toString(), sectionNameValue = section, clickTypeValue = button, clickTextValue = link, clickNameValue = position, labelValue = sublink, pageTypeValue = otherInfo)

/**
 * Any event is sent as its toString(), so an enum constant that does not override toString arrives
 * as its name. engine fills the section field.
 */
@JvmName("trackDetailedEventByEngine")
internal fun WAKAnalytics.trackDetailedEvent(
    eventName: Any, engine: String?, clickType: String?, clickLabel: String?, section: String?, subsection: String?, pageType: String?,
) = trackDetailedEvent(eventName = eventName.toString(), sectionNameValue = engine, clickTypeValue = clickType, clickTextValue = clickLabel, clickNameValue = section, labelValue = subsection, pageTypeValue = pageType)

/**
 * A null event stays null; otherwise its toString() is sent. The travel type lands in the label
 * field and the operation in the page type field.
 */
@JvmName("trackDetailedEventByParameters")
internal fun WAKAnalytics.trackDetailedEvent(
    event: Any?, parametersSection: String?, parametersFilter: String?, parametersButtonText: String?, parametersFilterValue: String?, parametersTravelType: String?, parametersOperation: String?,
) = trackDetailedEvent(eventName = event?.toString(), sectionNameValue = parametersSection, clickTypeValue = parametersFilter, clickTextValue = parametersButtonText, clickNameValue = parametersFilterValue, labelValue = parametersTravelType, pageTypeValue = parametersOperation)

/**
 * Declared as Comparable<String>, so a String is accepted and is sent through toString(). asset
 * fills the click name field and substep fills the label field.
 */
@JvmName("trackDetailedEventByCategory")
internal fun WAKAnalytics.trackDetailedEvent(
    event: Comparable<String>, category: String?, action: String?, label: String?, asset: String?, substep: String?, type: String?,
) = trackDetailedEvent(eventName = event.toString(), sectionNameValue = category, clickTypeValue = action, clickTextValue = label, clickNameValue = asset, labelValue = substep, pageTypeValue = type)

internal fun WAKAnalytics.trackDetailedEvent(
    actionType: String?, actionDetail: String?, actionValue: String?, actionLabel: String?, elementName: String?, pageName: String?,
) = trackDetailedEvent(eventName = actionType, sectionNameValue = actionDetail, clickTypeValue = actionValue, labelValue = actionLabel, clickNameValue = elementName, pageTypeValue = pageName)

/**
 * Each name lands one field later than it reads: pageType fills the section, section the click
 * type, element the click text, elementLabel the click name, elementValue the label and query the
 * page type.
 */
internal fun WAKAnalytics.trackEventDefaults(
    eventName: String?, pageType: String?, section: String?, element: String?, elementLabel: String?, elementValue: String?, query: String?,
) = trackDetailedEvent(eventName = eventName, sectionNameValue = pageType, clickTypeValue = section, clickTextValue = element, clickNameValue = elementLabel, labelValue = elementValue, pageTypeValue = query)

/**
 * previousScreen fills the section field and actionElementLabel fills the page type field. The
 * other four values keep their listed order.
 */
internal fun WAKAnalytics.trackDetailedEventDefaults(
    eventName: String?, previousScreen: String?, actionElementHierarchy: String?, actionElementPartialLabel: String?,
    actionElementValue: String?, actionElementSection: String?, actionElementLabel: String?,
) = trackDetailedEvent(eventName = eventName, sectionNameValue = previousScreen, clickTypeValue = actionElementHierarchy, clickTextValue = actionElementPartialLabel, clickNameValue = actionElementValue, labelValue = actionElementSection, pageTypeValue = actionElementLabel)

/**
 * Uses the shared field order under event, category, element and screen names.
 */
internal fun WAKAnalytics.logEvent(
    event: String?, category: String?, elementType: String?, elementName: String?, elementValue: String?, label: String?, screenName: String?,
) = trackDetailedEvent(eventName = event, sectionNameValue = category, clickTypeValue = elementType, clickTextValue = elementName, clickNameValue = elementValue, labelValue = label, pageTypeValue = screenName)

/**
 * The CharSequence form of logEvent sends its name through toString(). extra fills the label
 * field.
 */
@JvmName("logEventByElement")
internal fun WAKAnalytics.logEvent(
    eventName: CharSequence, section: String?, element: String?, label: String?, value: String?, extra: String?, pageType: String?,
) = trackDetailedEvent(eventName = eventName.toString(), sectionNameValue = section, clickTypeValue = element, clickTextValue = label, clickNameValue = value, labelValue = extra, pageTypeValue = pageType)

/**
 * Both error forms hand the exception, the screen and the third value to logException in that
 * order. They differ only in the names the caller writes.
 */
internal fun WAKAnalytics.trackError(exception: Exception, screen: String?, metadata: String?) = logException(exception, screen, metadata)

internal fun WAKAnalytics.logError(throwable: Exception, screenName: String?, reportingName: String?) = logException(throwable, screenName, reportingName)

/**
 * Takes the exception as an argument and asks the imported Exception.shouldShowError() extension.
 * The property at the end of this file asks the same extension.
 */
internal fun shouldShowError(exception: Exception) = exception.shouldShowError()

// The home page's menu tiles: two more fields, sent after the page type.
internal fun WAKAnalytics.trackDetailedEvent(
    eventName: String?, horizontalNavPosition: String?, horizontalNavType: String?, text: String?, url: String?,
    cmsSegment: String?, cmsSegmentPosition: String?, status: String?,
) = trackDetailedEvent(eventName = eventName, sectionNameValue = horizontalNavPosition, clickTypeValue = horizontalNavType, clickTextValue = text, labelValue = url, pageTypeValue = cmsSegment, other = *arrayOf(cmsSegmentPosition, status))

/**
 * sourceActionName fills the label field and sourcePage fills the page type field. sourcePageType
 * and sourceTab follow as the two extra values, and no click name is passed.
 */
@JvmName("trackDetailedEventBySource")
internal fun WAKAnalytics.trackDetailedEvent(
    eventName: CharSequence, sourceSection: String?, sourceElementType: String?, sourceActionId: String?, sourceActionName: String?,
    sourcePage: String?, sourcePageType: String?, sourceTab: String?,
) = trackDetailedEvent(eventName = eventName.toString(), sectionNameValue = sourceSection, clickTypeValue = sourceElementType, clickTextValue = sourceActionId, labelValue = sourceActionName, pageTypeValue = sourcePage, other = *arrayOf(sourcePageType, sourceTab))

/**
 * Inside this getter, shouldShowError() resolves to the imported extension function, not to this
 * property. Each read therefore runs the error rules once.
 */
internal val Exception.shouldShowError: Boolean get() = shouldShowError()

// A retry entry built from the error and the function that retries it.
internal fun ErrorWithRetryFunction(details: ErrorDetails, function: () -> Unit) =
    ErrorWithRetryFunction(error = details, onRetryClick = function)
