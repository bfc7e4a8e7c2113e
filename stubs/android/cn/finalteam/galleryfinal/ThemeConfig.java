/*
 * Stand-in for GalleryFinal's ThemeConfig (not served): the colours and icons the app chooses for
 * the picker's screens. The stand-in picks through the system's own screens, whose look the app
 * cannot set, so the choices are kept but not shown.
 */
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    private final Builder builder;

    private ThemeConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private int titleBarBgColor;
        private int titleBarTextColor;
        private int iconBack;
        private int iconFolderArrow;
        private int iconClear;
        private int iconPreview;
        private int checkNornalColor;
        private int checkSelectedColor;

        public Builder setTitleBarBgColor(int color) {
            this.titleBarBgColor = color;
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            this.titleBarTextColor = color;
            return this;
        }

        public Builder setIconBack(int resId) {
            this.iconBack = resId;
            return this;
        }

        public Builder setIconFolderArrow(int resId) {
            this.iconFolderArrow = resId;
            return this;
        }

        public Builder setIconClear(int resId) {
            this.iconClear = resId;
            return this;
        }

        public Builder setIconPreview(int resId) {
            this.iconPreview = resId;
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            this.checkNornalColor = color;
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            this.checkSelectedColor = color;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
