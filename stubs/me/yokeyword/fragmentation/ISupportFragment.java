// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central): a
// fragment the delegates start, pop and show. h and r keep their minified names (see
// SupportFragmentDelegate's M and L).
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    boolean isSupportVisible();

    void h(Bundle args);

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void r(Bundle newBundle);

    void onSupportVisible();

    void onSupportInvisible();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    FragmentAnimator onCreateFragmentAnimator();

    boolean onBackPressedSupport();
}
