// Stand-in for Minecraft 1.7.10.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
    private final NBTTagCompound entityData = new NBTTagCompound();
    private int fireSeconds;

    public NBTTagCompound getEntityData() {
        return entityData;
    }

    /**
     * Keeps seconds, not ticks; no armor reduction here.
     */
    public void func_70015_d(int seconds) {
        fireSeconds = Math.max(fireSeconds, seconds);
    }

    public int getFireSeconds() {
        return fireSeconds;
    }
}
