// Stand-in for badgeview 1.1.x (q.rorbin:badgeview; not on Central): it keeps what is set and shows
// nothing. g, h, i and j keep their minified names, since it is not known which real member each one
// is: g and h each take one boolean (setExactMode and setShowShadow, in some order), i and j a size
// and a dp flag (two of setBadgePadding, setBadgeTextSize and the one-offset setGravityOffset).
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

    public QBadgeView bindTarget(View target) {
        this.target = target;
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.number = badgeNumber;
        return this;
    }

    public QBadgeView setBadgeText(String badgeText) {
        this.text = badgeText;
        return this;
    }

    public QBadgeView g(boolean on) {
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        return this;
    }

    public QBadgeView h(boolean on) {
        return this;
    }

    public QBadgeView i(int size, boolean isDpValue) {
        return this;
    }

    public QBadgeView j(int size, boolean isDpValue) {
        return this;
    }
}
