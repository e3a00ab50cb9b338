package com.omes.scorpion;

/**
 * Plain stand-in for the code protector's runtime (com.omes.scorpion), which no registry serves:
 * the V2 activities hand each hidden method body to it by number with the method's arguments.
 * Those bodies are not in the tree, so this runs none of them: each call does nothing and
 * answers the default of its type.
 */
public final class OmasStub {
    private OmasStub() {
    }

    public static void omasVoid(int id, Object[] args) {
    }

    public static int omasInt(int id, Object[] args) {
        return 0;
    }

    public static boolean omasBoolean(int id, Object[] args) {
        return false;
    }

    public static Object omasObject(int id, Object[] args) {
        return null;
    }
}
