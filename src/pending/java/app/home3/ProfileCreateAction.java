/*
 * Handles a seven-argument profile-create request. It maps the arguments onto a LoadItemsSuspend
 * and hands that to we.e0_2.z with the value s0_2.f derives from the view model, then sets
 * loadingState to false.
 */
package app.home3;

import app.model.ContentAudience;
import he.Function7;
import sd.Unit;
import w0.MutableState;

public final class ProfileCreateAction implements Function7 {
    public final ProfileViewModel viewModel;

    public final MutableState loadingState;

    public ProfileCreateAction(ProfileViewModel profileViewModel, MutableState mutableState) {
        this.viewModel = profileViewModel;
        this.loadingState = mutableState;
    }

    @Override // he.Function7
	public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        String text = (String) obj;
        int intValue = ((Integer) obj2).intValue();
        boolean isKid = ((Boolean) obj3).booleanValue();
        boolean firstOption = ((Boolean) obj4).booleanValue();
        String secondText = (String) obj5;
        String thirdText = (String) obj6;
        boolean secondOption = ((Boolean) obj7).booleanValue();
        // A null text throws NullPointerException here, before z is called or loadingState
        // changes.
        text.getClass();
        // isKid picks ContentAudience.KID or ADULT. The two trailing booleans reach
        // LoadItemsSuspend as secondOption then firstOption, the reverse of their argument order.
        we.e0_2.z(androidx.lifecycle.s0_2.f(this.viewModel), null, null, new LoadItemsSuspend(this.viewModel, text, isKid ? ContentAudience.KID : ContentAudience.ADULT, intValue, secondText, thirdText, secondOption, firstOption, null), 3);
        this.loadingState.setValue(false);
        return Unit.INSTANCE;
    }
}
