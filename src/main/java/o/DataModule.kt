package o

import com.prirero.android.utils.ObjectMapperFactory
import retrofit2.Converter
import retrofit2.converter.jackson.JacksonConverterFactory

/** The app's data layer; its Retrofit bodies are read and written with the app's JSON mapper. */
class DataModule {
    companion object {
        @JvmStatic
        fun converterFactory(): Converter.Factory = JacksonConverterFactory.create(ObjectMapperFactory.getObjectMapper())
    }
}
