// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.RecognizerResult): recognized text as
// the SDK's JSON (word slots "ws", each with its candidates "cw" and their words "w"; "sn" numbers
// the result).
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
