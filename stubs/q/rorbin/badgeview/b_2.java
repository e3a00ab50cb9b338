// Stand-in for badgeview 1.1.x (q.rorbin:badgeview; not on Central), under the minified names its
// callers use: DisplayUtil (a = dp2px).
package q.rorbin.badgeview;

import android.content.Context;

public class b_2 {

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
