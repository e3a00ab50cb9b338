// Stand-in for skin-support-cardview 3.x (skin.support.app.SkinCardViewInflater).
package skin.support.app;

public class SkinCardViewInflater implements SkinLayoutInflater {
}
