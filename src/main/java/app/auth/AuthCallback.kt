package app.auth

/**
 * What AuthManager reports to; its callers declare no callbacks on it.
 */
interface AuthCallback
