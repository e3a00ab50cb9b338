package aop.aspect.login.click;

/**
 * Stand-in for the login-click aspect (aop.aspect.login.click, the maker's own aspect library, which no registry serves).
 * Its advice is already woven into the calling code, which only hands the aspect's one instance on.
 */
public final class AspectPoint {
    private static final AspectPoint INSTANCE = new AspectPoint();

    private AspectPoint() {
    }

    public static AspectPoint aspectOf() {
        return INSTANCE;
    }
}
