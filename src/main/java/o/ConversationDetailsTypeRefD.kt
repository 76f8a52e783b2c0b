/*
 * Type token that ConversationFetchFlow uses to decode cached ConversationDetails responses.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

    class ConversationDetailsTypeRefD :
        TypeReference<MessageNavDoc.ConversationDetails>() {}
