/*
 * Holds one custom permission name as a string constant for code to refer to.
 */
package com.alralin;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.djpt.project.openadsdk.permission.TT_PANGOLIN";
    }
}
