/*
 * Keeps the full generic type of ConversationDetails so Jackson can deserialize into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class LoadConversationTypeRef :
    TypeReference<MessageNavDoc.ConversationDetails>()
