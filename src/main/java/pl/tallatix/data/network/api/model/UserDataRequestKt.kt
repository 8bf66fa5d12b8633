/*
 * Maps the domain UserDataForm onto the UserDataRequest sent to the network.
 */
@file:JvmName("UserDataRequestKt")

package pl.tallatix.data.network.api.model

import pl.tallatix.domain.features.client.model.UserDataForm

/**
 * Two names differ: birthDay feeds dateOfBirth and phoneCountryIsoCode feeds phoneCountryIso2Code.
 */
internal fun UserDataForm.toUserDataRequest() =
    UserDataRequest(
        dateOfBirth = birthDay,
        email = email,
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        phoneCountryIso2Code = phoneCountryIsoCode,
        phonePrefix = phonePrefix
    )
