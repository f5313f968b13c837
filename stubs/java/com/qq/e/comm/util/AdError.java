/* Stand-in for the Tencent ad SDK (not served here): the error every stand-in ad request answers. */
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The stand-in SDK has no ads to give. */
    public static AdError noAd() {
        return new AdError(5004, "no ad (stand-in ad SDK)");
    }
}
