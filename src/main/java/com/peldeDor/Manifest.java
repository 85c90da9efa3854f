/*
 * Holds the app's custom permission names as string constants inside a nested permission class.
 */
package com.peldeDor;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.peldeDor.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.peldeDor.MAPS_RECEIVE";

        public permission() {
        }
    }
}
