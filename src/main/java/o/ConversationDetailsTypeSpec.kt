/*
 * TypeReference subclass giving Jackson the ConversationDetails type at runtime.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeSpec :
    com.fasterxml.jackson.core.type.TypeReference<MessageNavDoc.ConversationDetails>()
