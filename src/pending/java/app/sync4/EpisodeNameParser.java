package app.sync4;

public abstract class EpisodeNameParser {
   /**
    * Because the first group is greedy, only the last suffix is split off. For example,
    * "A#S1E2#S3E4" gives name "A#S1E2", season 3 and episode 4.
    */
   public static final mg.n_2 EPISODE_PATTERN = new mg.n_2("^(.+)#S(\\d+)E(\\d+)$");

   // splits "<name>#S<season>E<episode>" into its three parts
   public static mf.s_2 parse(String name) {
      mg.l_2 match = EPISODE_PATTERN.e(name);
      if (match != null) {
         Integer season = mg.w_2.x0((String) ((mg.k) match.a()).get(2));
         if (season != null) {
            Integer episode = mg.w_2.x0((String) ((mg.k) match.a()).get(3));
            if (episode != null) {
               return new mf.s_2(((mg.k) match.a()).get(1), season, episode);
            }
         }
      }
      // Returns null if the name does not match or either number comes back null.
      return null;
   }
}
