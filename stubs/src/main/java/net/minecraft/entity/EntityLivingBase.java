// Stand-in for Minecraft 1.7.10.
package net.minecraft.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.potion.PotionEffect;

public class EntityLivingBase extends Entity {
    private double maxHealth = 20.0D;
    private float health = 20.0F;
    private final Map<Integer, PotionEffect> activePotions = new LinkedHashMap<>();
    private final IAttributeInstance maxHealthAttribute = new IAttributeInstance() {
        public double func_111125_b() {
            return maxHealth;
        }

        public void func_111128_a(double value) {
            maxHealth = value;
        }
    };

    /**
     * Only max health exists here; others give null.
     */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attribute == SharedMonsterAttributes.field_111267_a ? maxHealthAttribute : null;
    }

    public void func_70606_j(float value) {
        health = Math.max(0.0F, Math.min(value, (float) maxHealth));
    }

    public float getHealth() {
        return health;
    }

    /**
     * Replaces an effect of the same id; Minecraft combines them instead.
     */
    public void func_70690_d(PotionEffect effect) {
        activePotions.put(effect.potionID, effect);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return activePotions.values();
    }
}
