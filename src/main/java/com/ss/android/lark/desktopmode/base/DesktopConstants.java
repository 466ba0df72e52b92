package com.ss.android.lark.desktopmode.base;

/**
 * Names shared by the desktop-mode windows.
 */
public class DesktopConstants {

    /**
     * The window kinds a page can open in; each float kind has its size in dp.
     */
    public enum UIType {
        FLOAT_MODAL_THIN_M2(ContainerType.Float, 480, 640);

        private final ContainerType containerType;
        private final int widthDp;
        private final int heightDp;

        UIType(ContainerType containerType, int widthDp, int heightDp) {
            this.containerType = containerType;
            this.widthDp = widthDp;
            this.heightDp = heightDp;
        }

        public ContainerType getContainerType() {
            return containerType;
        }

        public int getWidthDp() {
            return widthDp;
        }

        public int getHeightDp() {
            return heightDp;
        }
    }
}
