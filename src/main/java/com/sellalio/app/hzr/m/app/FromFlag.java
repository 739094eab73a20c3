/*
 * Four distinct integer flags, values 1 to 4, paired by name.
 */
package com.sellalio.app.hzr.m.app;

public class FromFlag {
    public static int FROM_COMPLETE_INFO = 0x01;
    public static int FROM_MODIFY_COMPLETE_INFO = 0x02;

    public static int FROM_CREATE_JOB = 0x03;
    public static int FROM_EDIT_JOB = 0x04;


}
