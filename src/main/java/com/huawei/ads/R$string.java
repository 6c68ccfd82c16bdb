/*
 * Exposes two fixed int identifiers as public static final constants.
 */
package com.huawei.ads;

public final class R$string {
    public static final int identifier_hiad_str_2 = 2131820623;
    public static final int identifier_hiad_str_3 = 2131820624;
}
