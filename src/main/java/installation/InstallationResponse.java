/*
 * Holds one installation reply as five public final fields set once in the constructor, with
 * value-style toString, equals and hashCode. The authToken field is a TokenResult, so equality and
 * hashing of the whole reply include that token's own equals and hashCode. Both responseCode
 * checks handle 0 as a separate case and pass any other code to DeeplinkTypeMapper. Two replies
 * compare equal only when all four object fields match null-safely and the codes pass that test.
 */
package installation;

import app.util.DeeplinkTypeMapper;

public final class InstallationResponse {
    public final TokenResult authToken;

    public final int responseCode;

    public final String refreshToken;

    public final String uri;

    public final String fid;

    public InstallationResponse(String uri, String fid, String refreshToken, TokenResult authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    public String toString() {
        // Only codes 1 and 2 get a name; 0 and every other code print as the text null.
        return "InstallationResponse{uri=" + uri + ", fid=" + fid + ", refreshToken=" + refreshToken + ", authToken=" + authToken + ", responseCode=" + (responseCode == 1 ? "OK" : (responseCode == 2 ? "BAD_CONFIG" : "null")) + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other type, and null, fails this instanceof test and returns false.
        if (obj instanceof InstallationResponse) {
            InstallationResponse other = (InstallationResponse) obj;

            String uri = this.uri;
            boolean uriEquals;
            if (uri == null) {
                uriEquals = other.uri == null;
            } else {
                uriEquals = uri.equals(other.uri);
            }
            if (uriEquals) {
                String fid = this.fid;
                boolean fidEquals;
                if (fid == null) {
                    fidEquals = other.fid == null;
                } else {
                    fidEquals = fid.equals(other.fid);
                }
                if (fidEquals) {
                    String refreshToken = this.refreshToken;
                    boolean refreshTokenEquals;
                    if (refreshToken == null) {
                        refreshTokenEquals = other.refreshToken == null;
                    } else {
                        refreshTokenEquals = refreshToken.equals(other.refreshToken);
                    }
                    if (refreshTokenEquals) {
                        TokenResult tokenResult = this.authToken;
                        boolean authTokenEquals;
                        if (tokenResult == null) {
                            authTokenEquals = other.authToken == null;
                        } else {
                            authTokenEquals = tokenResult.equals(other.authToken);
                        }
                        if (authTokenEquals) {
                            int code = this.responseCode;
                            boolean codeEquals;
                            // Zero is checked directly, so DeeplinkTypeMapper.matches is only
                            // called when this side's code is nonzero; the other side's code may
                            // still be 0.
                            if (code == 0) {
                                codeEquals = other.responseCode == 0;
                            } else {
                                codeEquals = DeeplinkTypeMapper.matches(code, other.responseCode);
                            }
                            if (codeEquals) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        int uriHash;
        int fidHash;
        int refreshTokenHash;
        int authTokenHash;
        String uri = this.uri;
        int codeHash = 0;
        if (uri == null) {
            uriHash = 0;
        } else {
            uriHash = uri.hashCode();
        }
        // Each field is folded in by XOR and then multiplied by 1000003, so field order changes
        // the result. A null field adds 0, just as two null fields compare equal in equals.
        int result = (uriHash ^ 1000003) * 1000003;
        String fid = this.fid;
        if (fid == null) {
            fidHash = 0;
        } else {
            fidHash = fid.hashCode();
        }
        result = (result ^ fidHash) * 1000003;
        String refreshToken = this.refreshToken;
        if (refreshToken == null) {
            refreshTokenHash = 0;
        } else {
            refreshTokenHash = refreshToken.hashCode();
        }
        result = (result ^ refreshTokenHash) * 1000003;
        TokenResult tokenResult = this.authToken;
        if (tokenResult == null) {
            authTokenHash = 0;
        } else {
            authTokenHash = tokenResult.hashCode();
        }
        result = (result ^ authTokenHash) * 1000003;
        int code = this.responseCode;
        // A code of 0 adds nothing, matching the separate zero case in equals. Nonzero codes hash
        // through DeeplinkTypeMapper.hashOf, which must agree with matches so that equal objects
        // share a hash.
        if (code != 0) {
            codeHash = DeeplinkTypeMapper.hashOf(code);
        }
        return result ^ codeHash;
    }
}
