/*
 * Holds the application-wide object graph. The constructor wraps each binding in a provider keyed
 * by a numeric SwitchingProvider id, and the accessors and the injector read objects back through
 * those providers with a cast. Most providers come from q_2.n(this, id), some from kd.a_2.a, and
 * some from kd.d_2.a, and every one is handed this component. injectM3UApplication fills the
 * application's fields, including a worker factory built from the five worker providers. The
 * component also creates the child builders for retained and service components.
 */
package app.compose.screens;

import com.evvatra.brariren.data.service.EpisodeLookup;
import com.evvatra.brariren.data.service.PlaybackListener;
import com.evvatra.brariren.tv.M3UApplication;

import app.bear.BearCore;
import app.playlist.FiboApp;
import app.profile2.ProfileRepository;
import app.repository.channel.ChannelRepository;
import continuewatching.ContinueWatchingRepository;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import retained.ActivityRetainedComponentBuilderImpl;
import service.ServiceComponentBuilderImpl;
import xtream.XtreamParserImpl;

import java.util.Set;

public final class AppComponent extends ApplicationComponentBase {

  /**
   * Alias of this, handed to each new retained component builder.
   */
  public final AppComponent self = this;
  /**
   * Kept exactly as passed; the constructor does not check it for null.
   */
  public final ApplicationContextModule applicationContextModule;
  // Providers without a dedicated accessor are named after their SwitchingProvider id.
  public final kd.c_2 messager;
  public final kd.c_2 provider4;
  public final kd.c_2 provider3;
  public final kd.c_2 provider5;
  public final kd.c_2 provider6;
  public final kd.c_2 httpClientProvider;
  public final kd.c_2 provider10;
  public final kd.c_2 provider9;
  public final kd.c_2 provider8;
  public final kd.c_2 provider11;
  public final kd.c_2 settings;
  public final kd.c_2 provider14;
  public final kd.c_2 bearCoreRepository;
  public final kd.c_2 provider15;
  public final kd.c_2 provider16;
  public final kd.c_2 provider17;
  public final kd.c_2 playlistRepository;
  public final kd.c_2 provider18;
  public final kd.c_2 backupWorkerProvider;
  public final kd.c_2 provider20;
  public final kd.c_2 provider21;
  public final kd.c_2 programmeReminderProvider;
  public final kd.c_2 restoreWorkerProvider;
  public final kd.c_2 subscriptionWorkerProvider;
  public final kd.c_2 provider27;
  public final kd.c_2 provider26;
  public final kd.c_2 provider25;
  public final kd.c_2 tmdbPrefetchWorkerProvider;
  public final kd.c_2 imageLoader;
  public final kd.c_2 provider30;
  public final kd.c_2 channelRepository;
  public final kd.c_2 provider32;
  public final kd.c_2 provider33;
  public final kd.c_2 provider35;
  public final kd.c_2 provider37;
  public final kd.c_2 continueWatchingRepository;
  public final kd.c_2 provider34;
  public final kd.c_2 profileRepository;
  public final kd.c_2 provider40;
  public final kd.c_2 provider39;
  public final kd.c_2 provider41;
  public final kd.c_2 provider42;
  public final kd.c_2 playerManager;
  public final kd.c_2 provider43;
  public final kd.c_2 provider44;
  public final kd.c_2 provider45;
  public final kd.c_2 provider46;
  public final kd.c_2 provider48;
  public final kd.c_2 provider47;
  public final kd.c_2 provider49;
  public final kd.c_2 provider50;

  /**
   * Ids are not assigned in ascending order: provider14 (id 14) is set before bearCoreRepository
   * (id 13), and provider34 (id 34) before profileRepository (id 31).
   */
  public AppComponent(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // Wrapped with kd.a_2.a around an explicit SwitchingProvider; the same form is used for ids 2,
    // 20, 21, 29, 31, 34, 38 and 42.
    this.messager = kd.a_2.a(new SwitchingProvider(this, 0));
    this.provider4 = androidx.media3.transformer.q_2.n(this, 4);
    this.provider3 = androidx.media3.transformer.q_2.n(this, 3);
    this.provider5 = androidx.media3.transformer.q_2.n(this, 5);
    this.provider6 = androidx.media3.transformer.q_2.n(this, 6);
    // Id 7. This is the provider createRepository reads.
    this.httpClientProvider = androidx.media3.transformer.q_2.n(this, 7);
    this.provider10 = androidx.media3.transformer.q_2.n(this, 10);
    this.provider9 = androidx.media3.transformer.q_2.n(this, 9);
    this.provider8 = androidx.media3.transformer.q_2.n(this, 8);
    this.provider11 = androidx.media3.transformer.q_2.n(this, 11);
    this.settings = androidx.media3.transformer.q_2.n(this, 12);
    this.provider14 = androidx.media3.transformer.q_2.n(this, 14);
    this.bearCoreRepository = androidx.media3.transformer.q_2.n(this, 13);
    this.provider15 = androidx.media3.transformer.q_2.n(this, 15);
    this.provider16 = androidx.media3.transformer.q_2.n(this, 16);
    this.provider17 = androidx.media3.transformer.q_2.n(this, 17);
    this.playlistRepository = kd.a_2.a(new SwitchingProvider(this, 2));
    this.provider18 = androidx.media3.transformer.q_2.n(this, 18);
    // The five worker providers (ids 1, 19, 22, 23 and 24) all use kd.d_2.a, and these are exactly
    // the ones injectM3UApplication registers.
    this.backupWorkerProvider = kd.d_2.a(new SwitchingProvider(this, 1));
    this.provider20 = kd.a_2.a(new SwitchingProvider(this, 20));
    this.provider21 = kd.a_2.a(new SwitchingProvider(this, 21));
    this.programmeReminderProvider = kd.d_2.a(new SwitchingProvider(this, 19));
    this.restoreWorkerProvider = kd.d_2.a(new SwitchingProvider(this, 22));
    this.subscriptionWorkerProvider = kd.d_2.a(new SwitchingProvider(this, 23));
    this.provider27 = androidx.media3.transformer.q_2.n(this, 27);
    this.provider26 = androidx.media3.transformer.q_2.n(this, 26);
    this.provider25 = androidx.media3.transformer.q_2.n(this, 25);
    this.tmdbPrefetchWorkerProvider = kd.d_2.a(new SwitchingProvider(this, 24));
    this.imageLoader = androidx.media3.transformer.q_2.n(this, 28);
    this.provider30 = androidx.media3.transformer.q_2.n(this, 30);
    this.channelRepository = kd.a_2.a(new SwitchingProvider(this, 29));
    this.provider32 = androidx.media3.transformer.q_2.n(this, 32);
    this.provider33 = androidx.media3.transformer.q_2.n(this, 33);
    this.provider35 = androidx.media3.transformer.q_2.n(this, 35);
    this.provider37 = androidx.media3.transformer.q_2.n(this, 37);
    this.continueWatchingRepository = androidx.media3.transformer.q_2.n(this, 36);
    this.provider34 = kd.a_2.a(new SwitchingProvider(this, 34));
    this.profileRepository = kd.a_2.a(new SwitchingProvider(this, 31));
    this.provider40 = androidx.media3.transformer.q_2.n(this, 40);
    this.provider39 = androidx.media3.transformer.q_2.n(this, 39);
    this.provider41 = androidx.media3.transformer.q_2.n(this, 41);
    this.provider42 = kd.a_2.a(new SwitchingProvider(this, 42));
    this.playerManager = kd.a_2.a(new SwitchingProvider(this, 38));
    this.provider43 = androidx.media3.transformer.q_2.n(this, 43);
    this.provider44 = androidx.media3.transformer.q_2.n(this, 44);
    this.provider45 = androidx.media3.transformer.q_2.n(this, 45);
    this.provider46 = androidx.media3.transformer.q_2.n(this, 46);
    this.provider48 = androidx.media3.transformer.q_2.n(this, 48);
    this.provider47 = androidx.media3.transformer.q_2.n(this, 47);
    this.provider49 = androidx.media3.transformer.q_2.n(this, 49);
    this.provider50 = androidx.media3.transformer.q_2.n(this, 50);
  }

  /**
   * Builds a new XtreamParserImpl on each call from whatever httpClientProvider yields. If that
   * binding has another type, the cast to cg.a0_2 throws ClassCastException.
   */
  public final XtreamParserImpl createRepository() {
    return new XtreamParserImpl((cg.a0_2) httpClientProvider.get());
  }

  @Override
  public Set getDisableFragmentGetContextFix() {
    int ignored = ma.o1_2.i;
    return ma.s2_2.t;
  }

  @Override
  public PlaybackListener getMessager() {
    // Casts the provider's value to PlaybackListener; a binding of any other type throws
    // ClassCastException here.
    return ((PlaybackListener) messager.get());
  }

  @Override
  public EpisodeLookup getPlayerManager() {
    // Reads the same provider as playerManager(), so both accessors return whatever the id 38
    // provider hands out.
    return ((EpisodeLookup) playerManager.get());
  }

  @Override
  public FiboApp getPlaylistRepository() {
    return ((FiboApp) playlistRepository.get());
  }

  @Override
  public void injectM3UApplication(M3UApplication m3UApplication) {
    // Worker class names alternate with their factory providers.
    Object[] workerFactories = new Object[10];
    // Each name sits at an even index with its provider at the next odd index, giving ten slots
    // for five pairs.
    workerFactories[0] = "com.evvatra.brariren.data.worker.BackupWorker";
    workerFactories[1] = backupWorkerProvider;
    k5.q_2.r("com.evvatra.brariren.data.worker.BackupWorker", backupWorkerProvider);
    workerFactories[2] = "com.evvatra.brariren.data.worker.ProgrammeReminder";
    workerFactories[3] = programmeReminderProvider;
    k5.q_2.r("com.evvatra.brariren.data.worker.ProgrammeReminder", programmeReminderProvider);
    workerFactories[4] = "com.evvatra.brariren.data.worker.RestoreWorker";
    workerFactories[5] = restoreWorkerProvider;
    k5.q_2.r("com.evvatra.brariren.data.worker.RestoreWorker", restoreWorkerProvider);
    workerFactories[6] = "com.evvatra.brariren.data.worker.SubscriptionWorker";
    workerFactories[7] = subscriptionWorkerProvider;
    k5.q_2.r("com.evvatra.brariren.data.worker.SubscriptionWorker", subscriptionWorkerProvider);
    workerFactories[8] = "com.evvatra.brariren.data.worker.TmdbPrefetchWorker";
    workerFactories[9] = tmdbPrefetchWorkerProvider;
    k5.q_2.r("com.evvatra.brariren.data.worker.TmdbPrefetchWorker", tmdbPrefetchWorkerProvider);
    // ma.r2_2.i receives 5, the pair count, together with the ten-slot array. Its result goes
    // through androidx.hilt.work.d_2.a to become the worker factory.
    m3UApplication.workerFactory = androidx.hilt.work.d_2.a(ma.r2_2.i(5, workerFactories, null));
    // Each remaining field is filled by a provider get and a cast. If a provider returns the wrong
    // type, the cast throws, and the fields after it stay unset.
    m3UApplication.imageLoader = (y6.e_2) imageLoader.get();
    m3UApplication.bearCoreRepository = (BearCore) bearCoreRepository.get();
    m3UApplication.playlistRepository = (FiboApp) playlistRepository.get();
    m3UApplication.channelRepository = (ChannelRepository) channelRepository.get();
    m3UApplication.profileRepository = (ProfileRepository) profileRepository.get();
    m3UApplication.playerManager = (EpisodeLookup) playerManager.get();
    m3UApplication.continueWatchingRepository = (ContinueWatchingRepository) continueWatchingRepository.get();
    m3UApplication.settings = (m4.f_2) settings.get();
  }

  @Override
  public EpisodeLookup playerManager() {
    return ((EpisodeLookup) playerManager.get());
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on each call, holding a reference to this component.
    return new ActivityRetainedComponentBuilderImpl(self);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // A new builder on each call, constructed with the constant 12 rather than with this
    // component.
    return new ServiceComponentBuilderImpl(12);
  }
}
