package com.prirero.android.activation.data

import com.prirero.android.models.ActivationInfo
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** Body of account/password/check: the strength score of a password, 0 (low) to 3 (very strong). */
data class DsAccountLoginPasswordCheckResponse(val score: Int? = null)

/** Body of account/password/reset (the recovery mail was sent when ok). */
data class DsAccountLoginPasswordRecoveryResponse(val ok: Boolean? = null)

/** Body of account/password/change. */
data class DsAccountLoginRecoveryResponse(val ok: Boolean = false)

/** Body of tokens/invitations/revoke. */
data class DsPublicLoginExtraResponse(val ok: Boolean = false)

/** What the email PIN screen posts to tokens/invitations/validate. */
data class EmailPinRequestData(
    val pinDigits: String,
    val temporaryPinToken: String,
    val formValues: Map<String, String>
)

/** Answer of a third-party login endpoint: the account it names, the activation url and its invitations. */
data class TplInvitationResponse(
    val accountName: String = "",
    val url: String? = null,
    val invitations: List<com.prirero.android.models.Invitation>? = null
)

/**
 * Answer of the email activation request: the temporary PIN token, the email, whether an account
 * is created, and the form the user completes for it.
 */
data class DsEmailActivationResponse(
    val token: String = "",
    val email: String = "",
    val createAccount: Boolean = false,
    val form: HashMap<String, ActivationInfo.Field> = HashMap()
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(email)
        dest.writeInt(if (createAccount) 1 else 0)
        dest.writeSerializable(form)
    }

    companion object CREATOR : Parcelable.Creator<DsEmailActivationResponse> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(source: Parcel) = DsEmailActivationResponse(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readInt() == 1,
            source.readSerializable() as HashMap<String, ActivationInfo.Field>
        )

        override fun newArray(size: Int): Array<DsEmailActivationResponse?> = arrayOfNulls(size)
    }
}
