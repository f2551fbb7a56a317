/*
 * Checks how the mod changes max health when entities join a world and damage when living entities
 * are hurt, all through the static Forge bus. loadMod writes a settings file with a snow-troll
 * multiplier of 1.5, an out-of-range ice-spider multiplier of 5, rangedDamageBonus=50 and
 * spearBlindDuration=300, then runs preInit and init once for the whole class. Every test spawns
 * into one shared server world, and each expected number follows from that file and the 20.0 max
 * health every living entity starts with.
 */
package ralmelix;

import static org.junit.Assert.assertEquals;
import static ralmelix.HostExample.hurt;
import static ralmelix.HostExample.maxHealth;

import cpw.mods.fml.common.event.FMLInitializationEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTREntityUtumnoIceSpider;
import lotr.common.entity.npc.LOTREntityUtumnoIceWarg;
import lotr.common.entity.npc.LOTREntityUtumnoOrc;
import lotr.common.entity.npc.LOTREntityUtumnoWarg;
import lotr.common.entity.projectile.LOTREntitySpear;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Health and combat through the bus; the bus and the mod's settings are static, so the mod is registered once here.
public class RalmeLixEventsTest {

    /**
     * A LOTREntityNPC whose simple name is all that ties it to the UtumnoSnowTrollHealthMultiplier
     * of 1.5 in the file.
     */
    static class UtumnoSnowTroll extends LOTREntityNPC {}

    /**
     * Starts at 20.0 max health like every living entity here; balrogIsDoubled expects it doubled
     * on joining.
     */
    static class Balrog extends LOTREntityNPC {}

    /**
     * Named like a Utumno troll but extends EntityLivingBase directly, so it is no LOTREntityNPC
     * and must keep its 20.0.
     */
    static class UtumnoTrollStatue extends EntityLivingBase {}

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * One server world for all tests; both maxHealthAfterJoining and hurt spawn into it.
     */
    private static final World server = new World(false);

    @BeforeClass
    public static void loadMod() throws Exception {
        File file = folder.newFile("utumnoenhanced.cfg");
        Files.write(file.toPath(), Arrays.asList("health_multipliers {", "UtumnoSnowTrollHealthMultiplier=1.5",
            "UtumnoIceSpiderHealthMultiplier=5", "}", "damage_settings {", "rangedDamageBonus=50", "spearBlindDuration=300", "}"));
        HostExample.preInit(file).init(new FMLInitializationEvent());
    }

    /**
     * Spawning posts the join event, so the value read afterwards is what the mod's handlers left.
     */
    private static double maxHealthAfterJoining(EntityLivingBase entity) {
        server.spawnEntityInWorld(entity);
        return maxHealth(entity);
    }

    @Test
    public void utumnoNpcsGetTheirFixedHealth() {
        LOTREntityUtumnoOrc orc = new LOTREntityUtumnoOrc();
        // The orc goes from 20.0 to 35.0, and its current health is raised with it, not only the
        // maximum.
        assertEquals(35.0, maxHealthAfterJoining(orc), 0);
        assertEquals(35.0F, orc.getHealth(), 0);
        // The ice warg, a LOTREntityUtumnoWarg subclass, gets its own fixed 60.0.
        assertEquals(60.0, maxHealthAfterJoining(new LOTREntityUtumnoIceWarg()), 0);
    }

    @Test
    public void npcNamedWithAKeywordIsMultipliedByItsSettingOnce() {
        UtumnoSnowTroll troll = new UtumnoSnowTroll();
        // 20.0 × 1.5 = 30.0; spawning the same troll a second time must leave it at 30.0, not
        // 45.0.
        assertEquals(30.0, maxHealthAfterJoining(troll), 0);
        assertEquals(30.0, maxHealthAfterJoining(troll), 0);
        assertEquals(30.0F, troll.getHealth(), 0);
        // A multiplier of 5 in the file is held to 2.0
        assertEquals(40.0, maxHealthAfterJoining(new LOTREntityUtumnoIceSpider()), 0);
    }

    @Test
    public void balrogIsDoubled() {
        // 20.0 × 2 = 40.0.
        assertEquals(40.0, maxHealthAfterJoining(new Balrog()), 0);
    }

    @Test
    public void playersAndEntitiesThatAreNoLotrNpcAreLeftAlone() {
        // Neither is a LOTREntityNPC, so both keep the starting 20.0.
        assertEquals(20.0, maxHealthAfterJoining(new EntityPlayer()), 0);
        assertEquals(20.0, maxHealthAfterJoining(new UtumnoTrollStatue()), 0);
    }

    @Test
    public void utumnoOrcsMeleeHitIsMultiplied() {
        // 10.0 × 1.6 = 16.0.
        assertEquals(16.0F, hurt(server, new EntityPlayer(), new LOTREntityUtumnoOrc(), false).ammount, 0);
    }

    @Test
    public void arrowShotByAUtumnoOrcGetsTheRangedBonusHeldToItsBound() {
        EntityArrow arrow = new EntityArrow();
        arrow.field_70250_c = new LOTREntityUtumnoOrc();
        // The file's rangedDamageBonus of 50 is held to 20, so 10.0 + 20 = 30.0.
        assertEquals(30.0F, hurt(server, new EntityPlayer(), arrow, true).ammount, 0);
    }

    @Test
    public void spearThrownByAUtumnoOrcAddsItsBonusEffectsAndFire() {
        LOTREntitySpear spear = new LOTREntitySpear();
        spear.shootingEntity = new LOTREntityUtumnoOrc();
        // The hurt below comes to 10.0 + 20 + 8 = 38.0.
        EntityPlayer player = new EntityPlayer();
        // A spear is a projectile too, so the ranged bonus (20) comes on top of the spear's (8)
        assertEquals(38.0F, hurt(server, player, spear, true).ammount, 0);
        // Effects print in the order they were added; the 300 ticks match spearBlindDuration=300
        // from the file.
        assertEquals("[potion 18 x1 for 200 ticks, potion 15 x1 for 300 ticks]", player.getActivePotionEffects().toString());
        assertEquals(8, player.getFireSeconds());
    }

    @Test
    public void livingAttackersHitsOnUtumnoNpcsAreCut() {
        // A player's 10.0 hit drops to 4.0 on an orc (× 0.4), 5.0 on a warg (× 0.5) and 2.0 on an
        // ice spider (× 0.2).
        assertEquals(4.0F, hurt(server, new LOTREntityUtumnoOrc(), new EntityPlayer(), false).ammount, 0);
        assertEquals(5.0F, hurt(server, new LOTREntityUtumnoWarg(), new EntityPlayer(), false).ammount, 0);
        assertEquals(2.0F, hurt(server, new LOTREntityUtumnoIceSpider(), new EntityPlayer(), false).ammount, 0);
    }

    @Test
    public void nothingChangesOnAClientWorld() {
        // Only the world differs from the orc's melee test, and the 16.0 seen there stays 10.0 on
        // a client world.
        assertEquals(10.0F, hurt(new World(true), new EntityPlayer(), new LOTREntityUtumnoOrc(), false).ammount, 0);
    }
}
