/*
 * Sealed set of auth errors with one default case built from a fixed message.
 */
package app.auth

sealed class AuthException(e: Throwable) {

    class DefaultException : AuthException(Throwable("未初始化"))
}
