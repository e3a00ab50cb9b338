// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central), under the
// minified member names its callers use: a fragment the delegates
// start, pop and show. d = isSupportVisible, h = setFragmentResult, l = onNewBundle, r = putNewBundle,
// t = onSupportVisible, p = onSupportInvisible, x = onFragmentResult.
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

    boolean d();

    void h(Bundle args);

    void l(Bundle args);

    void r(Bundle newBundle);

    void t();

    void p();

    void x(int requestCode, int resultCode, Bundle data);

    FragmentAnimator onCreateFragmentAnimator();

    boolean onBackPressedSupport();
}
