/*
 * Makes NPCs from the Utumno area of the LOTR mod tougher and more dangerous, using values from a
 * Forge configuration file. Pre-initialization reads health multipliers and damage settings into
 * static and instance fields. Initialization registers this instance on the Forge event bus, so
 * the two subscribed handlers see those values. When a non-player NPC joins a world, its maximum
 * health is set to a fixed value or scaled, and an NBT flag stops a repeat. Each server-side hurt
 * event passes through a fixed chain of helpers that add bonuses, scale damage and apply potion or
 * fire effects.
 */
package ralmelix;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTREntityTormentedElf;
import lotr.common.entity.npc.LOTREntityUtumnoFireWarg;
import lotr.common.entity.npc.LOTREntityUtumnoIceSpider;
import lotr.common.entity.npc.LOTREntityUtumnoIceWarg;
import lotr.common.entity.npc.LOTREntityUtumnoObsidianWarg;
import lotr.common.entity.npc.LOTREntityUtumnoOrc;
import lotr.common.entity.npc.LOTREntityUtumnoTroll;
import lotr.common.entity.npc.LOTREntityUtumnoWarg;
import lotr.common.entity.projectile.LOTREntitySpear;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

@Mod(
    modid = "utumnoenhanced",
    name = "Utumno Enhanced",
    version = "1.0.2",
    acceptableRemoteVersions = "*",
    guiFactory = "ralmelix.RalmeLixGuiFactory"
)
public class RalmeLixExpansion {

    /**
     * Maps each keyword to a health multiplier; preInit fills it with values clamped to 1.0 to
     * 2.0, and onEntityJoinWorld reads it.
     */
    private static Map<String, Double> KEYWORD_MULTIPLIERS = new HashMap<>();
    
    /**
     * Shared with the config screen, which reads its categories; it is null until preInit runs.
     */
    public static Configuration config;

    /**
     * Class-name fragments matched with contains against simple names, both for health scaling and
     * for damage reduction.
     */
    private static List<String> KEYWORDS;
    private static List<Class<? extends Entity>> UTUMNO_MOBS;
    private static List<Class<? extends Entity>> SPIDER_WARG_TROLL;
    
    /**
     * Damage settings loaded in preInit and read by the hurt handlers; they are instance fields,
     * so only the instance registered on the event bus holds them.
     */
    private float rangedDamageBonus;
    private float meleeDamageMultiplier;
    private float spearDamageBonus;
    private int spearWeaknessDuration;
    private int spearBlindDuration;
    private int brokenPotionId;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();
        
    KEYWORDS = Arrays.asList(
        "UtumnoTrollFire",
        "UtumnoTroll", 
        "UtumnoSnowTroll",
        "UtumnoIceSpider",
        "UtumnoSpiderFire",
        "UtumnoSpiderObsidian",
        "BarrowWight3"
    );

        UTUMNO_MOBS = Arrays.asList(
            LOTREntityUtumnoOrc.class,
            LOTREntityTormentedElf.class
        );
        
        SPIDER_WARG_TROLL = Arrays.asList(
            LOTREntityUtumnoWarg.class,
            LOTREntityUtumnoIceSpider.class,
            LOTREntityUtumnoTroll.class
        );

        // Clearing first keeps a second call from leaving stale entries; a config value of 0.5 is
        // raised to 1.0 and 3.0 is cut to 2.0.
        KEYWORD_MULTIPLIERS.clear();
        for (String keyword : KEYWORDS) {
            String category = "health_multipliers";
            String key = keyword + "HealthMultiplier";
            String comment = "Health multiplier for " + keyword + " entities (1.0 - 2.0, default: 2.0)";
            double defaultValue = 2.0;
            
            double value = config.get(category, key, defaultValue, comment).getDouble();
            
            if (value < 1.0) value = 1.0;
            if (value > 2.0) value = 2.0;
            
            KEYWORD_MULTIPLIERS.put(keyword, value);
        }

    // getFloat and getInt clamp the stored value to the given minimum and maximum, so a file value
    // of 30 for rangedDamageBonus yields 20.
    rangedDamageBonus = config.getFloat("rangedDamageBonus", "damage_settings", 
        4.0F, 0.0F, 20.0F,
        "Additional damage for NPC ranged attacks (default: 4.0)");
    
    meleeDamageMultiplier = config.getFloat("meleeDamageMultiplier", "damage_settings", 
        1.6F, 1.0F, 2.0F,
        "Damage multiplier for NPC melee attacks (default: 1.6)");
    
    spearDamageBonus = config.getFloat("spearDamageBonus", "damage_settings", 
        8.0F, 0.0F, 20.0F,
        "Additional spear damage when thrown by NPC (default: 8.0)");
    
    spearWeaknessDuration = config.getInt("spearWeaknessDuration", "damage_settings", 
        200, 0, 1200,
        "Duration of weakness effect from spear (in ticks, 20 ticks = 1 second, default: 200)");
    
    spearBlindDuration = config.getInt("spearBlindDuration", "damage_settings", 
        200, 0, 1200,
        "Duration of blind effect from spear (in ticks, default: 200)");

        // Writes the file only when defaults or comments were added, such as on first launch.
        if (config.hasChanged()) {
            config.save();
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Registering the instance, not the class, lets the non-static subscribed handlers read
        // the damage fields set in preInit.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Overwrites the base value of the max health attribute, fills current health to match, and
     * sets the flag that onEntityJoinWorld checks, so reloads keep this value.
     */
    private void setFixedHealth(EntityLivingBase entity, float health) {
        IAttributeInstance healthAttr = entity.func_110148_a(SharedMonsterAttributes.field_111267_a);
        if (healthAttr != null) {
            healthAttr.func_111128_a(health);
            entity.func_70606_j(health);
            entity.getEntityData().func_74757_a("HardcoreUtumnoHealthModified", true);
        }
    }

    /**
     * Scales the attribute's base value, so a base of 100 with multiplier 2.0 gives 200 for both
     * max and current health.
     */
    private void applyHealthMultiplier(EntityLivingBase entity, double multiplier) {
        IAttributeInstance healthAttr = entity.func_110148_a(SharedMonsterAttributes.field_111267_a);
        if (healthAttr != null) {
            double baseHealth = healthAttr.func_111125_b();
            double newHealth = baseHealth * multiplier;
            healthAttr.func_111128_a(newHealth);
            entity.func_70606_j((float) newHealth);
            entity.getEntityData().func_74757_a("HardcoreUtumnoHealthModified", true);
        }
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Players and entities that are not LOTR NPCs are left alone.
        if (!(event.entity instanceof EntityLivingBase)) return;
        
        EntityLivingBase entity = (EntityLivingBase) event.entity;
        
        if (entity instanceof EntityPlayer) return;
        if (!(entity instanceof LOTREntityNPC)) return;
        
        // The NBT tag keeps health from being changed again when the entity is reloaded
        if (entity.getEntityData().func_74767_n("HardcoreUtumnoHealthModified")) return;
        
        // The checks run in this order and each one returns, so the first match wins. A class
        // whose simple name contains UtumnoOrcChieftain gets 45 even if it is also a
        // LOTREntityUtumnoOrc. The specific warg checks come before the general
        // LOTREntityUtumnoWarg one.
        if (entity.getClass().getSimpleName().contains("UtumnoOrcChieftain")) {
            setFixedHealth(entity, 45.0F);
            return;
        }
        
        if (entity instanceof LOTREntityUtumnoIceWarg) {
            setFixedHealth(entity, 60.0F);
            return;
        }
        
        if (entity instanceof LOTREntityUtumnoFireWarg) {
            setFixedHealth(entity, 70.0F);
            return;
        }
        
        if (entity instanceof LOTREntityUtumnoObsidianWarg) {
            setFixedHealth(entity, 65.0F);
            return;
        }
        
        if (entity instanceof LOTREntityUtumnoOrc) {
            setFixedHealth(entity, 35.0F);
            return;
        }
        
        if (entity instanceof LOTREntityTormentedElf) {
            setFixedHealth(entity, 45.0F);
            return;
        }
        
        if (entity instanceof LOTREntityUtumnoWarg) {
            setFixedHealth(entity, 50.0F);
            return;
        }

        // Any class name containing Balrog has its base health doubled, whatever the config says.
        if (entity.getClass().getSimpleName().contains("Balrog")) {
            applyHealthMultiplier(entity, 2.0);
            return;
        }

        // Takes the largest multiplier among all keywords the name contains, so map order does not
        // matter. A name containing UtumnoTrollFire also contains UtumnoTroll, and with values 1.5
        // and 1.8 the result is 1.8.
        String className = entity.getClass().getSimpleName();
        double multiplier = 1.0;
        
        for (Map.Entry<String, Double> entry : KEYWORD_MULTIPLIERS.entrySet()) {
            if (className.contains(entry.getKey())) {
                if (entry.getValue() > multiplier) {
                    multiplier = entry.getValue();
                }
            }
        }
        
        // At exactly 1.0 nothing changes and no flag is set, so the entity is checked again on its
        // next join.
        if (multiplier > 1.0) {
            IAttributeInstance healthAttr = entity.func_110148_a(SharedMonsterAttributes.field_111267_a);
            if (healthAttr != null) {
                double baseHealth = healthAttr.func_111125_b();
                double newHealth = baseHealth * multiplier;
                healthAttr.func_111128_a(newHealth);
                entity.func_70606_j((float) newHealth);
                entity.getEntityData().func_74757_a("HardcoreUtumnoHealthModified", true);
            }
        }
    }



    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        Entity entity = event.entity;
        EntityLivingBase entityLiving = event.entityLiving;
        World world = entity.field_70170_p;
        
        DamageSource source = event.source;
        // This is the immediate source: for ranged hits it is the projectile, not whoever fired
        // it.
        Entity sourceEntity = source.func_76364_f();

        // Effects and damage changes happen only on the server side of the world.
        if (world.field_72995_K) return;

        // Order matters: additive bonuses from the spear and ranged helpers land before the melee
        // and reduction multipliers. A melee hit of 5 from a LOTREntityUtumnoOrc on a target that
        // is also in UTUMNO_MOBS becomes 5*1.6=8, then 8*0.4=3.2.
        if (sourceEntity instanceof LOTREntitySpear) {
            handleSpearAttack(sourceEntity, entityLiving, event);
        }

        handleObsidianWargEffect(sourceEntity, event);
        handleRangedNPCDamage(sourceEntity, event);
        handleMeleeNPCDamage(sourceEntity, event);
        handlePlayerDamageReduction(event);
        handleTrollSlowEffect(event);
    }

    private void handleObsidianWargEffect(Entity source, LivingHurtEvent event) {
        if (source == null) return;
        
        String className = source.getClass().getSimpleName();
        if (!className.contains("UtumnoObsidianWarg")) return;
        
        // Only melee hits count; projectile damage is skipped.
        if (event.source.func_76352_a()) return;
        
        // A 25 percent chance of a 250-tick effect at amplifier 1. The id is checked against the
        // potion array bounds and for a null entry before use.
        if (new Random().nextFloat() < 0.25F) {
            int brokenId = 41;
            if (brokenId < 0 || brokenId >= Potion.field_76425_a.length) {
                return;
            }
            
            Potion potion = Potion.field_76425_a[brokenId];
            if (potion != null) {
                event.entityLiving.func_70690_d(new PotionEffect(brokenId, 250, 1));
            }
        }
    }

    private void handlePlayerDamageReduction(LivingHurtEvent event) {
        // Runs for any living attacker, player or NPC, but not for projectile damage, since the
        // immediate source is then the projectile.
        if (!(event.source.func_76364_f() instanceof EntityLivingBase)) return;
        
        EntityLivingBase target = event.entityLiving;
        
        // The three reductions stack: a LOTREntityUtumnoTroll target also matches the UtumnoTroll
        // keyword, so damage of 10 becomes 10*0.4*0.5=2.
        if (UTUMNO_MOBS.stream().anyMatch(cls -> cls.isInstance(target))) {
            event.ammount *= 0.40F;
        }
        
        if (KEYWORDS.stream().anyMatch(name -> target.getClass().getSimpleName().contains(name))) {
            event.ammount *= 0.40F;
        }
        
        if (SPIDER_WARG_TROLL.stream().anyMatch(cls -> cls.isInstance(target))) {
            event.ammount *= 0.50F;
        }
    }

    private void handleTrollSlowEffect(LivingHurtEvent event) {
        if (!(event.source.func_76364_f() instanceof LOTREntityUtumnoTroll)) return;
        
        // A 15 percent chance of slowness at amplifier 1 for 120 ticks, which is six seconds.
        if (new Random().nextFloat() < 0.15F) {
            event.entityLiving.func_70690_d(new PotionEffect(Potion.field_76421_d.field_76415_H, 120, 1));
        }
    }

    private void handleRangedNPCDamage(Entity source, LivingHurtEvent event) {
        if (source == null) return;
        // Handles only projectile damage; arrows expose their shooter directly, and other
        // projectiles are probed by reflection.
        if (!event.source.func_76352_a()) return;
        
        Entity shooter = null;
        if (source instanceof EntityArrow) {
            shooter = ((EntityArrow) source).field_70250_c;
        }
        
        if (shooter == null) {
            shooter = getShooterByReflection(source);
        }
        
        if (shooter != null) {
            String shooterClass = shooter.getClass().getSimpleName();
            // UtumnoOrc matches any simple name containing it, including chieftains;
            // TormentedElfWarrior is narrower than the TormentedElf check used for spears.
            boolean isUtumnoOrc = shooterClass.contains("UtumnoOrc");
            boolean isTormentedElf = shooterClass.contains("TormentedElfWarrior");
            
            if (isUtumnoOrc || isTormentedElf) {
                // The flat bonus is added before any melee or reduction multiplier runs, and a 25
                // percent roll sets the target burning for 5 seconds.
                event.ammount += this.rangedDamageBonus;
                
                if (event.entityLiving != null && new Random().nextFloat() < 0.25F) {
                    event.entityLiving.func_70015_d(5);
                }
            }
            
            // Elf warriors get a separate 15 percent roll for potion id 36 at amplifier 1 for 150
            // ticks.
            if (isTormentedElf && event.entityLiving != null && new Random().nextFloat() < 0.15F) {
                this.applyPotionEffectSafe(event.entityLiving, 36, 150, 1);
            }
        }
    }
    
    // Looks up the shooter in common projectile owner fields of non-arrow projectiles
    private Entity getShooterByReflection(Entity projectile) {
        // Names are tried in order, and the first that holds an Entity wins. getDeclaredField
        // finds only fields declared on the projectile's own runtime class, not inherited ones. A
        // missing name is skipped silently, any other failure is printed before the next name is
        // tried, and null comes back when none match.
        for (String fieldName : Arrays.asList("shootingEntity", "thrower", "owner")) {
            try {
                Field f = projectile.getClass().getDeclaredField(fieldName);
                f.setAccessible(true);
                Object obj = f.get(projectile);
                if (obj instanceof Entity) {
                    return (Entity) obj;
                }
            } catch (NoSuchFieldException ignored) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void handleMeleeNPCDamage(Entity source, LivingHurtEvent event) {
        // Projectile damage is excluded, and a null source fails every isInstance check, so no
        // scaling happens.
        if (event.source.func_76352_a()) return;
        
        // Returning after the first match applies the multiplier once, even if a class appears in
        // both lists.
        for (Class<? extends Entity> clazz : UTUMNO_MOBS) {
            if (clazz.isInstance(source)) {
                event.ammount *= this.meleeDamageMultiplier;
                return;
            }
        }
        
        for (Class<? extends Entity> clazz : SPIDER_WARG_TROLL) {
            if (clazz.isInstance(source)) {
                event.ammount *= this.meleeDamageMultiplier;
                return;
            }
        }
    }

    private void handleSpearAttack(Entity source, EntityLivingBase target, LivingHurtEvent event) {
        // Only spears whose thrower is still set qualify; a null thrower leaves the damage
        // unchanged.
        if (!(source instanceof LOTREntitySpear)) return;
        
        LOTREntitySpear spear = (LOTREntitySpear) source;
        Entity thrower = spear.shootingEntity;
        if (thrower == null) return;
        
        String throwerClass = thrower.getClass().getSimpleName();
        boolean isChieftain = throwerClass.contains("UtumnoOrcChieftain");
        // The chieftain is kept out of the orc flag, but it still passes the combined check below
        // through its own flag.
        boolean isUtumnoOrc = throwerClass.contains("UtumnoOrc") && !isChieftain;
        boolean isTormentedElf = throwerClass.contains("TormentedElf");
        
        // Applies weakness and blindness at amplifier 1 for the configured tick counts, then eight
        // seconds of fire, then the flat spear bonus.
        if (isUtumnoOrc || isTormentedElf || isChieftain) {
            target.func_70690_d(new PotionEffect(Potion.field_76437_t.field_76415_H, this.spearWeaknessDuration, 1));
            target.func_70690_d(new PotionEffect(Potion.field_76440_q.field_76415_H, this.spearBlindDuration, 1));
            event.entityLiving.func_70015_d(8);
            event.ammount += this.spearDamageBonus;
        }
        
        // Chieftains get three more effects through applyPotionEffectSafe, so an unregistered id
        // is skipped instead of failing.
        if (isChieftain) {
            this.applyPotionEffectSafe(target, 40, 150, 0);
            this.applyPotionEffectSafe(target, 36, 150, 3);
            this.applyPotionEffectSafe(target, 49, 300, 1);
        }
    }
    
    // Applies the effect only if a potion is registered under the given id
    private void applyPotionEffectSafe(EntityLivingBase target, int potionId, int duration, int amplifier) {
        // Out-of-range ids return before the array is indexed, which avoids an
        // ArrayIndexOutOfBoundsException.
        if (potionId < 0 || potionId >= Potion.field_76425_a.length) {
            return;
        }
        
        Potion potion = Potion.field_76425_a[potionId];
        if (potion != null) {
            target.func_70690_d(new PotionEffect(potionId, duration, amplifier));
        }
    }

}
