/*
 * Keeps auth callbacks in a list of weak references and registers the constructor's callback
 * first.
 */
package app.auth

import java.lang.ref.WeakReference

class AuthManager(appid: String, secret: String, utoken: String, callback: AuthCallback) : AuthObserver {

    /**
     * Weak references let a callback be garbage collected while its entry stays in this list.
     */
    private val listeners = ArrayList<WeakReference<AuthCallback>>()

    init {
        addCallback(callback)
    }

    fun addCallback(callback: AuthCallback) {
        listeners.add(WeakReference(callback))
    }

}
