/*
 * Immutable value holding a font weight adjustment used during font resolution. Equality, the hash
 * code and the string form all come from that one integer, so two interceptors with the same
 * adjustment behave alike as map keys.
 */
package app.text;

final public class AndroidFontResolveInterceptor implements ResolveInterceptor {

    public final int fontWeightAdjustment;


    public AndroidFontResolveInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof AndroidFontResolveInterceptor)) {
            return false;
        } else {
            AndroidFontResolveInterceptor that = (AndroidFontResolveInterceptor)other;
            return this.fontWeightAdjustment == that.fontWeightAdjustment;
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public String toString() {
        return androidx.media3.transformer.q_2.p(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
