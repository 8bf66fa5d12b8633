package com.garlaro.android.arch.domain.list

/**
 * Represents pure list of items,
 * pure list of sections and
 * composite list containing both items and sections.
 *
 * @param <I> data object describing each commonly
 * @param <S> data object describing each section separator
 */
data class ListWithSections<I, S>(
        val items: List<I>,
        val sections: List<S>,
        val firstItemOfSectionIndex : Map<Int, Int>
)
