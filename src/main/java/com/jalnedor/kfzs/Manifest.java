/*
 * Holds the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.jalnedor.kfzs;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jalnedor.kfzs.permission.JPUSH_MESSAGE";
    }
}
