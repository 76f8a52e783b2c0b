/*
 * Content block that draws the page's header title and subtitle through the word cloud header
 * composable; null header data draws nothing.
 */
package o

class IconSizeLayoutBlock : Function3<ContentScope, UiComposer, Int, Unit> {

    private val page: WordCloudState

    constructor(page: WordCloudState) {
        this.page = page
    }

    override fun invoke(lazy: ContentScope, positions: UiComposer, i: Int) {
        page.headerData?.let { header ->
            WordCloudComposables.Header(
                header.title,
                header.subtitle,
                positions,
                0,
            )
        }
    }
}
