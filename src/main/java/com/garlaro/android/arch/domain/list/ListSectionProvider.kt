package com.garlaro.android.arch.domain.list

/**
 * Provides a section header data when applicable
 * @param I - represents a data type of each list item to create a section for
 * @param S - represents a data type of each section
 */
interface ListSectionProvider<I, S>
