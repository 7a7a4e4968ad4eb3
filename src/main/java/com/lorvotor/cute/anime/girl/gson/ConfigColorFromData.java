/*
 * A Gson model of a colour tab's JSON. objectFromData fills the nested beans by matching field
 * names, so each private field name must match its JSON key exactly. The beans are only read
 * through getters. Absent keys leave objects, lists and strings null and ints 0.
 */
package com.lorvotor.cute.anime.girl.gson;

import com.google.gson.Gson;

import java.util.List;

/**
 * A colour tab's list: the target scenes and, per colour, its swatch (log), RGB colour and the
 * child colours of the scenes' sub-layers.
 */
public class ConfigColorFromData {
    /**
     * The single object held under the "items" key.
     */
    private ItemsBean items;

    /**
     * A new Gson is made on each call. Malformed JSON makes fromJson throw a JsonSyntaxException.
     */
    public static ConfigColorFromData objectFromData(String json) {
        return new Gson().fromJson(json, ConfigColorFromData.class);
    }

    public ItemsBean getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * Spelled sences to match the JSON key; renaming the field would leave it unfilled.
         */
        private List<Integer> sences;
        private String preurl;
        private String nexturl;
        private String edit;
        private String tips;
        private List<ItemBean> item;

        public List<Integer> getSences() {
            return sences;
        }

        public String getPreurl() {
            return preurl;
        }

        public String getNexturl() {
            return nexturl;
        }

        public String getEdit() {
            return edit;
        }

        public String getTips() {
            return tips;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String icon;
            private String log;
            /**
             * The swatch colour, held as separate r, g and b ints.
             */
            private ColorBean color;
            /**
             * One inner list of ints for each entry.
             */
            private List<List<Integer>> colors;

            public String getIcon() {
                return icon;
            }

            public String getLog() {
                return log;
            }

            public ColorBean getColor() {
                return color;
            }

            public List<List<Integer>> getColors() {
                return colors;
            }

            public static class ColorBean {
                /**
                 * Components are kept exactly as given in the JSON, with no check that they fall
                 * within 0–255.
                 */
                private int r;
                private int g;
                private int b;

                public int getR() {
                    return r;
                }

                public int getG() {
                    return g;
                }

                public int getB() {
                    return b;
                }
            }
        }
    }
}
