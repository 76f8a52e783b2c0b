/*
 * Pairs a view contract that adds action buttons with a presenter contract that handles item
 * selection.
 */
package o

interface ButtonContracts {
    interface ButtonListener : BaseContract.View {
        fun addButton(str: String, action: String, index: Int)
    }

    interface ItemListener : BaseContract.Presenter {
        fun onItemSelected(url: String, selectedIndex: Int)
    }
}
