package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import core.ApiConfig
import retrofit2.Retrofit

object RetrofitFactory : Lambda<Retrofit>(0), Function0<Retrofit> {

    /**
     * Retrofit rejects a base URL without a trailing slash, and relative endpoint paths resolve
     * against it: the app's server setting.
     */
    override fun invoke(): Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.baseUrl())
        .client(AppModule.okHttpClient())
        .addConverterFactory(DataModule.converterFactory())
        .build()
}
