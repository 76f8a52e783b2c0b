/*
 * Declares callbacks for the start, cancellation, error and success of an image request. NONE is a
 * listener that ignores all four, and Factory builds a listener for each request.
 */
package o

interface ImageRequestListener : ImageRequest.RequestListener {

    override fun onStart(request: ImageRequest)

    override fun onCancel(request: ImageRequest)

    override fun onError(request: ImageRequest, result: ErrorResult)

    override fun onSuccess(request: ImageRequest, result: SuccessResult)

    companion object {

        @JvmField
        val NONE = object : ImageRequestListener {
            override fun onStart(request: ImageRequest) = Unit
            override fun onCancel(request: ImageRequest) = Unit
            override fun onError(request: ImageRequest, result: ErrorResult) = Unit
            override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit
        }
    }

    interface Factory {

        /**
         * Called with each request. The signature lets it return null instead of a listener.
         */
        fun create(request: ImageRequest): ImageRequestListener?

        companion object {
            @JvmField
            val DEFAULT: Factory = DefaultListenerFactory()
        }
    }
}
