/*
 * Holds three string settings used by the floating ad window: a cover image address, an h5 page
 * address and a value named is_forbid, each with a getter and setter.
 */
package com.welvevia.details.window;

public class GlobalConfig {
        public String getCover() {
            return cover;
        }

        public String getH5() {
            return h5;
        }

        public String getIs_forbid() {
            return is_forbid;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public void setIs_forbid(String is_forbid) {
            this.is_forbid = is_forbid;
        }

        /**
         * The fields are public, so they can also be read or written directly.
         */
        public String cover;
        public String h5;
        public String is_forbid;
    }
