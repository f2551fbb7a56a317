// Example: plays the host around the mod (FML's loading, the settings screen, a world posting events). Not in the mod's jar.
package ralmelix;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.IConfigElement;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;
import java.util.Arrays;

import lotr.common.entity.npc.LOTREntityTormentedElf;
import lotr.common.entity.npc.LOTREntityUtumnoIceSpider;
import lotr.common.entity.npc.LOTREntityUtumnoIceWarg;
import lotr.common.entity.npc.LOTREntityUtumnoOrc;
import lotr.common.entity.npc.LOTREntityUtumnoTroll;
import lotr.common.entity.npc.LOTREntityUtumnoWarg;
import lotr.common.entity.projectile.LOTREntitySpear;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Runs the mod's start-up, settings screen and event handling in one process and prints what each
 * step yields; the tests reuse its static helpers rather than repeat these steps.
 */
public class HostExample {

    public static void main(String[] args) throws Exception {
        // args[0], when given, is the run directory and the settings file sits at
        // config/utumnoenhanced.cfg beneath it, so with no argument the path is
        // run/config/utumnoenhanced.cfg.
        File configFile = new File(args.length > 0 ? args[0] : "run", "config/utumnoenhanced.cfg");
        System.out.println("FML: preInit with " + configFile + ", then init");
        // preInit comes first because it is handed the settings file; init then runs on the same
        // mod object that preInit returned.
        preInit(configFile).init(new FMLInitializationEvent());

        GuiConfig screen = openSettingsScreen();
        System.out.println("\nSettings screen: " + screen.title);
        // Each top-level element is a settings category whose children are its entries, printed
        // with their current values.
        for (IConfigElement category : screen.configElements) {
            System.out.println("  " + category.getName());
            for (IConfigElement setting : category.getChildElements()) {
                System.out.println("    " + setting.getName() + " = " + setting.get());
            }
        }

        System.out.println("\nA server world: entities join");
        // false is the constructor's isRemote argument, so this is a server world; each later
        // spawn and each hurt posts its event on the static MinecraftForge.EVENT_BUS.
        World world = new World(false);
        world.spawnEntityInWorld(new EntityPlayer());
        for (EntityLivingBase npc : Arrays.asList(new LOTREntityUtumnoOrc(), new LOTREntityTormentedElf(), new LOTREntityUtumnoWarg(),
                new LOTREntityUtumnoIceWarg(), new LOTREntityUtumnoTroll(), new LOTREntityUtumnoIceSpider())) {
            // Read before spawning because spawnEntityInWorld posts EntityJoinWorldEvent, so the
            // printed pair shows what the mod's join handling did to max health.
            double before = maxHealth(npc);
            world.spawnEntityInWorld(npc);
            System.out.println("  " + npc.getClass().getSimpleName() + ": max health " + before + " -> " + maxHealth(npc));
        }

        System.out.println("\nHurts of 10.0, each on a new target");
        // One orc stands behind all three attacks: directly as the melee striker, and through the
        // arrow's field_70250_c and the spear's shootingEntity for the projectiles.
        LOTREntityUtumnoOrc orc = new LOTREntityUtumnoOrc();
        EntityArrow arrow = new EntityArrow();
        arrow.field_70250_c = orc;
        LOTREntitySpear spear = new LOTREntitySpear();
        spear.shootingEntity = orc;
        // Each call spawns a new target, so potion effects and fire from one hit never show up in
        // the next report.
        report("orc's melee hit on a player", hurt(world, new EntityPlayer(), orc, false));
        report("orc's arrow at a player", hurt(world, new EntityPlayer(), arrow, true));
        report("orc's spear at a player", hurt(world, new EntityPlayer(), spear, true));
        report("player's hit on an orc", hurt(world, new LOTREntityUtumnoOrc(), new EntityPlayer(), false));
    }

    /**
     * Creates the mod and hands it the pre-init event with the given file; callers run init
     * themselves when they need it.
     */
    static RalmeLixExpansion preInit(File configFile) {
        RalmeLixExpansion mod = new RalmeLixExpansion();
        mod.preInit(new FMLPreInitializationEvent(configFile));
        return mod;
    }

    // As the mod list's Config button does
    static GuiConfig openSettingsScreen() throws Exception {
        // Mod is retained at run time, so the factory's class name can be read from guiFactory;
        // newInstance then needs a public no-argument constructor on that factory.
        String factoryName = RalmeLixExpansion.class.getAnnotation(Mod.class).guiFactory();
        IModGuiFactory factory = (IModGuiFactory) Class.forName(factoryName).newInstance();
        // The main config class must have a public constructor taking a GuiScreen, given an empty
        // parent here; the cast throws if the screen built is no GuiConfig.
        return (GuiConfig) factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(new GuiScreen());
    }

    /**
     * func_110148_a with field_111267_a yields the entity's max-health instance, and func_111125_b
     * reads its value.
     */
    static double maxHealth(EntityLivingBase entity) {
        return entity.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b();
    }

    /**
     * Spawns the target first so it has joined world before the hurt; the event carries 10.0
     * damage and is returned so callers read ammount after every listener on the bus has run.
     */
    static LivingHurtEvent hurt(World world, EntityLivingBase target, Entity striker, boolean projectile) {
        world.spawnEntityInWorld(target);
        LivingHurtEvent event = new LivingHurtEvent(target, new DamageSource(striker, projectile), 10.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Prints the damage left on the event after the bus, then the target's active effects and fire
     * seconds.
     */
    private static void report(String what, LivingHurtEvent event) {
        System.out.println("  " + what + ": damage 10.0 -> " + event.ammount + ", effects "
            + event.entityLiving.getActivePotionEffects() + ", fire " + event.entityLiving.getFireSeconds() + " s");
    }
}
