// Stand-in for Minecraft 1.7.10.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    /**
     * Holds booleans only, unlike Minecraft's.
     */
    private final Map<String, Boolean> tags = new HashMap<>();

    public void func_74757_a(String key, boolean value) {
        tags.put(key, value);
    }

    public boolean func_74767_n(String key) {
        return tags.getOrDefault(key, false);
    }
}
