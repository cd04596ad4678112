package app.device;

public enum DeviceType {
    TV,  // represents TV device
    PHONE;  // represents phone device
}
