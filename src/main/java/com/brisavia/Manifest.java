/*
 * Names one custom permission string as a constant.
 */
package com.brisavia;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.brisavia.permission.C2D_MESSAGE";
    }
}
