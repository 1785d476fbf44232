// Stand-in for the Unity engine's UnityPlayer: keeps each message meant for the game's C# side.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Each message as "gameObject.method message", oldest first. */
    public static final List<String> messages = new ArrayList<>();

    /**
     * Unity delivers this to the named GameObject's method; this stub only records it.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(gameObject + "." + method + " " + message);
    }
}
