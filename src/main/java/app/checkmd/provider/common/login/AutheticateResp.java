/*
 * Holds a token, its expiry kept as text, and the token type.
 */
package app.checkmd.provider.common.login;

public class AutheticateResp {

    public String token;
    public String expires_in;
    public String token_type;
}
