// Stand-in for skin-support-design 3.x (skin.support.design.app.SkinMaterialViewInflater).
package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
}
