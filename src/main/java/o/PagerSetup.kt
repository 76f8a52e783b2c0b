/*
 * Bundles an optional pager adapter, page-change callback, page transformer and decor into one
 * value; toString prints each under its own label.
 */
package o

data class PagerSetup(
    val adapter: PagerAdapter? = null,
    val pageChangeCallback: PageChangeCallback? = null,
    val pageTransformer: PageTransformer? = null,
    val decor: PagerDecor? = null
) {
    override fun toString(): String =
        "setupWithViewPager(BuiltInFictitiousFunctionClassFactory=$adapter" +
            ", findIgnoreUnknownProperties=$pageChangeCallback" +
            ", ProtoBufTypeBuilder=$pageTransformer" +
            ", effectTypeIsVoIP=$decor)"
}
