/*
 * Single Function1 whose kind, fixed at construction, decides how an incoming value is checked and
 * then written into one MutableState. Most kinds cast the value, fail on null through getClass or
 * unboxing, and store it unchanged. Some kinds derive a Boolean from an n1.y_2 event, a few drop
 * strings over a length limit, one stores the negation, and kind 5 returns a ResourceDisposer
 * instead of writing. Every kind except 5 returns Unit.
 */
package app.onboarding2;

import androidx.compose.runtime.MutableState;

import app.ui.ResourceDisposer;
import app.home3.XtreamProviderGroup;
import app.home3.HomeItem;
import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.database.model.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetter implements Function1 {
    /**
     * Values 0 to 28 have their own branch; any other value falls to the default, which stores a
     * Boolean.
     */
    public final int kind;
    public final MutableState target;

    public StateSetter(MutableState target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // The event is cast to n1.y_2 before b() is read, so an n1.x of another type
                // throws ClassCastException.
                n1.x event = (n1.x) value;
                event.getClass();
                Boolean newValue = ((n1.y_2) event).b();
                target.setValue(newValue);
                break;
            }
            case 1: {
                // Cases 1 to 4 and 8 store any non-null string with no length limit.
                String email = (String) value;
                email.getClass();
                target.setValue(email);
                break;
            }
            case 2: {
                String url = (String) value;
                url.getClass();
                target.setValue(url);
                break;
            }
            case 3: {
                String jsonUrl = (String) value;
                jsonUrl.getClass();
                target.setValue(jsonUrl);
                break;
            }
            case 4: {
                String name = (String) value;
                name.getClass();
                target.setValue(name);
                break;
            }
            case 5: {
                ((w0.g0_2) value).getClass();
                return new ResourceDisposer(target, 10);
            }
            case 6: {
                n1.x event2 = (n1.x) value;
                event2.getClass();
                // Kinds 6, 19 and 20 store a(), while kinds 0, 16, 17 and 18 store b().
                Boolean newValue2 = ((n1.y_2) event2).a();
                target.setValue(newValue2);
                break;
            }
            case 7: {
                n1.x event3 = (n1.x) value;
                event3.getClass();
                n1.y_2 source = (n1.y_2) event3;
                // Stores true if either flag is set; b() is checked first, and a() is read only
                // when b() is false.
                Boolean newValue3 = source.b() || source.a();
                target.setValue(newValue3);
                break;
            }
            case 8: {
                String input = (String) value;
                input.getClass();
                target.setValue(input);
                break;
            }
            case 9: {
                // Cases 9, 12 and 13 store a Playlist the same way and differ only in kind.
                Playlist playlist = (Playlist) value;
                playlist.getClass();
                target.setValue(playlist);
                break;
            }
            case 10: {
                XtreamProviderGroup group = (XtreamProviderGroup) value;
                group.getClass();
                target.setValue(group);
                break;
            }
            case 11: {
                String name2 = (String) value;
                name2.getClass();
                // Names longer than 50 characters are dropped silently: a 51-character value
                // leaves the previous name in place.
                if (name2.length() <= 50) {
                    target.setValue(name2);
                }
                break;
            }
            case 12: {
                Playlist playlist2 = (Playlist) value;
                playlist2.getClass();
                target.setValue(playlist2);
                break;
            }
            case 13: {
                Playlist playlist3 = (Playlist) value;
                playlist3.getClass();
                target.setValue(playlist3);
                break;
            }
            case 14: {
                Boolean bool = (Boolean) value;
                bool.getClass();
                target.setValue(bool);
                break;
            }
            case 15: {
                HomeItem item = (HomeItem) value;
                item.getClass();
                target.setValue(item);
                break;
            }
            case 16: {
                n1.x event4 = (n1.x) value;
                event4.getClass();
                Boolean newValue4 = ((n1.y_2) event4).b();
                target.setValue(newValue4);
                break;
            }
            case 17: {
                n1.x event5 = (n1.x) value;
                event5.getClass();
                Boolean newValue5 = ((n1.y_2) event5).b();
                target.setValue(newValue5);
                break;
            }
            case 18: {
                n1.x event6 = (n1.x) value;
                event6.getClass();
                Boolean newValue6 = ((n1.y_2) event6).b();
                target.setValue(newValue6);
                break;
            }
            case 19: {
                n1.x event7 = (n1.x) value;
                event7.getClass();
                Boolean newValue7 = ((n1.y_2) event7).a();
                target.setValue(newValue7);
                break;
            }
            case 20: {
                n1.x event8 = (n1.x) value;
                event8.getClass();
                Boolean newValue8 = ((n1.y_2) event8).a();
                target.setValue(newValue8);
                break;
            }
            case 21: {
                Profile profile = (Profile) value;
                profile.getClass();
                target.setValue(profile);
                break;
            }
            case 22: {
                Boolean bool2 = (Boolean) value;
                bool2.getClass();
                target.setValue(bool2);
                break;
            }
            case 23: {
                Boolean bool3 = (Boolean) value;
                bool3.getClass();
                target.setValue(bool3);
                break;
            }
            case 24: {
                Boolean checked = (Boolean) value;
                // booleanValue() acts as the null check here, since a null throws
                // NullPointerException.
                checked.booleanValue();
                target.setValue(checked);
                break;
            }
            case 25: {
                // Stores the inverse of the input, so true becomes false; unboxing a null throws.
                Boolean toggled = !((Boolean) value);
                target.setValue(toggled);
                break;
            }
            case 26: {
                Boolean enabled = (Boolean) value;
                enabled.booleanValue();
                target.setValue(enabled);
                break;
            }
            case 27: {
                String text12 = (String) value;
                text12.getClass();
                // Cases 27 and 28 cap text at 20 characters: a 21-character string is ignored and
                // the state keeps its old value.
                if (text12.length() <= 20) {
                    target.setValue(text12);
                }
                break;
            }
            case 28: {
                String text13 = (String) value;
                text13.getClass();
                if (text13.length() <= 20) {
                    target.setValue(text13);
                }
                break;
            }
            default: {
                // Any kind outside 0 to 28 lands here and stores a non-null Boolean.
                Boolean other = (Boolean) value;
                other.getClass();
                target.setValue(other);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
