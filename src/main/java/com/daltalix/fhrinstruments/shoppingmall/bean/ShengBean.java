/*
 * Three-level region tree for a picker: provinces hold cities and cities hold areas. Only the top
 * level supplies picker text.
 */
package com.daltalix.fhrinstruments.shoppingmall.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ShengBean implements IPickerViewData {

    /**
     * name : 香港特别行政区
     * children : [{"name":"香港特别行政区","children":[{"name":"香港岛"},{"name":"九龙"},{"name":"新界"}]}]
     */

    public String name;
    public List<City> children;

    @Override
    public String getPickerViewText() {
        // Returns the name as it is, so a null name reaches the picker as null.
        return name;
    }

    /**
     * Second level; it does not implement the picker interface.
     */
    public static class City {
        /**
         * name : 香港特别行政区
         * children : [{"name":"香港岛"},{"name":"九龙"},{"name":"新界"}]
         */
        public String name;
        public List<Area> children;

    }

    /**
     * Leaf level with a name only.
     */
    public static class Area {
        /**
         * name : 香港岛
         */

        public String name;

    }
}
