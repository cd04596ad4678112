/*
 * Static holder of four MultiHolder instances, created once when the class initializes. Each pairs
 * a kind number with a function object. The kind depends on ph.m_2.a: a and b get 8 or 10, and c
 * and d get 9 or 11.
 */
package lh;

import app.core.MultiHolder;
import sdk.SdkCodec;

public abstract class l_2 {
    public static final MultiHolder a;
    public static final MultiHolder b;
    public static final MultiHolder c;
    public static final MultiHolder d;

    static {
        MultiHolder multiHolder;
        MultiHolder multiHolder2;
        MultiHolder multiHolder3;
        MultiHolder multiHolder4;
        SdkCodec sdkCodec = new SdkCodec(13);
        // The flag is read once, so all four holders take the same branch: true gives kinds 8, 8,
        // 9, 9 and false gives 10, 10, 11, 11.
        boolean platformFlag = ph.m_2.a;
        if (platformFlag) {
            multiHolder = new MultiHolder(8, sdkCodec);
        } else {
            multiHolder = new MultiHolder(10, sdkCodec);
        }
        a = multiHolder;
        SdkCodec sdkCodec2 = new SdkCodec(14);
        if (platformFlag) {
            multiHolder2 = new MultiHolder(8, sdkCodec2);
        } else {
            multiHolder2 = new MultiHolder(10, sdkCodec2);
        }
        b = multiHolder2;
        // c and d wrap androidx.media3.ui.compose.a_2 objects built with 28 and 29, where a and b
        // use SdkCodec objects built with 13 and 14.
        androidx.media3.ui.compose.a_2 function = new androidx.media3.ui.compose.a_2(28);
        if (platformFlag) {
            multiHolder3 = new MultiHolder(9, function);
        } else {
            multiHolder3 = new MultiHolder(11, function);
        }
        c = multiHolder3;
        androidx.media3.ui.compose.a_2 function2 = new androidx.media3.ui.compose.a_2(29);
        if (platformFlag) {
            multiHolder4 = new MultiHolder(9, function2);
        } else {
            multiHolder4 = new MultiHolder(11, function2);
        }
        d = multiHolder4;
    }
}
