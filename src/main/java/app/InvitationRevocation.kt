package app

import com.prirero.android.domain.db.dto.DBAccount

/** Revoking an account's invitation token: who revokes it, and the callback told how it went. */
interface InvitationRevocation {

    interface InvitationRevoker {
        fun revokeInvitation(account: DBAccount, callback: RevokeCallback?)
    }

    interface RevokeCallback {
        fun onRevokeSuccess()

        fun onRevokeError(errorCode: Int?)
    }
}
