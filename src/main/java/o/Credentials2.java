/*
 * Holds a token and user account pair, rejects null for either at construction, and renders the
 * two joined by a semicolon.
 */
package o;

public final class Credentials2 {
    private String token;
    private String userAccount;

    public Credentials2(String token, String userAccount) {
        // The token is checked first, so when both arguments are null the token message is the one
        // thrown.
        if (token == null) {
            throw new RuntimeException("Token is NUll!");
        } else if (userAccount != null) {
            this.token = token;
            this.userAccount = userAccount;
        } else {
            throw new RuntimeException("UserAccount is NULL!");
        }
    }

    @Override
    public final String toString() {
        // Example: token abc and account u1 give abc;u1.
        return this.token + ';' + this.userAccount;
    }
}
