/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.example.administrator.modules;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.example.administrator.atguigu_demo.permission.JPUSH_MESSAGE";
    }
}
