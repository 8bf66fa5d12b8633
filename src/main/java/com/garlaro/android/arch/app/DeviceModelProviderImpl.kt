/*
 * Implementation of DeviceModelProvider with no constructor parameters or own members.
 */
package com.garlaro.android.arch.app

import com.garlaro.android.arch.domain.infrastructure.DeviceModelProvider

public class DeviceModelProviderImpl() : DeviceModelProvider
