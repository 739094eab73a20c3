/*
 * Holds the JPush message permission name as a string constant.
 */
package com.sellalio.app.hzr;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.sellalio.app.hzr.permission.JPUSH_MESSAGE";
    }
}
