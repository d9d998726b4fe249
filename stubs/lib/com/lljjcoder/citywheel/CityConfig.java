// Stand-in for the city picker 5.x (com.lljjcoder): how the picker looks (title bar colours and
// sizes, button texts' colours and sizes, the row layout and how many rows show) and which province
// and city it starts on. The picker shows lists, not wheels, so cyclic scrolling has no meaning, and
// it offers provinces and cities (PRO_CITY) only.
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO_CITY
    }

    private final Builder builder;

    private CityConfig(Builder builder) {
        this.builder = builder;
    }

    public int getTitleTextSize() {
        return builder.titleTextSize;
    }

    public String getTitleTextColor() {
        return builder.titleTextColor;
    }

    public String getTitleBackgroundColor() {
        return builder.titleBackgroundColor;
    }

    public String getConfirmTextColor() {
        return builder.confirmTextColor;
    }

    public int getConfirmTextSize() {
        return builder.confirmTextSize;
    }

    public String getCancelTextColor() {
        return builder.cancelTextColor;
    }

    public int getCancelTextSize() {
        return builder.cancelTextSize;
    }

    /** A layout resource id, or null for the platform's simple list row. */
    public Integer getCustomItemLayout() {
        return builder.customItemLayout;
    }

    public Integer getCustomItemTextViewId() {
        return builder.customItemTextViewId;
    }

    public int getVisibleItemsCount() {
        return builder.visibleItemsCount;
    }

    public String getDefaultProvinceName() {
        return builder.province;
    }

    public String getDefaultCityName() {
        return builder.city;
    }

    public static class Builder {

        private int titleTextSize = 18;
        private String titleTextColor = "#000000";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirmTextColor = "#000000";
        private int confirmTextSize = 16;
        private String cancelTextColor = "#000000";
        private int cancelTextSize = 16;
        private Integer customItemLayout;
        private Integer customItemTextViewId;
        private int visibleItemsCount = 5;
        private String province = "";
        private String city = "";

        public Builder titleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder titleBackgroundColor(String titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder confirTextColor(String confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder confirmTextSize(int confirmTextSize) {
            this.confirmTextSize = confirmTextSize;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder cancelTextSize(int cancelTextSize) {
            this.cancelTextSize = cancelTextSize;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder setCustomItemLayout(Integer layoutId) {
            this.customItemLayout = layoutId;
            return this;
        }

        public Builder setCustomItemTextViewId(Integer textViewId) {
            this.customItemTextViewId = textViewId;
            return this;
        }

        /**
         * The wheel type is ignored and the enum holds only PRO_CITY, whereas the library's
         * WheelType also has PRO and PRO_CITY_DIS and setCityWheelType chooses among them.
         */
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder visibleItemsCount(int visibleItemsCount) {
            this.visibleItemsCount = visibleItemsCount;
            return this;
        }

        /** The province shown first, by name. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        /** The city shown first, by name. */
        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
