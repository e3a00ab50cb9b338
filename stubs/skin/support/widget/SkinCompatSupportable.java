// Stand-in for skin-support 3.x (skin.support.widget.SkinCompatSupportable): a view that
// re-reads its skinned resources when the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
