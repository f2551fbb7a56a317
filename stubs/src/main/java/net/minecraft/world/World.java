// Stand-in for Minecraft 1.7.10.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
    public final boolean field_72995_K;

    public World(boolean isRemote) {
        field_72995_K = isRemote;
    }

    /**
     * Only posts the event; never adds the entity.
     */
    public void spawnEntityInWorld(Entity entity) {
        entity.field_70170_p = this;
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this));
    }
}
