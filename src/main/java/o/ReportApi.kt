package o

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Retrofit interface posting a JSON body to a caller-supplied URL. */
interface ReportApi {
    @POST
    suspend fun sendReport(
        @Url url: String,
        @Body body: Map<String, Any>
    ): Response<Unit>
}
