package com.prirero.android.models

import java.io.Serializable

/**
 * The app's login configuration (the activation pages, their texts and forms, the landing page's
 * footers and the i18n strings), read with Jackson from the server's activation document or from
 * the bundled fallback. JSON names are the snake_case forms of these names.
 */
class ActivationInfo : Serializable {

    @JvmField var pages: List<ActivationType> = emptyList()
    @JvmField var i18n: Map<String, Any> = emptyMap()
    @JvmField var leftFooter: Footer? = null
    @JvmField var rightFooter: Footer? = null
    @JvmField var showFoss: Boolean = false
    @JvmField var universalAppMode: Boolean = false
    @JvmField var publicApp: Boolean = false
    @JvmField var publicAppUrl: String? = null
    @JvmField var requireLegalConsent: Boolean = false
    @JvmField var config: Config? = null

    class Config : Serializable {
        var allowNonUniqueEmail: Boolean = false
    }

    /** The login methods a page may offer; id is the page's "type" in the document. */
    enum class Type(val id: String) {
        Standard("standard"),
        StandardPlus("standard_plus"),
        Sso("sso"),
        AccountLogin("account_login"),
        ThirdPartyLogin("third_party_login")
    }

    /** One activation page: its type, texts (i18n keys) and, for forms, its fields. */
    class ActivationType : Serializable {
        var type: String = ""
        var title: String? = null
        var text: String? = null
        var hint: String? = null
        var placeholder: String? = null
        var endpoint: String? = null
        var paxField: String? = null
        var continueLabel: String? = null
        var activationButtonTitle: String? = null
        var activationListTitle: String? = null
        var loginButtonTitle: String? = null
        var emailPlaceholder: String? = null
        var passwordPlaceholder: String? = null
        var forgottenPasswordLabel: String? = null
        var accountLoginWrongPassword: String? = null
        var fnamePlaceholder: String? = null
        var lnamePlaceholder: String? = null
        var noticesHtml: String? = null
        var hideLegals: Boolean = false
        var requireLegalConsent: Boolean = false
        var confirmationTitle: String? = null
        var confirmationText: String? = null
        var confirmationSecondaryText: String? = null
        var confirmationSecondaryButtonTitle: String? = null
        var confirmationOpenEmailButton: String? = null
        var passwordResetConfirmationTitle: String? = null
        var passwordResetConfirmationText: String? = null
        var passwordResetConfirmationSecondaryText: String? = null
        var passwordResetConfirmationSecondaryButtonTitle: String? = null
        var passwordResetConfirmationOpenEmailButton: String? = null
        var emailResendDialogTitle: String? = null
        var emailResendDialogMessage: String? = null
        var emailFormCreateTitle: String? = null
        var emailFormUpdateTitle: String? = null
        var emailDescription: String? = null
        var magicLinkTitle: String? = null
        var manualLogin: String? = null
        var passwordLabel: String? = null
        var confirmPasswordLabel: String? = null
        var hintPasswordKey: String? = null
        var signUpButtonTitle: String? = null
        var signUpConfirmationTitle: String? = null
        var signUpConfirmationText: String? = null
        var signUpConfirmationSecondaryText: String? = null
        var signUpConfirmationSecondaryButtonTitle: String? = null
        var signUpConfirmationOpenEmailButton: String? = null
        var form: Map<String, Field> = emptyMap()
    }

    /** A form field; fields sort by their position in the form. */
    class Field : Serializable, Comparable<Field> {
        var type: String = ""
        var label: String = ""
        var placeholder: String = ""
        var optional: Boolean = false
        var position: Int = 0
        var values: List<Value> = emptyList()

        override fun compareTo(other: Field): Int = position.compareTo(other.position)

        enum class FieldType(val value: String) {
            Textfield("textfield"),
            Number("number"),
            Password("password"),
            Email("email"),
            Select("select"),
            Unknown("");

            companion object {
                @JvmStatic
                fun fromString(value: String?): FieldType =
                    values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
            }
        }
    }

    /** A choice of a select field: the value sent and the text (an i18n key) shown. */
    class Value : Serializable {
        var value: String = ""
        var text: String = ""
    }

    /** A landing page footer link: opens a mail to email, or the url in a custom tab. */
    class Footer : Serializable {
        var type: FooterType? = null
        var title: String? = null
        var url: String = ""
        var email: String? = null
        var subject: String? = null
        var body: String? = null

        enum class FooterType {
            @com.fasterxml.jackson.annotation.JsonProperty("email") Email,
            @com.fasterxml.jackson.annotation.JsonProperty("url") Url
        }
    }
}
