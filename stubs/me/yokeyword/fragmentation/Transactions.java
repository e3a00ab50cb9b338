// Stand-in for Fragmentation 1.3.x (me.yokeyword:fragmentation, JitPack; not on Central): the
// fragment transactions both delegates run: fragments are added under their class name as tag.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * No transaction here sets an animation, unlike Fragmentation, which by default animates start,
 * pop and replace with a vertical slide through its FragmentAnimator.
 */
final class Transactions {

    static final String RESULT_KEY = "fragmentation_result_request";

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBackStack) {
        Fragment f = (Fragment) to;
        FragmentTransaction ft = fm.beginTransaction().add(containerId, f, f.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(f.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null && hide != show) {
            ft.hide((Fragment) hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f instanceof ISupportFragment) {
                    ft.hide(f);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows to over the fragment on top of the container that from stands in (or the top one). */
    static void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, int requestCode) {
        Fragment f = (Fragment) to;
        Fragment top = from instanceof Fragment ? (Fragment) from : (Fragment) SupportHelper.getTopFragment(fm);
        if (requestCode != 0) {
            Bundle args = f.getArguments() == null ? new Bundle() : f.getArguments();
            args.putInt(RESULT_KEY, requestCode);
            f.setArguments(args);
            if (top != null) {
                f.setTargetFragment(top, requestCode);
            }
        }
        int container = top != null && top.getId() != 0 ? top.getId() : android.R.id.content;
        FragmentTransaction ft = fm.beginTransaction().add(container, f, f.getClass().getName());
        if (top != null) {
            ft.hide(top);
        }
        ft.addToBackStack(f.getClass().getName()).commitAllowingStateLoss();
    }

    static void replace(FragmentManager fm, ISupportFragment from, ISupportFragment to, boolean addToBackStack) {
        Fragment f = (Fragment) to;
        Fragment top = from instanceof Fragment ? (Fragment) from : (Fragment) SupportHelper.getTopFragment(fm);
        int container = top != null && top.getId() != 0 ? top.getId() : android.R.id.content;
        FragmentTransaction ft = fm.beginTransaction().replace(container, f, f.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(f.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }
    }

    static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget) {
        fm.popBackStackImmediate(target.getName(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }
}
