/*
 * Holds an auth token string, its expiration timestamp and a response code, with value-style
 * toString, equals and hashCode in the same field-by-field pattern as InstallationResponse.
 * createDefault returns a ValueBuilder with its timestamp preset to 0L, not a TokenResult.
 */
package installation;

import build.ValueBuilder;

import app.util.DeeplinkTypeMapper;

public final class TokenResult {
    public final String token;

    public final int responseCode;

    public final long expirationTimestamp;

    public TokenResult(int responseCode, long expirationTimestamp, String token) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    public static ValueBuilder createDefault() {
        // Returns the builder itself, with timestamp set to 0L after construction, rather than a
        // built TokenResult.
        ValueBuilder builder = new ValueBuilder(3, (byte) 0);
        builder.timestamp = 0L;
        return builder;
    }

    public String toString() {
        CharSequence codeName;
        StringBuilder sb = new StringBuilder();
        sb.append("TokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.expirationTimestamp);
        sb.append(", responseCode=");
        // Codes 1 to 3 have names; 0 and anything else print as null, so the output cannot tell an
        // unset code from an unknown one.
        switch (this.responseCode) {
            case 1:
                codeName = "OK";
                break;
            case 2:
                codeName = "BAD_CONFIG";
                break;
            case 3:
                codeName = "AUTH_ERROR";
                break;
            default:
                codeName = "null";
                break;
        }
        sb.append(codeName);
        sb.append("}");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TokenResult) {
            TokenResult other = (TokenResult) obj;
            String token = this.token;
            boolean tokenEquals;
            if (token == null) {
                tokenEquals = other.token == null;
            } else {
                tokenEquals = token.equals(other.token);
            }
            // The token is compared null-safely and the timestamp exactly; the code test runs only
            // when both of these pass.
            if (tokenEquals && other.expirationTimestamp == this.expirationTimestamp) {
                int code = this.responseCode;
                boolean codeEquals;
                if (code == 0) {
                    codeEquals = other.responseCode == 0;
                } else {
                    codeEquals = DeeplinkTypeMapper.matches(code, other.responseCode);
                }
                if (codeEquals) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int tokenHash;
        String token = this.token;
        int codeHash = 0;
        if (token == null) {
            tokenHash = 0;
        } else {
            tokenHash = token.hashCode();
        }
        int result = (tokenHash ^ 1000003) * 1000003;
        long timestamp = this.expirationTimestamp;
        // The long timestamp is folded to an int by XOR of its upper and lower 32 bits. For
        // example, 0x0000000100000002 gives 0x0000000100000003, which casts to 3.
        result = (result ^ ((int) (timestamp ^ (timestamp >>> 32)))) * 1000003;
        int code = this.responseCode;
        if (code != 0) {
            codeHash = DeeplinkTypeMapper.hashOf(code);
        }
        return result ^ codeHash;
    }
}
