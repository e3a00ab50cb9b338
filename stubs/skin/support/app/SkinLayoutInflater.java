// Stand-in for skin-support 3.x (skin.support.app.SkinLayoutInflater).
package skin.support.app;

public interface SkinLayoutInflater {
}
