package o

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object DataModuleFactory : Lambda<DataModule>(0), Function0<DataModule> {

    /**
     * The first argument is an ApiService proxy from AppModule.retrofit(), and the second is the
     * prireRoDb() database.
     */
    override fun invoke() = DataModule(
        AppModule.retrofit().create(ApiService::class.java),
        AppModule.prireRoDb()
    )
}
