// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves. The codes
// are the SDK's own.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was heard: no speech in what was recorded. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
