/*
 * One-argument callback that turns a clicked item into a navigation route, with kind deciding how
 * the argument is read and which route is built. Channel kinds take the channel's id, integer
 * kinds pass the id through unchanged, and string kinds open the browse grid. Each branch builds a
 * one-argument route with createRoute and hands it to AppNavigator.navigate. Kind 13 calls pop
 * first. The result is always Unit.
 */
package app.compose.screens;

import com.evvatra.brariren.data.database.model.Channel;

import base.Unit;
import functions.Function1;
import navigation.AppNavigator;
import navigation.HostNavigator;
import routes.Strings;

public final class RouteNavigator implements Function1 {

    /**
     * Set at construction. The caller must pass an argument whose type fits the branch, or the
     * cast throws a ClassCastException. Kinds 0 and 10, and any kind outside 0 to 14, expect a
     * Channel. Kinds 1 and 13 expect an Integer for SeriesDetail, and 5, 7 and 12 expect a String
     * for BrowseGrid. Kinds 2, 3, 4, 6, 8, 9, 11 and 14 expect an Integer for ChannelDetail.
     */
    public final int kind;
    public final HostNavigator navigator;

    public RouteNavigator(HostNavigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // The route is filled from a one-element array, so createRoute receives
                    // exactly one argument: here the channel's id, not the channel itself.
                    Object[] args = new Object[1];
                    Channel channel = (Channel) obj;
                    Strings route = Strings.ChannelDetail;
                    args[0] = channel.getId();
                    String s = route.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 1:
                {
                    Object[] args = new Object[1];
                    // An Integer argument goes in unchanged. A null passes the cast and reaches
                    // createRoute as null.
                    args[0] = (Integer) obj;
                    String s = Strings.SeriesDetail.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 2:
                {
                    Object[] args = new Object[1];
                    args[0] = (Integer) obj;
                    String s = Strings.ChannelDetail.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 3:
                {
                    Object[] args = new Object[1];
                    args[0] = (Integer) obj;
                    String s = Strings.ChannelDetail.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 4:
                {
                    Object[] args = new Object[1];
                    args[0] = (Integer) obj;
                    String s = Strings.ChannelDetail.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 5:
                {
                    Object[] args = new Object[1];
                    // A String argument opens the browse grid; kinds 7 and 12 take this same step.
                    args[0] = (String) obj;
                    String s = Strings.BrowseGrid.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 6:
                {
                    Object[] args = new Object[1];
                    args[0] = (Integer) obj;
                    String s = Strings.ChannelDetail.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 7:
                {
                    Object[] args = new Object[1];
                    args[0] = (String) obj;
                    String s = Strings.BrowseGrid.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 8:
                {
                    Object[] args = new Object[1];
                    args[0] = (Integer) obj;
                    String s = Strings.ChannelDetail.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 9:
                {
                    Object[] args = new Object[1];
                    args[0] = (Integer) obj;
                    String s = Strings.ChannelDetail.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 10:
                {
                    Object[] args = new Object[1];
                    Channel channel = (Channel) obj;
                    Strings route = Strings.ChannelDetail;
                    args[0] = channel.getId();
                    String s = route.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 11:
                {
                    Object[] args = new Object[1];
                    args[0] = (Integer) obj;
                    String s = Strings.ChannelDetail.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 12:
                {
                    Object[] args = new Object[1];
                    args[0] = (String) obj;
                    String s = Strings.BrowseGrid.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            case 13:
                {
                    Object[] args = new Object[1];
                    args[0] = (Integer) obj;
                    AppNavigator navigator = this.navigator;
                    // pop is called before navigate here; no other branch pops first.
                    navigator.pop();
                    AppNavigator.navigate(navigator, Strings.SeriesDetail.createRoute(args));
                    break;
                }
            case 14:
                {
                    Object[] args = new Object[1];
                    args[0] = (Integer) obj;
                    String s = Strings.ChannelDetail.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
            default:
                {
                    Object[] args = new Object[1];
                    // Every kind not listed, negatives included, is handled exactly like kinds 0
                    // and 10.
                    Channel channel = (Channel) obj;
                    Strings route = Strings.ChannelDetail;
                    args[0] = channel.getId();
                    String s = route.createRoute(args);
                    AppNavigator.navigate(this.navigator, s);
                    break;
                }
        }
        // Navigation is only a side effect; callers always receive Unit.
        return Unit.INSTANCE;
    }
}
