// Stand-in for MobSDK (Mob's own repository, not a public registry). There is no Mob service in
// this build, so initializing does nothing and nothing is sent anywhere.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }
}
