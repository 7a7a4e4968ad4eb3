/*
 * Turns one tab configuration JSON into a tree of plain beans through Gson. The root holds one
 * ItemsBean with integer lists of scene settings and tab indices, the layers of the default design
 * (DefBean, each with its own nested ItemBean layers), and the tabs (ItemBeanX). Gson fills the
 * private fields by reflection, matching JSON keys to field names, so renaming a field changes
 * which key it reads. There are no setters. A key missing from the JSON leaves its field null, or
 * 0 for the int tips fields.
 */
package com.lorvotor.cute.anime.girl.gson;

import com.google.gson.Gson;

import java.util.List;

/**
 * An editor's tab file (xml/config1.json, xml/config2.json): the tabs, the default design and the
 * scene settings handed to the layer canvas.
 */
public class ConfigTabFromData {
    /**
     * Stays null when the JSON has no "items" key, so callers of getItems must expect null.
     */
    private ItemsBean items;

    /**
     * A new Gson is built on every call. A null or empty string yields null. Malformed JSON makes
     * fromJson throw JsonSyntaxException instead of returning a partial object.
     */
    public static ConfigTabFromData objectFromData(String json) {
        return new Gson().fromJson(json, ConfigTabFromData.class);
    }

    public ItemsBean getItems() {
        return items;
    }

    public static class ItemsBean {
        /** Scene settings handed to the canvas (setInitSencePos). */
        private List<Integer> sencePosYanBai;
        private List<Integer> sencePosYanZhu;
        private List<Integer> sencePosAndColoursImage;
        private List<Integer> listFairbChange;
        private List<Integer> listFairbChangeHsb;
        /** Editor-1 tabs whose scenes stack several items (and their scenes). */
        private List<Integer> listTabSenceMoreThanOne;
        private List<Integer> listTabSenceSenceMoreThanOne;
        /** Editor-2 tabs drawn above all others. */
        private List<Integer> listTabSenceOnLast;
        /** Pairs of log prefixes of the two styles. */
        private List<List<String>> listTitleStyle;
        /**
         * Kept in the order of the JSON array, and that order is the order of the layers.
         */
        private List<DefBean> def;
        /**
         * One entry per tab, in the order of the JSON array.
         */
        private List<ItemBeanX> item;

        public List<Integer> getSencePosYanBai() {
            return sencePosYanBai;
        }

        public List<Integer> getSencePosYanZhu() {
            return sencePosYanZhu;
        }

        public List<Integer> getSencePosAndColoursImage() {
            return sencePosAndColoursImage;
        }

        public List<Integer> getListFairbChange() {
            return listFairbChange;
        }

        public List<Integer> getListFairbChangeHsb() {
            return listFairbChangeHsb;
        }

        public List<Integer> getListTabSenceMoreThanOne() {
            return listTabSenceMoreThanOne;
        }

        public List<Integer> getListTabSenceSenceMoreThanOne() {
            return listTabSenceSenceMoreThanOne;
        }

        public List<Integer> getListTabSenceOnLast() {
            return listTabSenceOnLast;
        }

        public List<List<String>> getListTitleStyle() {
            return listTitleStyle;
        }

        public List<DefBean> getDef() {
            return def;
        }

        public List<ItemBeanX> getItem() {
            return item;
        }

        /** One layer of the default design: tab index (text), scene (tips), icon and colour, b = alternate style. */
        public static class DefBean {
            private String tab;
            private String icon;
            private String iconb;
            /**
             * Gson does not check the length of the list, so a reader that expects three channels
             * must check for itself.
             */
            private List<Integer> color;
            private List<Integer> colorb;
            /**
             * A JSON number or a numeric string both parse into this int. Any other text makes
             * parsing fail.
             */
            private int tips;
            /**
             * Nested layers use ItemBean, which has no item list of its own, so the nesting stops
             * at one level.
             */
            private List<ItemBean> item;

            public String getTab() {
                return tab;
            }

            public String getIcon() {
                return icon;
            }

            public String getIconb() {
                return iconb;
            }

            public List<Integer> getColor() {
                return color;
            }

            public List<Integer> getColorb() {
                return colorb;
            }

            public int getTips() {
                return tips;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            /**
             * The same shape as DefBean without tab and the nested list. It is read from each
             * DefBean's "item" array.
             */
            public static class ItemBean {
                private String icon;
                private String iconb;
                private List<Integer> color;
                private List<Integer> colorb;
                private int tips;

                public String getIcon() {
                    return icon;
                }

                public String getIconb() {
                    return iconb;
                }

                public List<Integer> getColor() {
                    return color;
                }

                public List<Integer> getColorb() {
                    return colorb;
                }

                public int getTips() {
                    return tips;
                }
            }
        }

        /** One tab: its icon (log, with a _p.png pressed variant), item list files and flags as text. */
        public static class ItemBeanX {
            private String title;
            private String icon;
            private String log;
            private String nexturl;
            private String nextBurl;
            /**
             * The flags are Strings: a JSON true or false is read as the text "true" or "false",
             * and a missing key gives null.
             */
            private String edit;
            private String delete;
            /**
             * Unlike the int tips of the layer beans, here the value stays text and is not
             * converted.
             */
            private String tips;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getLog() {
                return log;
            }

            public String getNexturl() {
                return nexturl;
            }

            public String getNextBurl() {
                return nextBurl;
            }

            public String getEdit() {
                return edit;
            }

            public String getDelete() {
                return delete;
            }

            public String getTips() {
                return tips;
            }
        }
    }
}
