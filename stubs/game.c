/* Stand-in for libgame.so, the game's native part built with Cocos2d-x: empty, so that
 * GuessVoice's System.loadLibrary("game") has a library to load. */
