/*
 * Keeps one shared activation, password and account data model for the process, each built on
 * first request with its own data source and reused afterwards. The getters widen the password and
 * account models to out-projected types.
 */
package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import common.ActivationDataSource

object DataModelProvider {
    @JvmStatic
    fun getActivationDataModel(): ActivationDataModel {
        return activationDataModel
    }

    @JvmStatic
    fun getPasswordDataModel(): PasswordDataModel<out PasswordNetworkDataSource> {
        return passwordDataModel
    }

    @JvmStatic
    fun getAccountDataModel(): AccountDataModel<out AccountDataSource> {
        return accountDataModel
    }

    /**
     * Renames the generated getter so it does not clash with the public getActivationDataModel
     * method on the JVM, and the two properties below do the same; by lazy is synchronized by
     * default, so concurrent first calls still build one instance.
     */
    @get:JvmName("activationDataModelInstance")
    private val activationDataModel: ActivationDataModel by lazy {
        ActivationDataModel(ActivationDataSource())
    }

    @get:JvmName("passwordDataModelInstance")
    private val passwordDataModel: PasswordDataModel<PasswordNetworkDataSource> by lazy {
        PasswordDataModel(PasswordNetworkDataSource())
    }

    @get:JvmName("accountDataModelInstance")
    private val accountDataModel: AccountDataModel<AccountDataSource> by lazy {
        AccountDataModel(AccountNetworkDataSource())
    }
}
