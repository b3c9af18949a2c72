package com.quararix.android.apps.pokertimerdb;

/**
 * Helper class for creating type-safe references to resources in code.
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 0x7f0700b5;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0e003b;
    }

}
