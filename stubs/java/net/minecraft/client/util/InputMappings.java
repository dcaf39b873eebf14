// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.util;

import java.util.HashMap;
import java.util.Map;
import org.lwjgl.glfw.GLFW;

/**
 * Names only letters, digits, F1 to F12 and a few other keys, the rest giving
 * key.keyboard.unknown; scancodes are named like key codes, and mouse buttons are always
 * key.mouse.<code+1>, where the real table names left, right and middle.
 */
public class InputMappings {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;
        private final Map<Integer, Input> inputs = new HashMap<>();
        public Input func_197944_a(int code) { return inputs.computeIfAbsent(code, c -> new Input(this, c)); }
    }

    public static final class Input {
        private final int code; private final String name;
        private Input(Type type, int code) { this.code = code; this.name = type == Type.MOUSE ? "key.mouse." + (code + 1) : "key.keyboard." + keyName(code); }
        public int func_197937_c() { return code; }
        public String getTranslationKey() { return name; }
        @Override public String toString() { return name; }
    }

    private static String keyName(int code) {
        if (code >= GLFW.GLFW_KEY_A && code <= GLFW.GLFW_KEY_Z || code >= GLFW.GLFW_KEY_0 && code <= GLFW.GLFW_KEY_9) return String.valueOf((char) Character.toLowerCase(code));
        if (code >= GLFW.GLFW_KEY_F1 && code <= GLFW.GLFW_KEY_F12) return "f" + (code - GLFW.GLFW_KEY_F1 + 1);
        switch (code) {
            case GLFW.GLFW_KEY_SPACE: return "space"; case GLFW.GLFW_KEY_ESCAPE: return "escape"; case GLFW.GLFW_KEY_ENTER: return "enter";
            case GLFW.GLFW_KEY_TAB: return "tab"; case GLFW.GLFW_KEY_LEFT_SHIFT: return "left.shift"; case GLFW.GLFW_KEY_LEFT_CONTROL: return "left.control";
            case GLFW.GLFW_KEY_LEFT_ALT: return "left.alt"; case GLFW.GLFW_KEY_UP: return "up"; case GLFW.GLFW_KEY_DOWN: return "down";
            case GLFW.GLFW_KEY_LEFT: return "left"; case GLFW.GLFW_KEY_RIGHT: return "right"; default: return "unknown";
        }
    }
}
