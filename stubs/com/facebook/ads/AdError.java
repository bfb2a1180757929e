// Stand-in for Facebook Audience Network: an error code and message (1001 = no fill).
package com.facebook.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) { this.code = code; this.message = message; }

    public int getErrorCode() { return code; }
    public String getErrorMessage() { return message; }
}
