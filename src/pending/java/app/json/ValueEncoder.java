/*
 * Value encoder whose behaviour is chosen by kind. Kind 0 writes the value as a String through b;
 * any other kind casts it to Boolean and writes it through d. In JsonDataEncoderContext these
 * calls produce bare JSON strings and booleans.
 */
package app.json;

import java.io.IOException;

import ua.f_2;
import ua.g_2;

public final class ValueEncoder implements f_2 {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        switch (this.kind) {
            case 0:
                String str = (String) value;
                g_2 stringContext = (g_2) target;
                stringContext.b(str);
                return;
            default:
                Boolean bool = (Boolean) value;
                g_2 booleanContext = (g_2) target;
                booleanContext.d(bool.booleanValue());
                return;
        }
    }
}
