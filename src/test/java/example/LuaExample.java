package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.oppo.mobad.utils.RewardVideo;

import gameserver.GameServer;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.GameRun;
import org.cocos2dx.platform.Helper;
import org.cocos2dx.thirdsdk.ThirdConfigs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start (not a test): does the engine's part, launching AppActivity under
 * Robolectric with the game-server stand-in, and makes a few calls the way the Lua scripts do,
 * printing what Lua receives. Run: mvn -B test -Dtest=LuaExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer();
        ThirdConfigs.LOGIN_SERVER_URL = server.start();
        try {
            AppActivity activity = GameRun.start();
            System.out.println("== started " + activity.getPackageName() + " " + Helper.getProjectVer());

            Helper.cmgeLogin("", 1);
            GameRun.idleUntil(() -> !GameRun.lua(1).isEmpty());
            System.out.println("cmgeLogin           -> Lua 1 got " + GameRun.lua(1));

            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Helper.loadVideo(2);
            GameRun.idle();
            RewardVideo.getInstance().onReward(); // the player watches the video to the end
            GameRun.idle();
            System.out.println("loadVideo           -> Lua 2 got " + GameRun.lua(2));

            System.out.println("getFillterWords     -> " + Helper.getFillterWords("不要开外挂，也不要赌博"));
            System.out.println("getNetWorkType      -> " + Helper.getNetWorkType());
        } finally {
            server.stop();
        }
    }
}
