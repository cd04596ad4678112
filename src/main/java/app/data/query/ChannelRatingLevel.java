/*
 * Immutable pair of a channel id and a level, with equality that compares both fields.
 */
package app.data.query;

public final class ChannelRatingLevel {
   public final int channelId;
   public final int level;

   public ChannelRatingLevel(int channelId, int level) {
      this.channelId = channelId;
      this.level = level;
   }

   @Override
   public final boolean equals(Object other) {
       if(this == other) return true;
       if(!(other instanceof ChannelRatingLevel)) return false;
        ChannelRatingLevel that = (ChannelRatingLevel)other;
        if(this.channelId != that.channelId) return false;
            return this.level == that.level;
      }

   @Override
   public final int hashCode() {
       // Integer.hashCode returns the int itself, so the result is 31 * channelId + level; channel
       // 2 at level 3 hashes to 65, and equal pairs always hash alike.
       int result = Integer.hashCode(this.channelId);
       result *= 31;
       return Integer.hashCode(this.level) + result;
    }

   @Override
   public final String toString() {
      int channelId = this.channelId;
      int level = this.level;
      // For channel 2 at level 3 this gives ChannelRatingLevel(channelId=2, level=3).
      return "ChannelRatingLevel(channelId=" + channelId + ", level=" + level + ")";
   }
}
