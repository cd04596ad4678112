/*
 * Creates the view side of playback for a stored ExoPlayer, with mode choosing what is made. Mode
 * 0 takes a w0.f0_2 and returns a PlayerWrapper around the player; any other mode takes an Android
 * Context and returns a media3 PlayerView bound to the player.
 */
package app.ui.channels;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import app.ui.scope.PlayerWrapper;

public final class PlayerViewFactory implements ag.k{
	public final int mode;
	public final ExoPlayer player;

	public PlayerViewFactory(ExoPlayer exoplayer,int i){
		this.mode=i;
		player=exoplayer;
	}

	@Override
	public final Object invoke(Object context){
		switch(this.mode){
			case 0:{
				w0.f0_2 scope=(w0.f0_2) context;
				// getClass() makes a null argument fail with NullPointerException here.
				scope.getClass();
				return new PlayerWrapper(this.player,6);
			}
			default:{
				Context context2=(Context) context;
				context2.getClass();
				PlayerView playerview=new PlayerView(context2);
				playerview.setPlayer(this.player);
				// The view shows no built-in controller, uses resize mode 0 (fit), and paints
				// opaque black (0xFF000000) behind the video.
				playerview.setUseController(false);
				playerview.setResizeMode(0);
				playerview.setBackgroundColor(-16777216);
				return playerview;
			}
		}
	}
}
