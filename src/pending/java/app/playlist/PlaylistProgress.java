/*
 * Holds a snapshot of a playlist load's progress with value semantics. The constructor resolves
 * each argument against a default mask, and equals, hashCode and toString all cover the same
 * sixteen fields in constructor order. The counters cover steps, expected categories per kind,
 * processed categories, live, movie and series totals, a rate and elapsed time. Every field is
 * final, so a change in progress means building a new instance.
 */
package app.playlist;

import app.sort.DefaultSortOrder;
import app.util.HashUtils;
import java.util.Map;

/**
 * Progress state of a playlist load. The last constructor argument is a bit mask;
 * each set bit replaces the matching argument with its default value.
 */
public final class PlaylistProgress {

   // Fields
   public final Map categoryGroups;
   /**
    * Never null once constructed: a null argument with bit 4 clear fails the check in the
    * constructor, and with bit 4 set the value is the empty string.
    */
   public final String currentPhase;
   public final int currentStep;
   public final int totalSteps;
   /**
    * This total and the three per-kind expectations below are independent inputs; the constructor
    * does not check that they add up.
    */
   public final int totalExpectedCategories;
   public final int expectedLiveCategories;
   public final int expectedMovieCategories;
   public final int expectedSeriesCategories;
   public final int processedCategories;
   public final int liveCount;
   public final int moviesCount;
   public final int seriesCount;
   /**
    * The only float field; bit 8192 resets it to 0.0F.
    */
   public final float channelsPerSecond;
   public final int elapsedSeconds;
   /**
    * Defaults to DefaultSortOrder.EMPTY under bit 32768. Because equals and hashCode call methods
    * on it, it must be non-null.
    */
   public final Map playlistCategoryGroups;
   /**
    * Declared last, but it is the first constructor parameter, is governed by bit 1 of the mask,
    * and comes first in equals, hashCode and toString.
    */
   public final int totalCount;

   /**
    * Each parameter at position i (counting from 0) is replaced by its default when bit 1 << i of
    * mask is set: 0 for ints, 0.0F for the rate, the empty string for currentPhase, and
    * DefaultSortOrder.EMPTY for both maps. For example, mask 0 keeps every argument, and mask 6
    * (bits 2 and 4) swaps categoryGroups and currentPhase for their defaults while keeping
    * totalCount. Mask 65535 resets all sixteen, and bits above 32768 are ignored. Arguments whose
    * bit is set are never read, so any value, including null, may be passed for them.
    */
   public PlaylistProgress(int totalCount, Map categoryGroups, String currentPhase, int currentStep, int totalSteps, int totalExpectedCategories, int expectedLiveCategories, int expectedMovieCategories, int expectedSeriesCategories, int processedCategories, int liveCount, int moviesCount, int seriesCount, float channelsPerSecond, int elapsedSeconds, Map playlistCategoryGroups, int mask) {
          // These locals hold the resolved values for primitive fields; the two maps and
          // currentPhase are resolved by reassigning the parameters instead.
          int totalCountValue;
          int currentStepValue;
          int totalStepsValue;
          int totalExpectedCategoriesValue;
          int expectedLiveCategoriesValue;
          int expectedMovieCategoriesValue;
          int expectedSeriesCategoriesValue;
          int processedCategoriesValue;
          int liveCountValue;
          int moviesCountValue;
          int seriesCountValue;
          float channelsPerSecondValue;
          int elapsedSecondsValue;
          if ((mask & 1) != 0) {
                 totalCountValue = 0;
          } else {
                 totalCountValue = totalCount;
          }
          // Both map defaults use the same DefaultSortOrder.EMPTY value.
          if ((mask & 2) != 0) {
                 categoryGroups = DefaultSortOrder.EMPTY;
          }
          if ((mask & 4) != 0) {
                 currentPhase = "";
          }
          if ((mask & 8) != 0) {
                 currentStepValue = 0;
          } else {
                 currentStepValue = currentStep;
          }
          if ((mask & 16) != 0) {
                 totalStepsValue = 0;
          } else {
                 totalStepsValue = totalSteps;
          }
          if ((mask & 32) != 0) {
                 totalExpectedCategoriesValue = 0;
          } else {
                 totalExpectedCategoriesValue = totalExpectedCategories;
          }
          if ((mask & 64) != 0) {
                 expectedLiveCategoriesValue = 0;
          } else {
                 expectedLiveCategoriesValue = expectedLiveCategories;
          }
          if ((mask & 128) != 0) {
                 expectedMovieCategoriesValue = 0;
          } else {
                 expectedMovieCategoriesValue = expectedMovieCategories;
          }
          if ((mask & 256) != 0) {
                 expectedSeriesCategoriesValue = 0;
          } else {
                 expectedSeriesCategoriesValue = expectedSeriesCategories;
          }
          if ((mask & 512) != 0) {
                 processedCategoriesValue = 0;
          } else {
                 processedCategoriesValue = processedCategories;
          }
          if ((mask & 1024) != 0) {
                 liveCountValue = 0;
          } else {
                 liveCountValue = liveCount;
          }
          if ((mask & 2048) != 0) {
                 moviesCountValue = 0;
          } else {
                 moviesCountValue = moviesCount;
          }
          if ((mask & 4096) != 0) {
                 seriesCountValue = 0;
          } else {
                 seriesCountValue = seriesCount;
          }
          // Bit 8192 gives 0.0F, the only float default.
          if ((mask & 8192) != 0) {
                 channelsPerSecondValue = 0.0F;
          } else {
                 channelsPerSecondValue = channelsPerSecond;
          }
          if ((mask & 16384) != 0) {
                 elapsedSecondsValue = 0;
          } else {
                 elapsedSecondsValue = elapsedSeconds;
          }
          if ((mask & 32768) != 0) {
                 playlistCategoryGroups = DefaultSortOrder.EMPTY;
          }
          // Assignments run only after every default is resolved, so the null checks below see
          // final values.
          this.totalCount = totalCountValue;
          // getClass() serves only as a null check: it throws NullPointerException when
          // categoryGroups is still null, that is, a null passed with bit 2 clear.
          categoryGroups.getClass();
          this.categoryGroups = categoryGroups;
          // Applies the same null check to currentPhase when bit 4 is clear.
          currentPhase.getClass();
          this.currentPhase = currentPhase;
          this.currentStep = currentStepValue;
          this.totalSteps = totalStepsValue;
          this.totalExpectedCategories = totalExpectedCategoriesValue;
          this.expectedLiveCategories = expectedLiveCategoriesValue;
          this.expectedMovieCategories = expectedMovieCategoriesValue;
          this.expectedSeriesCategories = expectedSeriesCategoriesValue;
          this.processedCategories = processedCategoriesValue;
          this.liveCount = liveCountValue;
          this.moviesCount = moviesCountValue;
          this.seriesCount = seriesCountValue;
          this.channelsPerSecond = channelsPerSecondValue;
          this.elapsedSeconds = elapsedSecondsValue;
          this.playlistCategoryGroups = playlistCategoryGroups;
   }

   /**
    * Returns the stored map reference itself, so callers share it with this instance.
    */
   public final Map getCategoryGroups() {
          return this.categoryGroups;
   }

   public final int getExpectedLiveCategories() {
          return this.expectedLiveCategories;
   }

   public final int getExpectedMovieCategories() {
          return this.expectedMovieCategories;
   }

   public final int getExpectedSeriesCategories() {
          return this.expectedSeriesCategories;
   }

   /**
    * Stored as given rather than derived from the three per-kind counts.
    */
   public final int getTotalExpectedCategories() {
          return this.totalExpectedCategories;
   }

   /**
    * Compares fields in constructor order and stops at the first difference. Maps and currentPhase
    * use their own equals, so content decides. The rate uses Float.compare, so two NaN rates are
    * equal while 0.0F and -0.0F are not.
    */
   @Override
   public boolean equals(Object object) {
          // The identity shortcut skips the field-by-field walk.
          if (this == object) {
                 return true;
          } else {
                 // Null and other types fail instanceof and give false.
                 if (object instanceof PlaylistProgress) {
                        if (this.totalCount == ((PlaylistProgress) object).totalCount) {
                               if (this.categoryGroups.equals(((PlaylistProgress) object).categoryGroups)) {
                                      if (this.currentPhase.equals(((PlaylistProgress) object).currentPhase)) {
                                             if (this.currentStep != ((PlaylistProgress) object).currentStep) {
                                                    return false;
                                             } else if (this.totalSteps != ((PlaylistProgress) object).totalSteps) {
                                                    return false;
                                             } else if (this.totalExpectedCategories != ((PlaylistProgress) object).totalExpectedCategories) {
                                                    return false;
                                             } else if (this.expectedLiveCategories != ((PlaylistProgress) object).expectedLiveCategories) {
                                                    return false;
                                             } else if (this.expectedMovieCategories != ((PlaylistProgress) object).expectedMovieCategories) {
                                                    return false;
                                             } else if (this.expectedSeriesCategories != ((PlaylistProgress) object).expectedSeriesCategories) {
                                                    return false;
                                             } else if (this.processedCategories != ((PlaylistProgress) object).processedCategories) {
                                                    return false;
                                             } else if (this.liveCount != ((PlaylistProgress) object).liveCount) {
                                                    return false;
                                             } else if (this.moviesCount != ((PlaylistProgress) object).moviesCount) {
                                                    return false;
                                             } else if (this.seriesCount != ((PlaylistProgress) object).seriesCount) {
                                                    return false;
                                             } else if (Float.compare(this.channelsPerSecond, ((PlaylistProgress) object).channelsPerSecond) != 0) {
                                                    return false;
                                             } else if (this.elapsedSeconds != ((PlaylistProgress) object).elapsedSeconds) {
                                                    return false;
                                             } else {
                                                    // The last field decides; the ternary just yields
                                                    // that equals result.
                                                    return this.playlistCategoryGroups.equals(((PlaylistProgress) object).playlistCategoryGroups) ? true : false;
                                             }
                                      } else {
                                             return false;
                                      }
                               } else {
                                      return false;
                               }
                        } else {
                               return false;
                        }
                 } else {
                        return false;
                 }
          }
   }

   /**
    * Folds the same sixteen fields as equals, in the same order and with multiplier 31, so equal
    * instances hash alike. It starts from Integer.hashCode(totalCount), which is totalCount
    * itself. For example, totalCount 5 with a categoryGroups hash of 7 gives 7 + 5 * 31 = 162
    * after the second step.
    */
   @Override
   public int hashCode() {
          int result = Integer.hashCode(this.totalCount);
          result = this.categoryGroups.hashCode() + result * 31;
          result = android.support.v4.media.d_2.b(result * 31, 31, this.currentPhase);
          result = android.support.v4.media.d_2.a(this.currentStep, result, 31);
          result = android.support.v4.media.d_2.a(this.totalSteps, result, 31);
          result = android.support.v4.media.d_2.a(this.totalExpectedCategories, result, 31);
          result = android.support.v4.media.d_2.a(this.expectedLiveCategories, result, 31);
          result = android.support.v4.media.d_2.a(this.expectedMovieCategories, result, 31);
          result = android.support.v4.media.d_2.a(this.expectedSeriesCategories, result, 31);
          result = android.support.v4.media.d_2.a(this.processedCategories, result, 31);
          result = android.support.v4.media.d_2.a(this.liveCount, result, 31);
          result = android.support.v4.media.d_2.a(this.moviesCount, result, 31);
          result = android.support.v4.media.d_2.a(this.seriesCount, result, 31);
          result = HashUtils.combineFloat(this.channelsPerSecond, result, 31);
          result = android.support.v4.media.d_2.a(this.elapsedSeconds, result, 31);
          // The last map's hash is added to the running value without a further multiplication by
          // 31.
          return this.playlistCategoryGroups.hashCode() + result;
   }

   /**
    * Lists all sixteen fields as name=value pairs in constructor order inside PlaylistProgress(
    * and ); the maps appear through their own toString.
    */
   @Override
   public String toString() {
          StringBuilder sb = new StringBuilder("PlaylistProgress(totalCount=");
          sb.append(this.totalCount);
          sb.append(", categoryGroups=");
          sb.append(this.categoryGroups);
          sb.append(", currentPhase=");
          sb.append(this.currentPhase);
          sb.append(", currentStep=");
          sb.append(this.currentStep);
          sb.append(", totalSteps=");
          sb.append(this.totalSteps);
          sb.append(", totalExpectedCategories=");
          sb.append(this.totalExpectedCategories);
          sb.append(", expectedLiveCategories=");
          sb.append(this.expectedLiveCategories);
          sb.append(", expectedMovieCategories=");
          sb.append(this.expectedMovieCategories);
          sb.append(", expectedSeriesCategories=");
          sb.append(this.expectedSeriesCategories);
          sb.append(", processedCategories=");
          sb.append(this.processedCategories);
          sb.append(", liveCount=");
          sb.append(this.liveCount);
          sb.append(", moviesCount=");
          sb.append(this.moviesCount);
          sb.append(", seriesCount=");
          sb.append(this.seriesCount);
          sb.append(", channelsPerSecond=");
          sb.append(this.channelsPerSecond);
          sb.append(", elapsedSeconds=");
          sb.append(this.elapsedSeconds);
          sb.append(", playlistCategoryGroups=");
          sb.append(this.playlistCategoryGroups);
          sb.append(")");
          return sb.toString();
   }
}
