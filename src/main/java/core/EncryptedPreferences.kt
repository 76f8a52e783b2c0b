package core

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import o.MainApplication

/** Opens a preferences file encrypted with its own key (the file name is the key alias). */
object EncryptedPreferences {
    @JvmStatic
    fun openEncryptedPrefs(fileName: String): SharedPreferences {
        val context = MainApplication.instance
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            MasterKey.Builder(context, fileName).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
