// Stand-in for skin-support-constraint-layout 3.x (skin.support.constraint.app.SkinConstraintViewInflater).
package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
}
