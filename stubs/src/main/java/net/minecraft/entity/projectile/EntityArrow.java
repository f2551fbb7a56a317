// Stand-in for Minecraft 1.7.10.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;

public class EntityArrow extends Entity {
    public Entity field_70250_c;
}
