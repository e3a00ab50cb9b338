// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central): the
// extra options of a fragment transaction (the stand-in has none).
package me.yokeyword.fragmentation;

public class ExtraTransaction {
}
