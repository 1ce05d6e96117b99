package com.hk.wxs.api.pub;

/**
 * Stand-in for the WeChat service's enum of public accounts (not served by any registry).
 */
public enum EnumWXPublic {
    /** the platform's main public account */
    MAIN
}
