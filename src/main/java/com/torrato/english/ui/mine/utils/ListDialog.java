package com.torrato.english.ui.mine.utils;

/**
 * 列表弹窗。目前只作为 CollectActivity.deleteDialog 字段的类型，没有地方创建它。
 */
public class ListDialog {
}
