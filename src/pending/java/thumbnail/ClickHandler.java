/*
 * Runs the onClick callback only when dismissOnClick is set, ignores its argument, and returns
 * Boolean.FALSE whether or not the callback ran.
 */
package thumbnail;

public final class ClickHandler implements he.l_2 {
    public final boolean dismissOnClick;
    public final he.a_2 onClick;

    public ClickHandler(boolean dismissOnClick, he.a_2 onClick) {
        this.dismissOnClick = dismissOnClick;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object keyEvent) {
        if (dismissOnClick) {
            onClick.invoke();
        }
        return Boolean.FALSE;
    }
}
