/*
 * Shows the page status content only when the page has a status pair.
 */
package o

class PollCountComposeLambda(private val page: ComposeState) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, Composer: Composer, int: Int) {
        // A null status composes nothing.
        this.page.status?.let {
            PollComposables.statusContent(it.first, it.second, Composer, 0)
        }
    }
}
