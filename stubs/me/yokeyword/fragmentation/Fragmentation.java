// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central), under the
// minified member names its callers use: the app-wide settings (a = builder; its
// f = stackViewMode, d = debug, e = install).
package me.yokeyword.fragmentation;

public class Fragmentation {

    private static Fragmentation instance;
    int stackViewMode;
    boolean debug;

    public static FragmentationBuilder a() {
        return new FragmentationBuilder();
    }

    public static Fragmentation getDefault() {
        return instance == null ? new FragmentationBuilder().e() : instance;
    }

    public static class FragmentationBuilder {
        private int mode;
        private boolean debug;

        public FragmentationBuilder f(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder d(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation e() {
            Fragmentation f = new Fragmentation();
            f.stackViewMode = mode;
            f.debug = debug;
            instance = f;
            return f;
        }
    }
}
