// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central): the
// app-wide settings and their builder.
package me.yokeyword.fragmentation;

public class Fragmentation {

    private static Fragmentation instance;
    int stackViewMode;
    boolean debug;

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static Fragmentation getDefault() {
        return instance == null ? new FragmentationBuilder().install() : instance;
    }

    public static class FragmentationBuilder {
        private int mode;
        private boolean debug;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Fragmentation install() {
            Fragmentation f = new Fragmentation();
            // The mode is only stored and no stack view is ever shown, unlike the library's bubble
            // and shake modes.
            f.stackViewMode = mode;
            f.debug = debug;
            instance = f;
            return f;
        }
    }
}
