// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves. The codes
// are the SDK's own.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No speech component (engine) is installed. */
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;
}
