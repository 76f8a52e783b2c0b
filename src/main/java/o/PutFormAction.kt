package o

import com.prirero.android.models.result.NetworkResult

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class PutFormAction(private val actions: DataRepository, private val formId: String, private val fields: Map<String, String?>) {
    /**
     * Only cancellation is thrown to the caller; a null body on success also becomes
     * NetworkResult.Error, without the HTTP code.
     */
    suspend operator fun invoke() = try {
            val response = actions.api.putForm(formId, fields)
            if (response.isSuccessful)
                NetworkResult.Success(response.body()!!)
            else
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())
        } catch (e: CancellationException) { throw e } catch (e: Exception) { NetworkResult.Error(e) }
}
