// Stand-in for SuspensionIndexBar (com.github.mcxtzhang:SuspensionIndexBar, JitPack; not on Central):
// an item that can start a group under a floating header.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
