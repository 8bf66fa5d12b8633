package com.garlaro.android.arch.domain.list

import javax.inject.Singleton

/**
 * Creates ListWithSection instances from given list and possible section provider.
 */
@Singleton
class ListWithSectionsFactory<I, S>
