package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class PostFormAction(private val actions: DataRepository, private val formId: String, private val fields: Map<String, String?>){
    /**
     * Any exception but cancellation, including a null body on a successful response, is returned
     * as NetworkResult.Error without the HTTP code.
     */
    suspend operator fun invoke() = try {
        val response = actions.api.postForm(formId, fields)
        if (response.isSuccessful)
            NetworkResult.Success(response.body()!!)
        else
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())
    } catch (e: CancellationException) { throw e } catch (e: Exception) { NetworkResult.Error(e) }
}
