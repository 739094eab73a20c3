/*
 * Holds one static int flag with the value 1; since it is not final, it can be reassigned.
 */
package com.sellalio.app.hzr.s.app;

/**
 * 完善信息入口
 */
public class FromFlag {
    public static int FROM_COMPLETE_INFO=1;
}
