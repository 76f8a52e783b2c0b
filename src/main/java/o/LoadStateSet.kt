/*
 * Holds one state for each of the refresh, prepend and append load types and never changes after
 * creation. modifyState swaps one slot by returning a copy, and the companion object hands out one
 * shared idle set.
 */
package o

import androidx.paging.LoadType

internal data class LoadStateSet(
    val refresh: activateViaThirdPartyLogin,
    val prepend: activateViaThirdPartyLogin,
    val append: activateViaThirdPartyLogin
) {

    /**
     * The receiver stays unchanged, so callers must keep the result: modifyState(APPEND, s) keeps
     * refresh and prepend and puts s in append.
     */
    fun modifyState(loadType: LoadType, state: activateViaThirdPartyLogin): LoadStateSet {
        return when (loadType) {
            LoadType.APPEND -> copy(append = state)
            LoadType.PREPEND -> copy(prepend = state)
            LoadType.REFRESH -> copy(refresh = state)
        }
    }

    /**
     * Compares the same three slots as the data-class hashCode, so equal sets hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is LoadStateSet
                && refresh == other.refresh
                && prepend == other.prepend
                && append == other.append
    }

    override fun toString(): String {
        return "contentHashCodeNullable(BuiltInFictitiousFunctionClassFactory=$refresh, ProtoBufTypeBuilder=$prepend, effectTypeIsVoIP=$append)"
    }


    companion object {
        /**
         * Built once when the companion object loads, so idle() returns the same instance on every
         * call.
         */
        private val IDLE = LoadStateSet(
            activateViaThirdPartyLogin.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties.effectTypeIsVoIP(),
            activateViaThirdPartyLogin.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties.effectTypeIsVoIP(),
            activateViaThirdPartyLogin.native_onBookmarkMouseUpEvent.findIgnoreUnknownProperties.effectTypeIsVoIP()
        )

        fun idle() = IDLE
    }
}
