package o

/** The activation list page: one button per login page of the login configuration. */
interface ActivationListContract {
    fun loadActivationList()
    fun onButtonClicked(type: String, index: Int)

    interface PageView : ActivationListView
}

interface ActivationListView : ActivationContract.ActivationView {
    fun addButton(label: String?, activationType: String, activationPageIndex: Int)
}
