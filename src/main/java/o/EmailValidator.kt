package o

import android.util.Patterns

/** Checks an e-mail address's form (written from o.LeadFieldList's call). */
object EmailValidator {
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
