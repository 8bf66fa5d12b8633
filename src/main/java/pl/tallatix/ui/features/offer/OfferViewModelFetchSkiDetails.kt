/*
 * Loads ski details for a city and region through the view model's skiDetailsUseCase and converts
 * the domain result into the UI model in one pass. The lift part is always built, while the guide
 * and the map are built only when the domain object has them and are null otherwise. Nested
 * sections, labels, paragraphs and images are copied field by field.
 */
package pl.tallatix.ui.features.offer

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI.ImageWithThumbnailUI
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI.SkiGuideUI
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI.SkiLiftUI
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI.SkiMapUI

/**
 * Pobiera szczegóły narciarskie dla podanych identyfikatorów.
 *
 * - Zwraca SkiDetailsUI z danymi o wyciągu, mapie narciarskiej i przewodniku narciarskim.
 * - Mapuje model domenowy do modelu UI, uwzględniając zagnieżdżone struktury oraz listy.
 */
internal suspend fun fetchSkiDetails(viewModel: OfferViewModel, cityId: Int, regionId: Int): SkiDetailsUI {
    // Failures are not caught here and reach the caller.
    val details = viewModel.skiDetailsUseCase(cityId, regionId)
    // Every map keeps source order and size: a lift with two sections holding three and one labels
    // yields two Section entries with three and one Label entries. Only the lift's section and
    // label lists become immutable lists; the guide's sections and images and the map's images
    // stay as the lists that map returns.
    return SkiDetailsUI(
        skiLift = SkiLiftUI(
            title = details.skiLift.title,
            sections = details.skiLift.sections.map { section ->
                SkiLiftUI.Section(
                    title = section.title,
                    labels = section.labels.map { row ->
                        SkiLiftUI.Label(text = row.text, value = row.value, icon = row.icon)
                    }.toImmutableList()
                )
            }.toImmutableList()
        ),
        guide = details.guide?.let { guide ->
            SkiGuideUI(
                maxLines = guide.minLines,
                title = guide.title,
                showMoreLabel = guide.showMoreLabel,
                sections = guide.sections.map { section ->
                    SkiGuideUI.Section(label = section.label, paragraphs = section.paragraphs)
                },
                images = guide.images.map { image ->
                    ImageWithThumbnailUI(image = image.image, thumbnail = image.thumbnail)
                }
            )
        },
        map = details.map?.let { map ->
            SkiMapUI(
                title = map.title,
                images = map.images.map { image ->
                    ImageWithThumbnailUI(image = image.image, thumbnail = image.thumbnail)
                }
            )
        }
    )
}
