/*
 * Empty abstract base that lets subclasses be used as a Screen. It adds no members.
 */
package app.player2;

import app.screen.Screen;

public abstract class PlaybackErrorBase implements Screen {
}
