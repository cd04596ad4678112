/*
 * Builds the area for the "For You" route: a weighted modifier, focus-aware when collapsed, plus a
 * navigation call through j5.q0.d that starts at Strings.Foryou and uses a HomeNavGraph built from
 * the captured callbacks and state. invoke first asks the composer through P whether to do the
 * work. If so, it reuses or creates one focus handler, four HomeActions lambdas and the graph.
 * Each one is read with M and is replaced through j0 only when it equals the empty marker w0.k_2.a
 * or one of its checks returns true. These reads and writes happen in a fixed order, so every pass
 * must make them in the same sequence.
 */
package app.profile;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.channels3.ChannelListViewModel;
import app.channels3.ChannelsViewModel;
import app.routes.Strings;

import com.evvatra.brariren.data.database.model.Profile;

import j5.q0;

public final class ForYouSection implements he.p_2 {
   public final n1.r_2 $listState;
   public final boolean $isExpanded;
   public final w0.z0_2 $selectedTab;
   public final w0.z0_2 $tabIndex;
   public final j5.d0_2 $profileId;
   public final he.a_2 $onPlay;
   public final he.a_2 $onInfo;
   public final boolean $showBanner;
   public final he.a_2 $onFavorite;
   public final he.a_2 $onRemove;
   public final he.l_2 $onBack;
   public final he.l_2 $onSearch;
   public final ChannelsViewModel $sortOrder;
   public final ChannelListViewModel $filter;
   public final Profile $profile;
   public final w0.z0_2 $scrollState;
   public final he.a_2 $onScroll;
   public final n1.r_2 $leadingColor;
   public final n1.r_2 $trailingColor;
   public final he.a_2 $onDismiss;
   public final w0.z0_2 $visibility;

   public ForYouSection(n1.r_2 listState, boolean isExpanded, w0.z0_2 selectedTab, w0.z0_2 tabIndex, j5.d0_2 profileId, he.a_2 onPlay, he.a_2 onInfo, boolean showBanner, he.a_2 onFavorite, he.a_2 onRemove, he.l_2 onBack, he.l_2 onSearch, ChannelsViewModel sortOrder, ChannelListViewModel filter, Profile profile, w0.z0_2 scrollState, he.a_2 onScroll, n1.r_2 leadingColor, n1.r_2 trailingColor, he.a_2 onDismiss, w0.z0_2 visibility) {
      this.$listState = listState;
      this.$isExpanded = isExpanded;
      this.$selectedTab = selectedTab;
      this.$tabIndex = tabIndex;
      this.$profileId = profileId;
      this.$onPlay = onPlay;
      this.$onInfo = onInfo;
      this.$showBanner = showBanner;
      this.$onFavorite = onFavorite;
      this.$onRemove = onRemove;
      this.$onBack = onBack;
      this.$onSearch = onSearch;
      this.$sortOrder = sortOrder;
      this.$filter = filter;
      this.$profile = profile;
      this.$scrollState = scrollState;
      this.$onScroll = onScroll;
      this.$leadingColor = leadingColor;
      this.$trailingColor = trailingColor;
      this.$onDismiss = onDismiss;
      this.$visibility = visibility;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      w0.l_2 composer = (w0.l_2)composerArg;
      int changed = ((Number)changedArg).intValue();
      // shouldRun is false only when the low two bits of changed equal 2. For example, changed 6
      // (binary 110) gives 2, so shouldRun is false, while changed 7 gives 3 and shouldRun is
      // true. force is bit 0 of changed.
      boolean shouldRun = (changed & 3) != 2;
      int force = changed & 1;
      w0.o_2 composerImpl = (w0.o_2)composer;
      // When P returns false, the else branch calls S and nothing is built on this pass.
      if (composerImpl.P(force, shouldRun)) {
         // A layout weight must be greater than zero. The 1.0 passed to LayoutWeightElement below
         // meets this.
         if (!(1.0F > 0.0)) {
            b0.a_2.a("invalid weight; must be greater than zero");
         }

         // A weight of 1 with fill set to true claims the remaining space, and listState is then
         // combined in through androidx.compose.ui.focus.a_2.b.
         i1.u_2 weighted = androidx.compose.ui.focus.a_2.b(new LayoutWeightElement(1.0F, true), this.$listState);
         boolean isExpanded = this.$isExpanded;
         w0.z0_2 selectedTab = this.$selectedTab;
         w0.z0_2 tabIndex = this.$tabIndex;
         w0.t0_2 empty = w0.k_2.a;
         i1.u_2 focusModifier = i1.r_2.a;
         // Each branch sits between Y with its own key and p(false). When expanded, focusModifier
         // stays the plain i1.r_2.a and no handler is created or stored.
         if (isExpanded) {
            composerImpl.Y(-454664778);
            composerImpl.p(false);
         } else {
            composerImpl.Y(-454385158);
            // The handler is rebuilt when either g check on selectedTab or tabIndex returns true,
            // or when the slot still holds the empty marker. Otherwise the stored handler is
            // reused.
            boolean invalid = composerImpl.g(selectedTab) | composerImpl.g(tabIndex);
            Object handler = composerImpl.M();
            if (invalid || handler == empty) {
               // A kind 0 SelectionHandler, when run on focus properties, installs a kind 1
               // handler. That handler sets both states to true and returns trailingColor.
               handler = new SelectionHandler(this.$trailingColor, selectedTab, tabIndex, 0);
               composerImpl.j0(handler);
            }

            focusModifier = androidx.compose.foundation.a_2.d(androidx.compose.ui.focus.a_2.a(focusModifier, (he.l_2)handler));
            composerImpl.p(false);
         }

         // The weight and listState come first in the chain, followed by the focus part.
         i1.u_2 modifier = weighted.then(focusModifier);
         String startRoute = Strings.Foryou.label();
         Object remembered = composerImpl.M();
         // Each of the four HomeActions (kinds 1 to 4) is created only on the first pass, when its
         // slot is empty. No check ever replaces it after that.
         if (remembered == empty) {
            remembered = new HomeActions(1);
            composerImpl.j0(remembered);
         }

         he.l_2 enterAction = (he.l_2)remembered;
         remembered = composerImpl.M();
         if (remembered == empty) {
            remembered = new HomeActions(2);
            composerImpl.j0(remembered);
         }

         he.l_2 exitAction = (he.l_2)remembered;
         remembered = composerImpl.M();
         if (remembered == empty) {
            remembered = new HomeActions(3);
            composerImpl.j0(remembered);
         }

         he.l_2 popEnterAction = (he.l_2)remembered;
         remembered = composerImpl.M();
         if (remembered == empty) {
            remembered = new HomeActions(4);
            composerImpl.j0(remembered);
         }

         he.l_2 popExitAction = (he.l_2)remembered;
         j5.d0_2 profileId = this.$profileId;
         // invalidGraph ORs together one check per captured value: i for profileId, sortOrder,
         // filter and profile, h for showBanner, and g for the rest. Any check returning true
         // rebuilds the graph.
         boolean invalidGraph = composerImpl.i(profileId);
         he.a_2 onPlay = this.$onPlay;
         invalidGraph = invalidGraph | composerImpl.g(onPlay) | composerImpl.g(selectedTab);
         he.a_2 onInfo = this.$onInfo;
         invalidGraph |= composerImpl.g(onInfo);
         boolean showBanner = this.$showBanner;
         invalidGraph |= composerImpl.h(showBanner);
         he.a_2 onFavorite = this.$onFavorite;
         invalidGraph |= composerImpl.g(onFavorite);
         he.a_2 onRemove = this.$onRemove;
         invalidGraph |= composerImpl.g(onRemove);
         he.l_2 onBack = this.$onBack;
         invalidGraph |= composerImpl.g(onBack);
         he.l_2 onSearch = this.$onSearch;
         invalidGraph |= composerImpl.g(onSearch);
         ChannelsViewModel sortOrder = this.$sortOrder;
         invalidGraph |= composerImpl.i(sortOrder);
         ChannelListViewModel filter = this.$filter;
         invalidGraph |= composerImpl.i(filter);
         Profile profile = this.$profile;
         invalidGraph |= composerImpl.i(profile);
         w0.z0_2 scrollState = this.$scrollState;
         invalidGraph |= composerImpl.g(scrollState);
         he.a_2 onScroll = this.$onScroll;
         invalidGraph = invalidGraph | composerImpl.g(onScroll) | composerImpl.g(tabIndex);
         n1.r_2 leadingColor = this.$leadingColor;
         invalidGraph |= composerImpl.g(leadingColor);
         Object graph = composerImpl.M();
         // A new HomeNavGraph is stored only when some check returned true or the slot is empty.
         // Otherwise the graph from an earlier pass is passed on.
         if (invalidGraph || graph == empty) {
            HomeNavGraph navGraph = new HomeNavGraph(profileId, onPlay, selectedTab, onInfo, showBanner, onFavorite, onRemove, onBack, onSearch, this.$onDismiss, sortOrder, this.$visibility, filter, profile, scrollState, onScroll, tabIndex, leadingColor);
            composerImpl.j0(navGraph);
            graph = navGraph;
         }

         // Passes profileId, the start route, the modifier, null, the four transition lambdas, the
         // graph and the composer, followed by two fixed int arguments.
         q0.d(profileId, startRoute, modifier, null, enterAction, exitAction, popEnterAction, popExitAction, (he.l_2)graph, composerImpl, 115015680, 536);
      } else {
         composerImpl.S();
      }

      return sd.b0_2.a;
   }
}
