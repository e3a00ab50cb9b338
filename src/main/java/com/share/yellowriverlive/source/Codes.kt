/*
 * Integer result codes kept as compile-time constants in a companion object, with zero meaning
 * success and error codes numbered upward from 10000.
 */
package com.share.yellowriverlive.source

class Codes {
    companion object{
        const val SUCCESS = 0
        const val ERROR_TOKEN_UNSET = 10000
        const val ERROR_TOKEN_UNVAILD = 10001
        const val ERROR_AUTH_FAIL = 10002
        const val ERROR_PARAMS = 10003
        const val ERROR_PARAMS_TYPE = 10004
        const val ERROR_PARAMS_LACK = 10005
        const val ERROR_SOURCE_URL = 10006
        const val ERROR_TASK = 10007
    }
}
