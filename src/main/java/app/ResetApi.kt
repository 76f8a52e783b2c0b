package app

import java.io.IOException

/** The server's app-lock reset endpoint, as AppLockPresenter calls it through [ResetClient]. */
interface ResetApi {
    interface ResetCallback {
        fun onSuccess()
        fun onFailure(e: IOException)
    }
}
