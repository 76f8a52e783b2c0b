/*
 * Captures the generic ConversationDetails type for Jackson deserialization calls.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefB :
    com.fasterxml.jackson.core.type.TypeReference<MessageNavDoc.ConversationDetails>()
