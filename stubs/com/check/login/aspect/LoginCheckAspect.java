package com.check.login.aspect;

/**
 * Stand-in for the login-check aspect (com.check.login.aspect, the maker's own aspect library, which no registry serves).
 * Its advice is already woven into the calling code, which only hands the aspect's one instance on.
 */
public final class LoginCheckAspect {
    private static final LoginCheckAspect INSTANCE = new LoginCheckAspect();

    private LoginCheckAspect() {
    }

    public static LoginCheckAspect aspectOf() {
        return INSTANCE;
    }
}
