/*
 * Holds the String keys that callers put into the PlatformParameters Bundle for Pangle.
 * EyuSdkInitializer reads APP_NAME, while the banner size keys are documented as optional.
 */
package com.lansaren.opensdk.ad.mediation.pangle;

import com.lansaren.opensdk.ad.base.model.PlatformExtras;

public interface PangleExtras extends PlatformExtras {

    /**
     * 应用名称
     */
    public static final String APP_NAME = "app_name";

    /**
     * 横幅宽（可选）
     */
    public static final String BANNER_WIDTH = "banner_width";

    /**
     * 屏幕宽（可选）
     */
    public static final String BANNER_WIDTH_SCREEN = "banner_width_screen";


    /**
     * 横幅高（可选）
     */
    public static final String BANNER_HEIGHT = "banner_height";

}
