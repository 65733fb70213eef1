/*
 * Fixed set of course categories, each carrying an integer code that callers read through getCode.
 */
package com.torrato.english.enums;

/**
 * 课程分类。code 与各列表请求的商品类型 id 相同（动画 1、输入 2、教师 3、学习指导 5），
 * 也作为标签颜色方案传给 SignAdapter / CourseAdapter（0 另作黄色标签，所以 code 都不为 0）。
 */
public enum ClassifyEnums {
    ANIMATION(1),
    VIDEO(2),
    TEACHER(3),
    GUIDE(5);

    private final int code;

    ClassifyEnums(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
