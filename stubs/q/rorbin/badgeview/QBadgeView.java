// Stand-in for badgeview 1.1.x (q.rorbin:badgeview; not on Central), under the minified names its
// callers use: l = bindTarget, d = setBadgeNumber, a = setBadgeTextColor, e = setBadgeBackgroundColor,
// b = setBadgeGravity, f = setGravityOffset, h = setShowShadow, i/j = set a padding, c = setBadgeText,
// g = setExactMode. It keeps what
// is set and shows nothing.
package q.rorbin.badgeview;

import android.content.Context;
import android.view.View;

public class QBadgeView extends View {

    private View target;
    private int number;
    private String text;
    private int textColor;
    private int backgroundColor;
    private int gravity;

    public QBadgeView(Context context) {
        super(context);
    }

    public QBadgeView l(View target) {
        this.target = target;
        return this;
    }

    public QBadgeView d(int badgeNumber) {
        this.number = badgeNumber;
        return this;
    }

    public QBadgeView c(String badgeText) {
        this.text = badgeText;
        return this;
    }

    public QBadgeView g(boolean isExact) {
        return this;
    }

    public QBadgeView a(int color) {
        this.textColor = color;
        return this;
    }

    public QBadgeView e(int color) {
        this.backgroundColor = color;
        return this;
    }

    public QBadgeView b(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public QBadgeView f(int offsetX, int offsetY, boolean isDpValue) {
        return this;
    }

    public QBadgeView h(boolean showShadow) {
        return this;
    }

    public QBadgeView i(int padding, boolean isDpValue) {
        return this;
    }

    public QBadgeView j(int padding, boolean isDpValue) {
        return this;
    }
}
