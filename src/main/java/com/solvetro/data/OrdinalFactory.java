/*
 * Turns a number into its English ordinal text, such as 1 into "1st" and 12 into "12th".
 * getOrdinal creates the factory on its first call and returns a new Ordinal each time.
 */
package com.solvetro.data;

import com.lib.with.util.LogUtil;

public class OrdinalFactory {

    private static OrdinalFactory instance;

    public class Ordinal {

        private int value;

        public Ordinal(int value) {
            this.value = value;
        }

        /**
         * Logs the ordinals for 0 to 99 through new instances, and ignores this instance's own
         * value.
         */
        public void preload() {
            for (int i = 0; i < 100; i++) {
                LogUtil.log(OrdinalFactory.getOrdinal(i).format());
            }
        }

        public String format() {
            String suffix = "th";
            if (value % 10 == 1) {
                suffix = "st";
            } else if (value % 10 == 2) {
                suffix = "nd";
            } else if (value % 10 == 3) {
                suffix = "rd";
            }
            // Zero gives an empty string whatever the suffix.
            if (value == 0) {
                return "";
            }
            // Values 11 to 19 take "th", so 13 gives "13th" while 21 gives "21st".
            if (value < 11 || value > 19) {
                return value + suffix;
            }
            return value + "th";
        }
    }

    private Ordinal createOrdinal(int value) {
        return new Ordinal(value);
    }

    public static Ordinal getOrdinal(int value) {
        if (instance == null) {
            instance = new OrdinalFactory();
        }
        return instance.createOrdinal(value);
    }
}
