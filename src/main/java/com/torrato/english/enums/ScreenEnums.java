/*
 * Pairs each screen orientation with an integer code that callers read through getCode.
 */
package com.torrato.english.enums;

/**
 * 横竖屏；code 是网格列表的列数（横屏 2 列，竖屏 1 列）。
 */
public enum ScreenEnums {
    LANDSCAPE(2),
    PORTRAIT(1);

    private final int code;

    ScreenEnums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
