/*
 * Holds one stored account record as an immutable data class, with a Type enum that maps between
 * stored strings and account kinds.
 */
package com.prirero.android.domain.db.dto

data class DBAccount(
        val id: String,
        val type: Type = Type.Unknown,
        val branding: String? = null,
        val endpoint: String? = null,
        val credentials: Map<String, Any> = emptyMap(),
        val expired: Boolean = false,
        val identifier: String? = null,
        val lastInvitationRefresh: String? = null,
        val maxRefreshDelay: Long = 0L,
        val metaData: String? = null,
        val token: String? = null
) {

    enum class Type(@JvmField var value: String) {

        Email("email"),
        AccountLogin("account_login"),
        ThirdPartyClient("third_party_client"),
        Unknown("unknown");

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Email" or any unlisted string yields
             * Unknown rather than throwing.
             */
            fun fromValue(raw: String): Type {
                for (type in Type.values()) {
                    if (type.value == raw)
                        return type
                }
                return Unknown
            }
        }

    }

}
