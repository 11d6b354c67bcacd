// Stand-in for the cocos2d-x Lua-Java bridge (the Lua engine is not here): it records and logs
// what each Lua function handle and global function would receive.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "LuaBridge";
    // Each entry is "<handle>:<text>" or "<global name>:<text>", in the order Lua got them.
    public static final List<String> received = new ArrayList<String>();
    private static final Set<Integer> released = new HashSet<Integer>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        if (released.contains(luaFunctionId)) {
            return 0;
        }
        Log.i(TAG, "function " + luaFunctionId + " <- " + value);
        received.add(luaFunctionId + ":" + value);
        return 1;
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, "global " + luaFunctionName + " <- " + value);
        received.add(luaFunctionName + ":" + value);
        return 1;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        released.add(luaFunctionId);
        return 1;
    }

    // What the handle or global function has received so far.
    public static List<String> receivedBy(Object handleOrName) {
        List<String> values = new ArrayList<String>();
        String prefix = handleOrName + ":";
        for (String entry : received) {
            if (entry.startsWith(prefix)) {
                values.add(entry.substring(prefix.length()));
            }
        }
        return values;
    }

    // Forgets what was received and released, as a new Lua state would.
    public static void reset() {
        received.clear();
        released.clear();
    }
}
