/*
 * A Gson model of an image tab's JSON. objectFromData parses it into a list of items, each of
 * which may hold its own list of sub-items. Field names must match the JSON keys. Missing keys
 * leave strings and lists null, ints 0 and booleans false.
 */
package com.lorvotor.cute.anime.girl.gson;

import com.google.gson.Gson;

import java.util.List;

/**
 * An image tab's item list: per item its thumbnail (log), layer image (icon), scene (tips),
 * colour, lock and sub-layers.
 */
public class ConfigImageFromData {
    /**
     * False when the key is absent.
     */
    private boolean delete;
    private List<ItemsBean> items;

    public static ConfigImageFromData objectFromData(String json) {
        return new Gson().fromJson(json, ConfigImageFromData.class);
    }

    public boolean isDelete() {
        return delete;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String log;
        private String icon;
        /**
         * An int here, unlike the string tips of the colour model; a JSON value that is not a
         * number fails the parse.
         */
        private int tips;
        /**
         * Kept as the string given in the JSON, not as a boolean.
         */
        private String islock;
        private List<Integer> color;
        private List<ItemBean> item;

        public String getLog() {
            return log;
        }

        public String getIcon() {
            return icon;
        }

        public int getTips() {
            return tips;
        }

        public String getIslock() {
            return islock;
        }

        public List<Integer> getColor() {
            return color;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String icon;
            private int tips;
            /**
             * A boolean here, whereas the colour model's edit is a string.
             */
            private boolean edit;
            private List<Integer> color;

            public String getIcon() {
                return icon;
            }

            public int getTips() {
                return tips;
            }

            public boolean isEdit() {
                return edit;
            }

            public List<Integer> getColor() {
                return color;
            }
        }
    }
}
