/*
 * Jackson type token so readValue can decode MessageNavDoc.ConversationDetails.
 */
package o

import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefA :
    com.fasterxml.jackson.core.type.TypeReference<MessageNavDoc.ConversationDetails>()
