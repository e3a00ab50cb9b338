// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central): an
// activity that hosts supported fragments.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    void onBackPressedSupport();
}
