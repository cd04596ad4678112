/*
 * Handles a chosen Profile by switching the active profile on the ChannelHubViewModel held in the
 * repository field, then navigating. Kind 0 pops the back stack. Any other kind navigates to the
 * route named by PlaylistType.Foryou's value, passing a FieldUpdater(12).
 */
package app.di;

import app.epg2.ChannelHubViewModel;
import app.home2.FieldUpdater;
import app.navigation.Navigator;
import app.playlist.PlaylistType;

import com.evvatra.brariren.data.database.model.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileActionHandler implements Function1 {
   public final int kind;
   public final ChannelHubViewModel repository;
   public final Navigator navigator;

   public ProfileActionHandler(ChannelHubViewModel repository, Navigator navigator, int kind) {
      this.kind = kind;
      this.repository = repository;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke(Object o) {
      // The cast runs before the switch, so an argument that is not a Profile fails for every
      // kind. A null profile is then rejected by getClass in each branch.
      Profile profile = (Profile)o;
      switch(this.kind) {
      case 0:
         profile.getClass();
         this.repository.switchProfile(profile.getId());
         this.navigator.popBackStack();
         break;
      default:
         profile.getClass();
         this.repository.switchProfile(profile.getId());
         String initialTabName = PlaylistType.Foryou.getValue();
         this.navigator.navigate(initialTabName, new FieldUpdater(12));
         break;
      }

      return Unit.INSTANCE;
   }
}
