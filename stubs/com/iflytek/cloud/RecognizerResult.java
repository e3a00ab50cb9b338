// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.RecognizerResult): recognized text as
// the SDK's JSON. The stand-in never recognizes anything, so none is made.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
