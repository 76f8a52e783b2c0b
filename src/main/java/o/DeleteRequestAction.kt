package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class DeleteRequestAction(private val actions: DataRepository, private val requestId: String){
    /**
     * Exceptions other than cancellation, including a null body on a successful response, are
     * returned as NetworkResult.Error without the HTTP code.
     */
    suspend operator fun invoke() = try {
            val response = actions.api.deleteRequest(requestId)
            if (response.isSuccessful)
                NetworkResult.Success(response.body()!!)
            else
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())
        } catch (e: CancellationException) { throw e } catch (e: Exception) { NetworkResult.Error(e) }
}
