/*
 * Holds one private static text value, visible only inside this class.
 */
package com.youku.gamesdk.data;

public final class CancelMessages {
    private static String cancelText = "用户取消";
}
