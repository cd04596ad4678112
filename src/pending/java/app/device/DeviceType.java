package app.device;

import app.settings.AppSettingsController;

public enum DeviceType {
    TV,  // represents TV device
    PHONE;  // represents phone device

    /**
     * One shared instance, built with argument 2 when the enum class first loads.
     */
    public final static AppSettingsController formatter = new AppSettingsController(2);
}
