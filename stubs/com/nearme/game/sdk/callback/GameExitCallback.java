// Stand-in for the channel game SDK (sign-in and billing not rebuilt): called when the player confirms leaving the game.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
