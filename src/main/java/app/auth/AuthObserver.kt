/*
 * Auth observer type with a static holder field that can hold one shared instance.
 */
package app.auth

interface AuthObserver {

    object Holder {
        @JvmField
        var instance: AuthObserver? = null
    }

}
