// Stand-in for badgeview 1.1.x (q.rorbin:badgeview; not on Central): its DisplayUtil (dp to pixels).
package q.rorbin.badgeview;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
