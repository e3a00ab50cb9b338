// Stand-in for the Aliyun VOD player demo UI module (com.aliyun.vodplayerview.widget.AliyunScreenMode).
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
