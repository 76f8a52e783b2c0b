/*
 * Pairs a current author state with a map from author states to string lists, both stored as
 * passed and never reassigned.
 */
package o;

import com.pspdfkit.annotations.note.AuthorState;

import java.util.List;
import java.util.Map;

public final class AuthorStateNames {
    public final AuthorState currentState;
    public final Map<AuthorState, List<String>> namesByState;

    public AuthorStateNames(Map<AuthorState, List<String>> map, AuthorState authorState) {
        this.namesByState = map;
        this.currentState = authorState;
    }
}
