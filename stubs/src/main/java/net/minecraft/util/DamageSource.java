// Stand-in for Minecraft 1.7.10.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    private final Entity sourceOfDamage;
    private final boolean projectile;

    /**
     * Minecraft's constructor takes a damage type name instead.
     */
    public DamageSource(Entity sourceOfDamage, boolean projectile) {
        this.sourceOfDamage = sourceOfDamage;
        this.projectile = projectile;
    }

    public Entity func_76364_f() {
        return sourceOfDamage;
    }

    public boolean func_76352_a() {
        return projectile;
    }
}
