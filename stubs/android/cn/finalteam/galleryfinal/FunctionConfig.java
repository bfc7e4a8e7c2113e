/*
 * Stand-in for GalleryFinal's FunctionConfig (not served): what a pick may do. The stand-in acts
 * on the most photos one gallery pick may return; the system's picker has no switches for a
 * camera cell, editing, cropping, rotating or previewing, so those choices are kept, not acted on.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private int maxSize;
    private final boolean enableCamera;
    private final boolean enableEdit;
    private final boolean enableCrop;
    private final boolean enableRotate;
    private final boolean cropSquare;
    private final boolean enablePreview;

    private FunctionConfig(Builder builder) {
        maxSize = builder.maxSize;
        enableCamera = builder.enableCamera;
        enableEdit = builder.enableEdit;
        enableCrop = builder.enableCrop;
        enableRotate = builder.enableRotate;
        cropSquare = builder.cropSquare;
        enablePreview = builder.enablePreview;
    }

    /** The most photos the next gallery pick may return. */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private int maxSize = 1;
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean enableRotate;
        private boolean cropSquare;
        private boolean enablePreview;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            this.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            this.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            this.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            this.enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            this.cropSquare = square;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            this.enablePreview = enable;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
